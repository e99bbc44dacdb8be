/*
 * Binds a toolbar-and-card layout whose slot 0 is a CoordinatorLayout and which has no bound
 * expressions. The public constructor gathers nine slots with mapBindings. The private constructor
 * casts them into ToolbarCardBinding, clears slot 0's tag and calls invalidateAll, which sets the
 * dirty flag and schedules executeBindings to clear it again. setVariable and onFieldChange always
 * return false, so nothing else triggers a rebind.
 */
package com.tortavex.connect.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.R;

public class ToolbarCardBindingImpl extends ToolbarCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.gl1, 3);
        sViewsWithIds.put(R.id.lbl3, 4);
        sViewsWithIds.put(R.id.gifIv, 5);
        // The view with id create_gif_btn sits in slot 6 and is passed as the cardView argument,
        // so the cardView field refers to it.
        sViewsWithIds.put(R.id.create_gif_btn, 6);
        sViewsWithIds.put(R.id.gif, 7);
        sViewsWithIds.put(R.id.lbl1, 8);
    }
    /**
     * All bits are set until invalidateAll replaces them with 1; zero after executeBindings means
     * no rebind is pending.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ToolbarCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array length: slot 0 plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ToolbarCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 goes to gif and slot 5 to gifIv; only gifIv is kept, as imageView.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (AppCompatImageView) bindings[7]
            , (AppCompatImageView) bindings[5]
            , (Guideline) bindings[3]
            , (TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (Toolbar) bindings[2]
            );
        // Slot 0 is the one slot no id names; the cast requires it to be a CoordinatorLayout.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // This layout has no bound expressions; only the dirty flags are cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

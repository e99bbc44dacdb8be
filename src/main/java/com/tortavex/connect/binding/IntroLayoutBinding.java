/*
 * Binds the intro layout through GuidelineBinding. mapBindings fills a 10-slot array from the
 * static id table, and the private constructor casts the slots into the base constructor's
 * parameters, including the root ConstraintLayout that the base exposes as rootLayout. With no
 * layout variables, the binding cycle reduces to a dirty flag set by invalidateAll, cleared by
 * executeBindings and read by hasPendingBindings.
 */
package com.tortavex.connect.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.R;

public class IntroLayoutBinding
        extends GuidelineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * gl_2 takes slot 1 and gl_1 slot 2, so the first argument below reads bindings[2]; the nine
     * ids use slots 1 to 9 and the root takes slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.gl_2, 1);
        sViewsWithIds.put(R.id.gl_1, 2);
        sViewsWithIds.put(R.id.lyt_2, 3);
        sViewsWithIds.put(R.id.start_btn, 4);
        sViewsWithIds.put(R.id.topOverlay, 5);
        sViewsWithIds.put(R.id.img_1, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.img3, 8);
        sViewsWithIds.put(R.id.instruction, 9);
    }

    // dirty flags, cleared once the bindings have been executed
    private long mDirtyFlags = -1L;

    public IntroLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10,
                sIncludes, sViewsWithIds));
    }

    private IntroLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.Guideline) bindings[2]
                , (androidx.constraintlayout.widget.Guideline) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatButton) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        );
        // rootLayout belongs to the base type and refers to the root passed in from slot 0; its
        // layout tag is cleared before the binding is recorded on root.
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the binding pending until executeBindings stores 0.
            mDirtyFlags = 1;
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
        // Returning false means no tracked change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

/*
 * Concrete binding for an image dialog. The layout is a coordinator root holding a collapsing app
 * bar, a toolbar, description text and a scrolling container with a zoomable image view. The
 * constructor finds the views by id through mapBindings and passes them to
 * CollapsingToolbarBinding. The layout has no variables and no expressions, so its dirty flag only
 * records whether the first binding pass has run, and executeBindings just clears it.
 */
package com.tortavex.connect.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tortavex.connect.R;
import com.tortavex.connect.utils.samplingimageview.SubsamplingScaleImageView;

public class DialogImageBinding extends CollapsingToolbarBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Index 0 is kept for the root; the ids map to slots 1 to 7, which the constructor below
        // reads by number.
        sViewsWithIds.put(R.id.mainAppBarLayout, 1);
        sViewsWithIds.put(R.id.collapsing_layout_container, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tv_description, 4);
        sViewsWithIds.put(R.id.scrollView_container, 5);
        sViewsWithIds.put(R.id.container, 6);
        sViewsWithIds.put(R.id.dialog_image_view, 7);
    }

    /**
     * Holds the coordinator root from slot 0. It is private and not exposed through the parent's
     * public fields.
     */
    private final CoordinatorLayout rootLayout;
    private long mDirtyFlags = -1L;

    public DialogImageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CollapsingToolbarLayout) bindings[2]
                , (LinearLayout) bindings[6]
                , (SubsamplingScaleImageView) bindings[7]
                , (AppBarLayout) bindings[1]
                , (NestedScrollView) bindings[5]
                , (Toolbar) bindings[3]
                , (AppCompatTextView) bindings[4]
        );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets 0x1 so that the first executeBindings clears the flags, after which
        // hasPendingBindings returns false.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}

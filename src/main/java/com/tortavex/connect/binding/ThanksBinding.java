/*
 * Concrete binding for a thank-you screen: a coordinator root with an app bar, a toolbar, and a
 * scroll view that wraps a frame container. mapBindings finds these views by id and they are
 * passed to ToolbarContentBinding. The binding accepts a FormViewModel under BR.viewModel, but
 * setViewModel discards it and executeBindings only clears the dirty flags, so binding drives no
 * view state. The flags only report whether the first pass has run.
 */
package com.tortavex.connect.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.tortavex.connect.R;
import com.tortavex.connect.viewmodel2.FormViewModel;

public class ThanksBinding extends ToolbarContentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainAppBarLayout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.parentScrollView, 3);
        sViewsWithIds.put(R.id.fragmentThanksSubmitContainer, 4);
    }

    private final CoordinatorLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ThanksBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root at index 0 plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ThanksBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields and the views in the parent's parameter order: container, app
        // bar, scroll view, toolbar.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[4]
                , (AppBarLayout) bindings[1]
                , (NestedScrollView) bindings[3]
                , (Toolbar) bindings[2]
        );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // Any nonzero value keeps hasPendingBindings true until the next executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.tortavex.connect.BR.viewModel == variableId) {
            setViewModel((FormViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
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

    @Override
    public void setViewModel(@androidx.annotation.Nullable FormViewModel ViewModel) {
    }

}

/*
 * Concrete binding for the access-code entry layout. A static id table directs mapBindings to fill
 * an 11-slot array, and the private constructor passes those views, cast to their types, to
 * AbstractPinEntryBinding, whose coordinatorLayout field is the root. setVariable accepts only
 * BR.keyViewModel and forwards it to setViewModel; every other id is refused. A single dirty flag
 * tracks pending work between invalidateAll and executeBindings.
 */
package com.tortavex.connect.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.R;

public class PinEntryBinding
        extends AbstractPinEntryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 1 to 10 hold the ten ids, and slot 0 holds the root CoordinatorLayout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.mainAppBarLayout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.parentScrollView, 3);
        sViewsWithIds.put(R.id.completeHeaderTextView, 4);
        sViewsWithIds.put(R.id.description, 5);
        sViewsWithIds.put(R.id.pinEntryView, 6);
        sViewsWithIds.put(R.id.scanQrCode, 7);
        sViewsWithIds.put(R.id.leftView, 8);
        sViewsWithIds.put(R.id.orText, 9);
        sViewsWithIds.put(R.id.rightView, 10);
    }

    // dirty flags, cleared once the bindings have been executed
    private long mDirtyFlags = -1L;

    public PinEntryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11,
                sIncludes, sViewsWithIds));
    }

    private PinEntryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: pinEntryView is read from
        // slot 6 and the toolbar from slot 2.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (android.view.View) bindings[8]
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.core.widget.NestedScrollView) bindings[3]
                , (com.tortavex.connect.utils.PinEntryView) bindings[6]
                , (android.view.View) bindings[10]
                , (android.widget.Button) bindings[7]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
        );
        // coordinatorLayout was set from slot 0 by the base constructor; its tag is cleared and
        // this binding is then recorded on the root view.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable com.tortavex.connect.viewmodel2.AccessCodeViewModel viewModel) {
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
            // Any nonzero value marks work pending; hasPendingBindings stays true until
            // executeBindings stores 0.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The id checked is keyViewModel, not viewModel, so a caller using BR.viewModel gets
        // false; a value that is not an AccessCodeViewModel throws ClassCastException here.
        if (com.tortavex.connect.BR.keyViewModel == variableId) {
            setViewModel((com.tortavex.connect.viewmodel2.AccessCodeViewModel) variable);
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

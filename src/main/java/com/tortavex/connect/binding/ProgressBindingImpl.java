/*
 * Binds a layout made of a ConstraintLayout root and a single ProgressBar, locating both through
 * mapBindings and passing the ProgressBar up to ProgressBinding. With no variables or observed
 * LiveData, a pass changes no view. The dirty flag only records that invalidateAll() asked for a
 * pass, and executeBindings() resets it.
 */
package com.tortavex.connect.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.R;

public class ProgressBindingImpl extends ProgressBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags;

    static {
        // Puts the progressBar view at index 1 of the mapped array, next to the root at index 0;
        // the constructor therefore asks for 2 slots.
        sViewsWithIds.put(R.id.progressBar, 1);
    }

    public ProgressBindingImpl(DataBindingComponent _bindingComponent, View root) {
        this(_bindingComponent, root, mapBindings(_bindingComponent, root, 2, includes, sViewsWithIds));
    }

    private ProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ProgressBar) bindings[1]
        );
        this.mDirtyFlags = -1;
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Attaches this binding to the root view; invalidateAll() then replaces the initial -1
        // with 1 and requests the first rebind.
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
        synchronized (this) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

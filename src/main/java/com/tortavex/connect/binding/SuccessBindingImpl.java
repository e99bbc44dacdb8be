/*
 * Builds a SuccessBinding from an inflated view tree. mapBindings places the eight mapped views in
 * slots 1 to 8 of a nine-element array, with the root ConstraintLayout in slot 0, and the private
 * constructor casts them into the base constructor's parameter order. setVariable routes the
 * viewModel id to setModel, and mDirtyFlags, held under the object's lock, records whether a
 * rebind is pending.
 */
package com.tortavex.connect.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.R;

public class SuccessBindingImpl extends SuccessBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.congrats, 2);
        sViewsWithIds.put(R.id.logo, 3);
        sViewsWithIds.put(R.id.completed_parent, 4);
        sViewsWithIds.put(R.id.loader, 5);
        sViewsWithIds.put(R.id.time, 6);
        sViewsWithIds.put(R.id.status, 7);
        sViewsWithIds.put(R.id.submit_button, 8);
    }

    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public SuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace: slot 1 (iv_back) becomes backIcon, slot 3 logo, slot 7 (status) statusText, slot
        // 8 submitButton and slot 6 (time) timeText. Slots 4, 2 and 5 fill the first, second and
        // fourth parameters.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        // The root is cast from slot 0 and kept in this class, because SuccessBinding declares no
        // root field.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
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
            // Value 2 is nonzero, so hasPendingBindings returns true until executeBindings resets
            // the flag.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Uses the same viewModel id as the GIF editor binding, but here the value must be an
        // IdleViewModel or the cast throws ClassCastException. Any other id returns false.
        if (com.tortavex.connect.BR.viewModel == variableId) {
            setModel((com.tortavex.connect.viewmodel2.IdleViewModel) variable);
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
    public void setModel(com.tortavex.connect.viewmodel2.IdleViewModel Model) {
    }


}

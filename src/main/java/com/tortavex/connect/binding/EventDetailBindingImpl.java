/*
 * Concrete binding for the event detail screen, built on ToolbarBaseBinding. The constructor maps
 * twelve views by id into slots 0 to 11, passes slots 1 to 11 to the base class in its parameter
 * order, and keeps slot 0 as the root ConstraintLayout. The view model variable is accepted
 * through setVariable, but setViewModel stores nothing and executeBindings only clears the dirty
 * flags, so a bind changes no view.
 */
package com.tortavex.connect.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.R;

public class EventDetailBindingImpl extends ToolbarBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each R.id maps to its slot in the bindings array; slot 0, the root, is not listed.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.body, 4);
        sViewsWithIds.put(R.id.header_text, 5);
        sViewsWithIds.put(R.id.body_text, 6);
        sViewsWithIds.put(R.id.body_text1, 7);
        sViewsWithIds.put(R.id.image_round, 8);
        sViewsWithIds.put(R.id.date, 9);
        sViewsWithIds.put(R.id.time, 10);
        sViewsWithIds.put(R.id.content, 11);
    }

    /**
     * Starts at -1, so a bind is reported as pending before the constructor's invalidateAll sets
     * the value to 2.
     */
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public EventDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private EventDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the ToolbarBaseBinding constructor, not the slot numbers.
        // Several arguments share a type, so a reordering would still compile.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (android.widget.ImageView) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the only dirty bit this class sets, and executeBindings resets it to zero.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(com.tortavex.connect.viewmodel2.EmptyViewModel viewModel) {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only calendarDetailPageViewModel is accepted; other ids return false. The value is cast
        // to EmptyViewModel, so a value of another type throws ClassCastException.
        if (com.tortavex.connect.BR.calendarDetailPageViewModel == variableId) {
            setViewModel((com.tortavex.connect.viewmodel2.EmptyViewModel) variable);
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
        // Clearing the flags under the lock makes hasPendingBindings return false once the pass
        // has run.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

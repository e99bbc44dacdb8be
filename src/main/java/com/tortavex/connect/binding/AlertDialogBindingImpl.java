/*
 * Builds an AlertDialogBinding2 from an inflated view tree and tracks whether a rebind is pending.
 * The public constructor has mapBindings collect views into a six-slot array using the id-to-slot
 * table, then passes the slots to the base class in its parameter order. One dirty-flag field
 * drives hasPendingBindings, invalidateAll and executeBindings, and with no variables or observed
 * fields a rebind only clears that flag.
 */
package com.tortavex.connect.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.R;

public class AlertDialogBindingImpl extends AlertDialogBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is taken by the root layout, so ids start at 1; the array size of 6 given to
        // mapBindings is one more than the highest slot, 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.alert_icon, 1);
        sViewsWithIds.put(R.id.alert_title, 2);
        sViewsWithIds.put(R.id.alert_message, 3);
        sViewsWithIds.put(R.id.alert_negative_button, 4);
        sViewsWithIds.put(R.id.alert_positive_button, 5);
    }

    private long mDirtyFlags = -1L;
    private final android.widget.LinearLayout rootLayout;
    public AlertDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AlertDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The message comes from slot 3 and the title from slot 2, although the table lists the
        // title first; the casts follow the base constructor's parameter order, not the table's
        // order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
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
            // Any nonzero value keeps hasPendingBindings true until the pass scheduled by
            // requestRebind runs executeBindings and writes 0.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

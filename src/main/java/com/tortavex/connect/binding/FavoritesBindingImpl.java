/*
 * Binds the favorites layout. mapBindings collects the toolbar, title, list and error text into
 * slots 1 to 4 of a five-slot array, with the root ConstraintLayout in slot 0, and the constructor
 * passes them to FavoritesBinding. setVariable routes the favouritesViewModel id to setModel,
 * while invalidateAll, hasPendingBindings and executeBindings share the mDirtyFlags field under
 * the object's lock, so the runtime can tell when a rebind is due.
 */
package com.tortavex.connect.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.R;

public class FavoritesBindingImpl extends FavoritesBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.favorites_recyclerview, 3);
        sViewsWithIds.put(R.id.error_messages, 4);
    }

    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public FavoritesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FavoritesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4, the error text, is passed first because the base constructor lists errorMessages
        // before the list in slot 3 and the toolbar in slot 1.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings write under, so a change
        // from another thread is seen.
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
            // Sets bit 1 (value 2); any nonzero value keeps hasPendingBindings true until
            // executeBindings writes 0.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the favouritesViewModel id is accepted; any other id returns false and leaves the
        // binding unchanged. A value of another type fails the cast with ClassCastException, while
        // null passes the cast through to setModel.
        if (com.tortavex.connect.BR.favouritesViewModel == variableId) {
            setModel((com.tortavex.connect.viewmodel2.DrawerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered; the super call passed a local
        // field count of 0.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public void setModel(com.tortavex.connect.viewmodel2.DrawerViewModel Model) {
    }


}

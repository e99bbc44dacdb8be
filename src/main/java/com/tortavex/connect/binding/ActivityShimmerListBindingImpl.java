/*
 * Concrete binding for the shimmer list layout: the public constructor fills twelve view slots,
 * passes ten of them to ActivityShimmerListBinding, keeps slots 0 and 1 itself, and marks the
 * binding dirty. setVariable is the only way a value enters, routing a LeaderboardViewModel to
 * bindItem; executeBindings only resets dirtyFlags, which is read and written under
 * synchronized(this).
 */
package com.tortavex.connect.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.tortavex.connect.R;
import com.tortavex.connect.jigsaw.viewmodel.LeaderboardViewModel;

public class ActivityShimmerListBindingImpl extends ActivityShimmerListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout mboundView10;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    static {
        sIncludes = null;
        // Slots 2 to 11 come from these ids; slots 0 and 1 are not listed here. For example
        // R.id.error_message maps to 11, and the constructor passes bindings[11] as errorText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.body, 2);
        sViewsWithIds.put(R.id.header_text, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.toolbar_title, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.footer, 7);
        sViewsWithIds.put(R.id.proceed_to_play, 8);
        sViewsWithIds.put(R.id.shimmer_view_container, 9);
        sViewsWithIds.put(R.id.loading_message, 10);
        sViewsWithIds.put(R.id.error_message, 11);
    }

    public ActivityShimmerListBindingImpl(DataBindingComponent bindingComponent, View roots) {
        // 12 makes room for indices 0 through 11, the highest being error_message at 11.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 12, sIncludes, sViewsWithIds));
    }

    private ActivityShimmerListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order: body is slot 2, errorText
        // slot 11, footer slot 7, and so on. A cast that does not match the view's actual class
        // throws ClassCastException here.
        super(bindingComponent, root, 0, (LinearLayoutCompat) bindings[2], (AppCompatTextView) bindings[11], (LinearLayoutCompat) bindings[7], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[4], (AppCompatTextView) bindings[10], (AppCompatButton) bindings[8], (RecyclerView) bindings[6], (ShimmerFrameLayout) bindings[9], (AppCompatTextView) bindings[5]);
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView10 = (LinearLayout) bindings[1];
        this.mboundView10.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only this id is accepted; any other returns false so the caller knows the layout has no
        // such variable. A value of another type fails the cast with ClassCastException.
        if (com.tortavex.connect.BR.leaderboardViewmodel == variableId) {
            bindItem((LeaderboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the local field count passed up is 0, so no observable fields are
        // registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Uses 2 where AboutActivityBindingImpl uses 1. hasPendingBindings() only checks for nonzero, so either
            // value marks the binding dirty.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void bindItem(LeaderboardViewModel item) {
    }
}

/*
 * Concrete home screen binding. It finds fifteen child views by id through mapBindings, hands them
 * to HomeBaseBinding in the parent's parameter order, and keeps the ConstraintLayout root
 * privately. It accepts a SocialDistancingViewModel through setVariable under
 * BR.physicalDistancingViewModel, but setViewModel neither stores nor reacts to it.
 * executeBindings only clears the dirty flags, so binding drives no view content here. Callers
 * fill the views through the parent's public fields.
 */
package com.tortavex.connect.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.R;
import com.tortavex.connect.viewmodel2.SocialDistancingViewModel;

public class HomeBinding extends HomeBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // These slot numbers are the indexes that the constructor casts from bindings, so changing
        // one requires changing the matching cast below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.corona_placeholder, 3);
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.women_placeholder, 5);
        sViewsWithIds.put(R.id.big_corona_placeholder, 6);
        sViewsWithIds.put(R.id.men_placeholder, 7);
        sViewsWithIds.put(R.id.main_layout, 8);
        sViewsWithIds.put(R.id.bluetooth_alert_layout, 9);
        sViewsWithIds.put(R.id.bluetooth_logo, 10);
        sViewsWithIds.put(R.id.bluetooth_alert, 11);
        sViewsWithIds.put(R.id.user_status_layout, 12);
        sViewsWithIds.put(R.id.user_status_text, 13);
        sViewsWithIds.put(R.id.user_status_logo, 14);
        sViewsWithIds.put(R.id.expandableListView, 15);
    }

    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public HomeBinding(DataBindingComponent bindingComponent, View root) {
        // 16 slots: the root at slot 0 plus the fifteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow HomeBaseBinding's parameter order, not slot order. For example, slot 6
        // (big_corona_placeholder) goes first and slot 11 (bluetooth_alert) goes second.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[6]
                , (AppCompatTextView) bindings[11]
                , (ConstraintLayout) bindings[9]
                , (AppCompatImageView) bindings[10]
                , (AppCompatImageView) bindings[3]
                , (ExpandableListView) bindings[15]
                , (ConstraintLayout) bindings[4]
                , (LinearLayoutCompat) bindings[8]
                , (AppCompatImageView) bindings[7]
                , (Toolbar) bindings[1]
                , (AppCompatTextView) bindings[2]
                , (ConstraintLayout) bindings[12]
                , (AppCompatImageView) bindings[14]
                , (AppCompatTextView) bindings[13]
                , (AppCompatImageView) bindings[5]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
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

    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings runs and
            // clears it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.tortavex.connect.BR.physicalDistancingViewModel == variableId) {
            setViewModel((SocialDistancingViewModel) variable);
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
    public void setViewModel(@androidx.annotation.Nullable SocialDistancingViewModel ViewModel) {
    }

}

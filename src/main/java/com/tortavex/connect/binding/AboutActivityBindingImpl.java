/*
 * Binds the about screen's layout, which has no variables: the public constructor fills six view
 * slots with mapBindings, passes five to ActivityAboutBinding, keeps slot 0 as rootLayout, and
 * then marks the binding dirty so data binding schedules a pass. executeBindings only resets
 * dirtyFlags, so a rebind changes no view; dirtyFlags is read and written under
 * synchronized(this).
 */
package com.tortavex.connect.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.tortavex.connect.R;

public class AboutActivityBindingImpl extends ActivityAboutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array mapBindings returns; for example
        // R.id.about_web_view goes to slot 4, which the constructor casts to WebView. Slot 0 is
        // not in this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.app_logo_iv, 3);
        sViewsWithIds.put(R.id.about_web_view, 4);
        sViewsWithIds.put(R.id.iv_contents, 5);
    }

    public AboutActivityBindingImpl(DataBindingComponent bindingComponent, View roots) {
        // 6 must exceed every index in sViewsWithIds (the highest is 5), or mapBindings has no
        // slot for that view.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
    }

    private AboutActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (WebView) bindings[4], (RelativeLayout) bindings[1], (AppCompatImageView) bindings[3],
                (AppCompatImageView) bindings[5], (Toolbar) bindings[2]);
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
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
            this.dirtyFlags = 1;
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

}

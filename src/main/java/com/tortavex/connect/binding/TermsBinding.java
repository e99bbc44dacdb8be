/*
 * Holds the views of a terms screen: a ConstraintLayout root containing an app bar RelativeLayout,
 * a Toolbar and a WebView. All of them are found once by mapBindings in the public constructor and
 * passed through the private one to WebViewBinding. The binding's only state is the dirty flag. It
 * is set after construction or invalidateAll(), and cleared by the next executeBindings(), with
 * hasPendingBindings() reporting which of the two holds.
 */
package com.tortavex.connect.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.R;

/**
 * Has no binding expressions or observed fields, so executeBindings() only clears the dirty flag.
 */
public class TermsBinding extends WebViewBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;

    private TermsBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Array positions follow sViewsWithIds: 1 app bar, 2 toolbar, 3 WebView, with the root at
        // 0, which is why mapBindings is asked for 4 slots. The 0 is the number of observed
        // fields.
        super(dataBindingComponent, view, 0, (RelativeLayout) bindings[1], (WebView) bindings[3], (Toolbar) bindings[2]);
        mDirtyFlags = -1;
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to find the root; setRootTag() then ties this binding to
        // the view.
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public TermsBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, includes, sViewsWithIds));
    }

    private final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.terms_webview, 3);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough: any nonzero value makes hasPendingBindings() report pending work until executeBindings() clears
            // it.
            this.mDirtyFlags = 1;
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

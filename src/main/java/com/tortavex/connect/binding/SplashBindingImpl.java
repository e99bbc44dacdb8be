/*
 * Concrete binding for the splash layout. The constructor maps the root and eight ids into nine
 * slots, passes them all to the base constructor in its parameter order, and schedules one bind.
 * setVariable accepts the crosswordViewModel id, but setModel stores nothing and executeBindings
 * only clears the dirty flag.
 */
package com.tortavex.connect.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.R;

public class SplashBindingImpl extends SplashBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root ConstraintLayout, which is not listed here; it reaches the base class
        // as the lyt2 argument.
        sViewsWithIds.put(R.id.gl_2, 1);
        sViewsWithIds.put(R.id.lyt_2, 2);
        sViewsWithIds.put(R.id.waterflow, 3);
        sViewsWithIds.put(R.id.logo, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.word_search, 6);
        sViewsWithIds.put(R.id.stages, 7);
        sViewsWithIds.put(R.id.progressBar, 8);
    }

    private long mDirtyFlags = -1L;

    public SplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The logo argument receives slot 2, the view with id lyt_2, and the layout2 argument
        // receives slot 4, the view with id logo. stageImage therefore refers to the lyt_2 view.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.Guideline) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ProgressBar) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        );
        // rootLayout is the base field filled from slot 0, so this clears the root's tag before
        // setRootTag associates the root with this binding.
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
            // 2 is the only dirty bit set here, and executeBindings resets it to zero.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setModel(com.tortavex.connect.viewmodel2.NoopViewModel model) {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only crosswordViewModel is accepted; the value must be a NoopViewModel or the cast
        // throws ClassCastException.
        if (com.tortavex.connect.BR.crosswordViewModel == variableId) {
            setModel((com.tortavex.connect.viewmodel2.NoopViewModel) variable);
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

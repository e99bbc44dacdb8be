/*
 * Builds a GifEditorBinding from an inflated view tree. mapBindings walks the tree and puts each
 * view whose id is in sViewsWithIds into its slot of a 20-element array, and the constructor
 * treats slot 0 as the root ConstraintLayout. The private constructor then casts the slots and
 * passes them in the base constructor's parameter order. setVariable forwards the viewModel id to
 * setModel, and mDirtyFlags, guarded by the object's lock, records whether a rebind is pending
 * between invalidateAll and executeBindings.
 */
package com.tortavex.connect.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.R;

public class GifEditorBindingImpl extends GifEditorBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 to 14 hold viewer1 to viewer10 in order. The highest slot, 19 for the progress
        // bar, fixes the array size of 20 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.gl1, 3);
        sViewsWithIds.put(R.id.viewerlyt, 4);
        sViewsWithIds.put(R.id.viewer1, 5);
        sViewsWithIds.put(R.id.viewer2, 6);
        sViewsWithIds.put(R.id.viewer3, 7);
        sViewsWithIds.put(R.id.viewer4, 8);
        sViewsWithIds.put(R.id.viewer5, 9);
        sViewsWithIds.put(R.id.viewer6, 10);
        sViewsWithIds.put(R.id.viewer7, 11);
        sViewsWithIds.put(R.id.viewer8, 12);
        sViewsWithIds.put(R.id.viewer9, 13);
        sViewsWithIds.put(R.id.viewer10, 14);
        sViewsWithIds.put(R.id.gifIv, 15);
        sViewsWithIds.put(R.id.rvselectedItems, 16);
        sViewsWithIds.put(R.id.rv_tooltip, 17);
        sViewsWithIds.put(R.id.share_btn, 18);
        sViewsWithIds.put(R.id.progress_bar, 19);
    }

    private long mDirtyFlags = -1L;
    public GifEditorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private GifEditorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base parameter list, not slot order: after viewer1 in slot 5 comes slot
        // 14 for viewer10, then slots 6 to 13 for viewer2 to viewer9. The root in slot 0 goes in
        // the rootLayout position, and the tooltip image comes from slot 17.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.ProgressBar) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.appcompat.widget.AppCompatButton) bindings[18]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (com.tortavex.connect.utils.gif_editor.PhotoEditorView) bindings[5]
            , (com.tortavex.connect.utils.gif_editor.PhotoEditorView) bindings[14]
            , (com.tortavex.connect.utils.gif_editor.PhotoEditorView) bindings[6]
            , (com.tortavex.connect.utils.gif_editor.PhotoEditorView) bindings[7]
            , (com.tortavex.connect.utils.gif_editor.PhotoEditorView) bindings[8]
            , (com.tortavex.connect.utils.gif_editor.PhotoEditorView) bindings[9]
            , (com.tortavex.connect.utils.gif_editor.PhotoEditorView) bindings[10]
            , (com.tortavex.connect.utils.gif_editor.PhotoEditorView) bindings[11]
            , (com.tortavex.connect.utils.gif_editor.PhotoEditorView) bindings[12]
            , (com.tortavex.connect.utils.gif_editor.PhotoEditorView) bindings[13]
            , (android.widget.RelativeLayout) bindings[4]
            );
        // Uses the inherited rootLayout, which the super call set from slot 0.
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
            // Any nonzero value marks work as pending; requestRebind schedules the pass that calls
            // executeBindings, which resets the flag to 0.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true only for the viewModel id, and false for any other id. A value that is not
        // a GifViewModel throws ClassCastException here.
        if (com.tortavex.connect.BR.viewModel == variableId) {
            setModel((com.tortavex.connect.viewmodel2.GifViewModel) variable);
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
    public void setModel(com.tortavex.connect.viewmodel2.GifViewModel Model) {
    }


}

/*
 * Binds the camera scanning layout to CameraScanBinding, handing it the camera preview, graphic
 * and scan overlays, flash and back controls, and the root ConstraintLayout. mapBindings fills a
 * 7-slot array guided by the static id table, and the private constructor casts each slot to the
 * type the base constructor takes. There are no layout variables, so the binding cycle only sets
 * and clears a dirty flag.
 */
package com.tortavex.connect.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.R;

public class ScannerLayoutBinding
        extends CameraScanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Six ids in slots 1 to 6 plus the root at 0 give the array size 7.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.preview, 1);
        sViewsWithIds.put(R.id.graphicOverlay, 2);
        sViewsWithIds.put(R.id.scanOverlay, 3);
        sViewsWithIds.put(R.id.flashIcon, 4);
        sViewsWithIds.put(R.id.backLayout, 5);
        sViewsWithIds.put(R.id.backIcon, 6);
    }

    // dirty flags, cleared once the bindings have been executed
    private long mDirtyFlags = -1L;

    public ScannerLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
                sIncludes, sViewsWithIds));
    }

    private ScannerLayoutBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The casts to the camera view types hold only when the inflated layout uses those classes
        // for these ids; otherwise construction fails with ClassCastException.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (com.tortavex.connect.camera.GraphicOverlay) bindings[2]
                , (com.tortavex.connect.camera.CameraSourcePreview) bindings[1]
                , (com.tortavex.connect.camera.ScannerOverlay) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        // Clears the root's layout tag and records this binding on root so the binding can be
        // retrieved from the view later.
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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
        // No observed fields, so no change notification marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

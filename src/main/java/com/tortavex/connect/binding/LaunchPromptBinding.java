/*
 * Binds the launch prompt layout, which declares no variables. The constructor maps five slots and
 * passes slots 1 to 4 and the root in slot 0 to ButtonLayoutBinding, and each binding pass only
 * resets the dirty flag.
 */
package com.tortavex.connect.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.R;

public class LaunchPromptBinding extends ButtonLayoutBinding {

    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.iv_updated_image, 1);
        viewsWithIds.put(R.id.launch_btn, 2);
        viewsWithIds.put(R.id.ll_header, 3);
        viewsWithIds.put(R.id.iv_close, 4);
    }
    private long dirtyFlags = -1L;

    public LaunchPromptBinding(DataBindingComponent bindingComponent, View root) {
        // The 5 slots cover the root at 0 and the four mapped ids at 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private LaunchPromptBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the base class's order: close icon (slot 4), updated image (1), launch
        // button (2), header frame (3), then the root layout (0).
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[4]
                , (AppCompatImageView) bindings[1]
                , (AppCompatButton) bindings[2]
                , (FrameLayout) bindings[3]
                , (ConstraintLayout) bindings[0]
        );
        // rootLayout is the inherited field, set from slot 0 by the call above; its binding marker
        // tag is cleared before setRootTag runs.
        this.rootLayout.setTag(null);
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings resets it.
            dirtyFlags = 1;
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

/*
 * Binds the app logo layout, which declares no variables, so each binding pass only clears the
 * dirty flag. The public constructor maps the inflated views into a two-slot array, passes slot 1
 * (the logo image) to AppLogoBaseBinding and keeps slot 0 as the root layout.
 */
package com.tortavex.connect.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.R;
import com.tortavex.connect.utils.ResizableImageView;

public class AppLogoBinding extends AppLogoBaseBinding {

    private static final IncludedLayouts includes = null;

    /**
     * Maps each view id to its slot in the array built by mapBindings; the size 2 passed there
     * must exceed the highest slot, 1.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.app_logo_iv, 1);
    }
    /**
     * Starts at -1 so the binding reads as pending; the constructor's invalidateAll call then sets
     * it to 1.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public AppLogoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private AppLogoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ResizableImageView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's binding marker tag; setRootTag then links the root view back to this
        // binding.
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

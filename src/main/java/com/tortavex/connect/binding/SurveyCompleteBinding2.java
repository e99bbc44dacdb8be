/*
 * Binds the survey completion layout, which declares no variables. The constructor maps six slots,
 * passes slots 1 to 5 to SurveyCompleteBaseBinding and keeps slot 0 as the root layout. Each
 * binding pass only resets the dirty flag that invalidateAll sets.
 */
package com.tortavex.connect.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.tortavex.connect.R;

public class SurveyCompleteBinding2 extends SurveyCompleteBaseBinding {

    private static final IncludedLayouts includes = null;

    /**
     * Ids map to slots in layout order, from the tick layout at 1 to the home button at 5.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.tickImageViewLayout, 1);
        viewsWithIds.put(R.id.tickImageView, 2);
        viewsWithIds.put(R.id.completeHeaderTextView, 3);
        viewsWithIds.put(R.id.surveyThanksDescription, 4);
        viewsWithIds.put(R.id.goToHomeButton, 5);
    }
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public SurveyCompleteBinding2(DataBindingComponent bindingComponent, View root) {
        // 6 slots: the root at 0 plus the five mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private SurveyCompleteBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so slot 3 (header text) comes first and
        // slot 5, the home button, comes second.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[3]
                , (MaterialButton) bindings[5]
                , (AppCompatTextView) bindings[4]
                , (AppCompatImageView) bindings[2]
                , (ConstraintLayout) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's binding marker tag; setRootTag then links the root to this binding.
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

    /**
     * Returning false for every id tells the caller that no variable with that id exists in this
     * layout.
     */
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

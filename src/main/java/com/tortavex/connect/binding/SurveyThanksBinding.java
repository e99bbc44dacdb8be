/*
 * Binds a survey thanks layout through SubmitButtonBinding. It maps the same five ids to the same
 * slots as SurveyCompleteBinding2 and passes them in the same argument order. It declares no
 * variables, so setVariable rejects every id and each binding pass only resets the dirty flag.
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

public class SurveyThanksBinding extends SubmitButtonBinding {

    private static final IncludedLayouts includes = null;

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

    public SurveyThanksBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is the slot count: the root at 0 and the mapped views at 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private SurveyThanksBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The header text in slot 3 is the first argument and the home button in slot 5 the
        // second. Each cast must match its slot's view type, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[3]
                , (MaterialButton) bindings[5]
                , (AppCompatTextView) bindings[4]
                , (AppCompatImageView) bindings[2]
                , (ConstraintLayout) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 and requests a rebind, so the first pass is scheduled right
        // after construction.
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
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

}

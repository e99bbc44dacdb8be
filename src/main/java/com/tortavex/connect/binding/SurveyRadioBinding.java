/*
 * Concrete binding for the radio survey question views. mapBindings fills an 8-slot array from the
 * static id table, and the private constructor hands the cast views to AbstractSurveyRadioBinding
 * while keeping the root ConstraintLayout privately. setVariable forwards a QuizViewModel given
 * under BR.viewModel to setViewModel and rejects other ids. Pending work is a dirty flag set by
 * invalidateAll and cleared by executeBindings.
 */
package com.tortavex.connect.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.R;

public class SurveyRadioBinding
        extends AbstractSurveyRadioBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Seven ids use slots 1 to 7 and the root uses slot 0, matching the count of 8 passed to
     * mapBindings; adding an id means raising that count.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cardView, 1);
        sViewsWithIds.put(R.id.cardViewLayout, 2);
        sViewsWithIds.put(R.id.questionNumberLayout, 3);
        sViewsWithIds.put(R.id.questionNumber, 4);
        sViewsWithIds.put(R.id.questionTitle, 5);
        sViewsWithIds.put(R.id.radioGroup, 6);
        sViewsWithIds.put(R.id.radioView, 7);
    }

    // dirty flags, cleared once the bindings have been executed
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public SurveyRadioBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8,
                sIncludes, sViewsWithIds));
    }

    private SurveyRadioBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (android.widget.RadioGroup) bindings[6]
                , (android.view.View) bindings[7]
        );
        // Slot 0 is the root; its tag is cleared and this binding is recorded on root before the
        // first rebind is requested.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable com.tortavex.connect.viewmodel2.QuizViewModel viewModel) {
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
            // The value 2 is nonzero like the initial -1, so hasPendingBindings is true from
            // construction until executeBindings stores 0.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // A QuizViewModel or null is accepted; another type throws ClassCastException at the cast.
        if (com.tortavex.connect.BR.viewModel == variableId) {
            setViewModel((com.tortavex.connect.viewmodel2.QuizViewModel) variable);
        }
        else {
            // False lets the caller know the layout has no variable with this id.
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

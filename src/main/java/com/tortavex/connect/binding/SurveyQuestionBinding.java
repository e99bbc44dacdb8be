/*
 * Binds a survey question layout that adds an editable text view to the radio question views. All
 * of these go to RadioFeedbackBinding, while the root ConstraintLayout is kept privately.
 * mapBindings fills a 9-slot array using the static id table, and the private constructor casts
 * each slot for the base constructor. No layout variables are declared, so rebinding is a dirty
 * flag set by invalidateAll and cleared by executeBindings.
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

public class SurveyQuestionBinding
        extends RadioFeedbackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 1 to 7 hold the same ids as in SurveyRadioBinding, and txtRadioBoxFeedBack takes slot
     * 8; with the root at 0 the array needs 9 entries.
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
        sViewsWithIds.put(R.id.txtRadioBoxFeedBack, 8);
    }

    // dirty flags, cleared once the bindings have been executed
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public SurveyQuestionBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9,
                sIncludes, sViewsWithIds));
    }

    private SurveyQuestionBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // questionNumber sits in slot 4 and its layout in slot 3, so the third and fourth
        // arguments read the slots out of numeric order.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (android.widget.RadioGroup) bindings[6]
                , (android.view.View) bindings[7]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
        );
        // Slot 0 is the root; it is stored here, its tag is cleared and the binding is recorded on
        // root.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
            // The lock makes this 64-bit write visible to hasPendingBindings and executeBindings,
            // which read and clear the flag under the same monitor.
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
        // Always false, since nothing observable is registered with the binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

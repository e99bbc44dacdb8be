/*
 * Binds a rating-question layout that declares no variables and no expressions. The six child
 * views are found by id and handed to the parent binding, and every rebind only clears the dirty
 * flags.
 */
package com.tortavex.connect.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.R;

public class QuestionRatingBinding extends ActivityRatingBinding {

    /**
     * No included layouts; all six child views are located by id through the table below instead
     * of by binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot in the array from mapBindings; slot 0 is left for the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.questionNumberLayout, 1);
        sViewsWithIds.put(R.id.questionNumber, 2);
        sViewsWithIds.put(R.id.questionTitle, 3);
        sViewsWithIds.put(R.id.ratingBar, 4);
        sViewsWithIds.put(R.id.radioView, 5);
        sViewsWithIds.put(R.id.txtRatingFeedBack, 6);
    }

    /**
     * Starts as -1, but the constructor's invalidateAll resets it to 0x1, the only bit this class
     * uses.
     */
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public QuestionRatingBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Seven slots: the root at 0 plus the six ids mapped to 1 through 6.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }
    private QuestionRatingBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero observable slots, since nothing is observed. Argument order follows the parent
        // constructor rather than slot order, so the questionNumber view at slot 2 goes before
        // questionNumberLayout at slot 1.
        super(bindingComponent, view, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.view.View) bindings[5]
            , (android.widget.RatingBar) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            );
        // Only the root held a binding tag, so it is the only view whose tag is cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);

        // Requests one pass; since executeBindings sets nothing, its only effect is clearing the
        // flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData is registered, so a change never marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags makes hasPendingBindings report false after the first pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}

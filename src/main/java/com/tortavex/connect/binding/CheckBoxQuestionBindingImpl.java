/*
 * Binds a question layout that has no data expressions to StatusBinding. The public constructor
 * gathers seven views with mapBindings. The private constructor casts six of them into the super
 * constructor and keeps slot 0. invalidateAll then sets the dirty flag and requests a rebind,
 * whose executeBindings only clears that flag. setVariable and onFieldChange always return false,
 * so only invalidateAll makes work pending.
 */
package com.tortavex.connect.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.R;

public class CheckBoxQuestionBindingImpl extends StatusBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id names the slot its view takes in the bindings array, 1 to 6. Slot 0 is not
        // listed here and is read as mboundView0.
        sViewsWithIds.put(R.id.questionNumberLayout, 1);
        sViewsWithIds.put(R.id.questionNumber, 2);
        sViewsWithIds.put(R.id.questionTitle, 3);
        sViewsWithIds.put(R.id.checkBoxLayout, 4);
        sViewsWithIds.put(R.id.radioView, 5);
        sViewsWithIds.put(R.id.txtCheckBoxFeedBack, 6);
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true even before invalidateAll narrows
     * it to 1; zero means nothing is pending.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CheckBoxQuestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array length, covering slot 0 and the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CheckBoxQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the super constructor's parameter order, not slot order: slot 4,
        // checkBoxLayout, comes first and slot 1, questionNumberLayout, third. A view whose type
        // does not match its cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (View) bindings[5]
            , (AppCompatEditText) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            mDirtyFlags = 1L;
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

    @Override
    protected void executeBindings() {
        // This layout has no bound expressions; only the dirty flags are cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

package com.tortavex.connect.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the status layout.
 */
public abstract class StatusBinding extends ViewDataBinding {

    public final LinearLayout containerLayout;

    public final AppCompatTextView questionNumber;

    public final AppCompatTextView questionTitle;

    /**
     * questionTitle is filled from the statusTitle parameter, not from questionNumber. Views arrive by
     * position, so swapping these two arguments swaps the fields.
     */
    protected StatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout containerLayout, AppCompatTextView questionNumber,
        ConstraintLayout rootLayout, AppCompatTextView statusTitle,
        View view, AppCompatEditText statusWarning) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.questionNumber = questionNumber;
        this.questionTitle = statusTitle;
    }

}

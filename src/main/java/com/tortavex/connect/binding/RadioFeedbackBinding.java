/*
 * Gives typed access to the question text views and the answer RadioGroup of a single-choice
 * feedback card. Of the eight views a subclass passes to the protected constructor, only three are
 * kept in final fields.
 */
package com.tortavex.connect.binding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RadioFeedbackBinding extends ViewDataBinding {
    @NonNull
    public final RadioGroup optionsGroup;
    @NonNull
    public final AppCompatTextView questionText;
    @NonNull
    public final AppCompatTextView titleText;

    protected RadioFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardView
        , androidx.constraintlayout.widget.ConstraintLayout cardViewLayout
        , AppCompatTextView questionNumber
        , ConstraintLayout questionNumberLayout
        , AppCompatTextView questionTitle
        , RadioGroup radioGroup
        , View radioView
        , AppCompatEditText txtFeedBack
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = questionTitle;
        // questionText holds the view passed as questionNumber, not the question title, while
        // titleText holds questionTitle.
        this.questionText = questionNumber;
        this.optionsGroup = radioGroup;
    }
}

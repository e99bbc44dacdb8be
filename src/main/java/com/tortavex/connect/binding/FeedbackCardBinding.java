/*
 * Gives typed access to the editable answer field and the two text views of a feedback question
 * card. A subclass passes six views to the protected constructor; only three are kept, and the
 * card and the two ConstraintLayouts are dropped.
 */
package com.tortavex.connect.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class FeedbackCardBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatEditText feedbackEdit;
    @NonNull
    public final AppCompatTextView questionNumberText;
    @NonNull
    public final AppCompatTextView titleText;

    protected FeedbackCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardView
        , androidx.constraintlayout.widget.ConstraintLayout cardViewLayout
        , AppCompatTextView questionNumber
        , androidx.constraintlayout.widget.ConstraintLayout questionNumberLayout
        , AppCompatTextView questionTitle
        , AppCompatEditText txtFeedBack
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // titleText comes from questionTitle and questionNumberText from questionNumber.
        this.titleText = questionTitle;
        this.questionNumberText = questionNumber;
        this.feedbackEdit = txtFeedBack;
    }
}

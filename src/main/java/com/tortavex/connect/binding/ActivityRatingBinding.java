/*
 * Base type for a rating screen binding that keeps the question number, question title and rating
 * bar as public final fields for direct access; the constructor hands the component, root and
 * count to ViewDataBinding and stores only those three of its views.
 */
package com.tortavex.connect.binding;

import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityRatingBinding extends ViewDataBinding {

    public final AppCompatTextView questionNumber;
    public final AppCompatTextView questionTitle;
    public final RatingBar ratingBar;


    protected ActivityRatingBinding(Object bindingComponent, View root, int viewCount,
                                    AppCompatTextView questionNumber, ConstraintLayout constraintLayout, AppCompatTextView questionTitle,
                                    View infoDivider, RatingBar ratingBar,
                                    AppCompatEditText feedbackInput) {
        super(bindingComponent, root, viewCount);
        this.questionNumber = questionNumber;
        this.questionTitle = questionTitle;
        this.ratingBar = ratingBar;
    }

}

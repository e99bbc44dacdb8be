/*
 * Abstract base for the survey completion bindings; of the five views its constructor receives, it
 * keeps only the go-to-home button, as a public final field.
 */
package com.tortavex.connect.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class SurveyCompleteBaseBinding extends ViewDataBinding {

    public final MaterialButton goToHomeButton;

    /**
     * Subclasses pass views in this order: header text, home button, description, tick image, tick
     * layout.
     */
    protected SurveyCompleteBaseBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatTextView completeHeaderTextView
            , MaterialButton goToHomeButton
            , AppCompatTextView surveyThanksDescription
            , AppCompatImageView tickImageView
            , ConstraintLayout tickImageViewLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.goToHomeButton = goToHomeButton;
    }

}

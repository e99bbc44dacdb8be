/*
 * Base type for the binding of one radio-button survey question, exposing the question number,
 * title and RadioGroup as public fields. Callers create it through the static inflate methods,
 * which inflate survey_question_radio_fragment_layout and return the binding the data binding
 * runtime creates for that layout. The view model is then handed over through setViewModel.
 */
package com.tortavex.connect.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.R;
import com.tortavex.connect.viewmodel2.QuizViewModel;

public abstract class AbstractSurveyRadioBinding
        extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView questionNumber;
    @NonNull
    public final AppCompatTextView questionTitle;
    @NonNull
    public final RadioGroup radioGroup;

    protected AbstractSurveyRadioBinding(Object _bindingComponent, View _root,
            int _localFieldCount,
            CardView cardView,
            ConstraintLayout cardViewLayout,
            AppCompatTextView questionNumber,
            ConstraintLayout questionNumberLayout,
            AppCompatTextView questionTitle,
            RadioGroup radioGroup,
            View radioView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.questionNumber = questionNumber;
        this.questionTitle = questionTitle;
        this.radioGroup = radioGroup;
    }

    /**
     * Uses the default DataBindingComponent from DataBindingUtil, which is null when none has been
     * set; root and attachToRoot behave as in LayoutInflater.inflate.
     */
    public static AbstractSurveyRadioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflation goes through ViewDataBinding.inflateInternal; the result is typed as
     * AbstractSurveyRadioBinding, so the layout must map to a subclass of this type.
     */
    @Deprecated
    public static AbstractSurveyRadioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return ViewDataBinding.<AbstractSurveyRadioBinding>inflateInternal(inflater,
                R.layout.survey_question_radio_fragment_layout, root, attachToRoot, _bindingComponent);
    }

    public abstract void setViewModel(@Nullable QuizViewModel viewModel);
}

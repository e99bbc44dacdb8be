/*
 * Base type for the binding of a completion screen layout, built on ViewDataBinding. Its
 * constructor receives every view of that layout but keeps only the root ConstraintLayout as a
 * public field. A subclass looks up the views and passes them in, and the data binding runtime
 * then drives rebinding through ViewDataBinding.
 */
package com.tortavex.connect.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class AbstractCompleteBinding
        extends ViewDataBinding {

    /**
     * Root view of the layout; CompleteBinding clears its tag and records the binding on it right
     * after this constructor returns.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    protected AbstractCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LottieAnimationView baloonAnimation, View circle, AppCompatTextView completeTxt,
            AppCompatTextView congratulationTxt, AppCompatImageButton exit,
            LottieAnimationView fireworksAnimation, FrameLayout fireworksFrame, Guideline gl1,
            Guideline gl2, Guideline gl3, ConstraintLayout rootLayout, AppCompatImageView process,
            LinearLayout stateLyt, AppCompatButton submitButton, AppCompatTextView successMessage,
            AppCompatTextView timerTxt
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
}

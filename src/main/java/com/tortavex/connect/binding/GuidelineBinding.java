/*
 * Exposes a single view of a guideline screen, its ConstraintLayout, as rootLayout. The protected
 * constructor receives ten views from a subclass but keeps only the one passed as guidelineLayout.
 * The guidelines, images, texts, theme views and button are not stored, so callers can reach only
 * this layout through the binding.
 */
package com.tortavex.connect.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class GuidelineBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    protected GuidelineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline gl1
        , Guideline gl2
        , AppCompatImageView gridImage
        , AppCompatImageView logoImage
        , AppCompatTextView titleText
        , AppCompatImageView userImage
        , ConstraintLayout guidelineLayout
        , AppCompatButton nextButton
        , androidx.appcompat.widget.AppCompatTextView theme
        , AppCompatImageView themeIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = guidelineLayout;
    }
}

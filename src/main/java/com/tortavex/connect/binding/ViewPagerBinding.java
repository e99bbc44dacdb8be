/*
 * Abstract binding for a quiz screen with a toolbar, header texts, a CustomViewPager and an action
 * button. It exposes five of these views as public final fields and holds a QuizViewModel in a
 * protected field for subclasses. The constructor also takes the app bar, scroll view and header
 * layout without storing them.
 */
package com.tortavex.connect.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.utils.CustomViewPager;
import com.tortavex.connect.viewmodel2.QuizViewModel;

public abstract class ViewPagerBinding extends ViewDataBinding {
    // variables
    protected QuizViewModel model;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final CustomViewPager viewPager;
    public final com.google.android.material.button.MaterialButton actionButton;
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    public final androidx.appcompat.widget.Toolbar toolbar;

    protected ViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.appbar.AppBarLayout appBarLayout
            , androidx.core.widget.NestedScrollView parentScrollview
            , androidx.appcompat.widget.AppCompatTextView questionText
            , CustomViewPager viewPager
            , com.google.android.material.button.MaterialButton actionButton
            , androidx.constraintlayout.widget.ConstraintLayout headerLayout
            , androidx.appcompat.widget.AppCompatTextView subtitleText
            , androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        // titleText holds the view passed as questionText.
        this.titleText = questionText;
        this.viewPager = viewPager;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;

    }

    /**
     * Subclasses implement this to receive the QuizViewModel and decide how it reaches the views.
     */
    public abstract void setModel(QuizViewModel model);
}

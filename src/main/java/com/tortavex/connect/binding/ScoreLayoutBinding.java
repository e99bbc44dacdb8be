/*
 * Declares the typed views of a score screen plus a FormViewModel variable that a subclass binds
 * to them. The protected constructor stores seven of eight views. ScoreLayoutBindingImpl
 * implements setViewModel to store the model and schedule a rebind, which copies the model's text
 * values into the views.
 */
package com.tortavex.connect.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.tortavex.connect.viewmodel2.FormViewModel;

public abstract class ScoreLayoutBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView countText;
    @NonNull
    public final MaterialButton goHomeButton;
    @NonNull
    public final AppCompatImageView scoreIcon;
    @NonNull
    public final AppCompatTextView scoreText;
    @NonNull
    public final AppCompatTextView statusText;
    @NonNull
    public final AppCompatTextView timerText;
    @NonNull
    public final LinearLayout tickLayout;
    // variables
    protected FormViewModel viewModel;

    protected ScoreLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView countText
        , AppCompatTextView header
        , MaterialButton goHomeButton
        , AppCompatTextView scoreText
        , AppCompatImageView scoreIcon
        , AppCompatTextView statusText
        , LinearLayout tickImageViewLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countText = countText;
        // timerText holds the view passed as header, and tickLayout holds the one passed as
        // tickImageViewLayout.
        this.timerText = header;
        this.goHomeButton = goHomeButton;
        this.scoreText = scoreText;
        this.scoreIcon = scoreIcon;
        this.statusText = statusText;
        this.tickLayout = tickImageViewLayout;
    }

    /**
     * Accepts null; the implementation then gives its bound text views null on the next rebind.
     */
    public abstract void setViewModel(@Nullable FormViewModel vm);

}

package com.tortavex.connect.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.viewmodel2.SettingsViewModel;

/**
 * Base for the settings form binding. Subclasses must pass arguments in this exact order, because
 * many parameters share a type and a swap still compiles.
 */
public abstract class FormBaseBinding extends ViewDataBinding {


    public final AppCompatEditText editText;
    public final AppCompatImageView imageLeft;
    public final AppCompatImageView imageRight;
    public final ScrollView scrollView;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;
    public final AppCompatImageView iconOne;
    public final AppCompatImageView iconTwo;
    public final AppCompatImageView iconThree;
    public final AppCompatImageView iconFour;
    public final AppCompatButton submitButton;
    public final AppCompatTextView hintText;
    public final AppCompatTextView labelOne;
    public final AppCompatTextView labelTwo;
    public final AppCompatTextView labelThree;
    public final LinearLayoutCompat optionsLayout;
    public final AppCompatTextView descriptionText;

    /**
     * mainLayout, footerText, toolbar and the hintText parameter are accepted but never stored.
     */
    protected FormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayoutCompat mainLayout
        , AppCompatEditText editText
        , AppCompatImageView imageLeft
        , AppCompatImageView imageRight
        , ScrollView scrollView
        , AppCompatTextView titleText
        , AppCompatTextView titleEdit
        , AppCompatTextView descriptionText
        , AppCompatImageView iconOne
        , AppCompatImageView iconTwo
        , AppCompatImageView iconThree
        , AppCompatImageView iconFour
        , AppCompatTextView labelOne
        , AppCompatTextView labelTwo
        , AppCompatTextView labelThree
        , AppCompatButton submitButton
        , LinearLayoutCompat optionsLayout
        , AppCompatTextView labelFour
        , AppCompatTextView footerText
        , Toolbar toolbar
        , AppCompatTextView hintText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.scrollView = scrollView;
        this.titleText = titleText;
        // Fields do not follow parameter names here. subtitleText holds the titleEdit argument and
        // hintText holds labelFour.
        this.subtitleText = titleEdit;
        this.descriptionText = descriptionText;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.submitButton = submitButton;
        this.hintText = labelFour;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.optionsLayout = optionsLayout;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable SettingsViewModel ViewModel);
}

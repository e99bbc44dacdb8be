/*
 * Abstract binding for a feedback form. Five smiley image views, six tag text views inside a tag
 * layout, the smiley caption, a comment box, a submit button, a back image and a scroll view are
 * kept as public fields, so callers can attach listeners and set state. The constructor takes
 * twenty-one views; the main layout, footer text, toolbar and hint text are accepted but not
 * stored. Subclasses implement setViewModel to take a nullable SettingsViewModel.
 */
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

public abstract class FormBaseBinding extends ViewDataBinding {


    public final AppCompatEditText commentBox;
    public final AppCompatImageView extremelyHappy;
    public final AppCompatImageView extremelySad;
    public final ScrollView scrollView;
    public final AppCompatTextView firstTag;
    public final AppCompatTextView fifthTag;
    public final AppCompatImageView happy;
    public final AppCompatImageView backImage;
    public final AppCompatImageView neutral;
    public final AppCompatImageView sad;
    public final AppCompatButton submitButton;
    public final AppCompatTextView thirdTag;
    public final AppCompatTextView secondTag;
    public final AppCompatTextView sixthTag;
    public final AppCompatTextView smileyText;
    public final LinearLayoutCompat tagLayout;
    public final AppCompatTextView fourthTag;

    protected FormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayoutCompat mainLayout
        , AppCompatEditText commentBox
        , AppCompatImageView extremelyHappy
        , AppCompatImageView extremelySad
        , ScrollView scrollView
        , AppCompatTextView fifthTag
        , AppCompatTextView titleEdit
        , AppCompatTextView fourthTag
        , AppCompatImageView happy
        , AppCompatImageView backImage
        , AppCompatImageView neutral
        , AppCompatImageView sad
        , AppCompatTextView secondTag
        , AppCompatTextView sixthTag
        , AppCompatTextView smileyText
        , AppCompatButton submitButton
        , LinearLayoutCompat tagLayout
        , AppCompatTextView labelFour
        , AppCompatTextView footerText
        , Toolbar toolbar
        , AppCompatTextView hintText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentBox = commentBox;
        this.extremelyHappy = extremelyHappy;
        this.extremelySad = extremelySad;
        this.scrollView = scrollView;
        this.fifthTag = fifthTag;
        // Fields do not follow parameter names here. firstTag holds the titleEdit argument and
        // thirdTag holds labelFour.
        this.firstTag = titleEdit;
        this.fourthTag = fourthTag;
        this.happy = happy;
        this.backImage = backImage;
        this.neutral = neutral;
        this.sad = sad;
        this.submitButton = submitButton;
        this.thirdTag = labelFour;
        this.secondTag = secondTag;
        this.sixthTag = sixthTag;
        this.smileyText = smileyText;
        // Parameter order differs from field order, so a subclass must pass views in the
        // constructor's positional order. Swapping two same-typed text views still compiles but
        // binds the wrong tag.
        this.tagLayout = tagLayout;
    }

    /**
     * Implementations must accept null, because the parameter is marked nullable.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable SettingsViewModel ViewModel);
}

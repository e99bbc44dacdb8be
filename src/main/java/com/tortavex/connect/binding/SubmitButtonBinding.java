/*
 * Abstract binding for a row with label and subtitle texts, an icon, a Material button and a
 * constraint root. Of the five views the constructor receives, it keeps only the action button as
 * a public field.
 */
package com.tortavex.connect.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class SubmitButtonBinding extends ViewDataBinding {


    public final MaterialButton actionButton;

    protected SubmitButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView labelText
        , MaterialButton actionButton
        , AppCompatTextView subtitleText
        , AppCompatImageView iconView
        , ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
    }

}

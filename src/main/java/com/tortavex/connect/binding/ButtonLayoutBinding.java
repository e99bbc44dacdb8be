/*
 * Abstract view binding for a layout with two image views, a button, a frame container and a
 * constraint root. Its constructor takes all five views but keeps only the root layout as a public
 * field.
 */
package com.tortavex.connect.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonLayoutBinding extends ViewDataBinding {


    public final ConstraintLayout rootLayout;

    protected ButtonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView leftIcon
        , AppCompatImageView rightIcon
        , AppCompatButton actionButton
        , FrameLayout container
        , ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

}

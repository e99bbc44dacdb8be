/*
 * Declares the binding for a layout with an action button, a title and a checkbox, tied to an
 * AuthViewModel. A generated subclass supplies the views through the constructor and implements
 * setViewModel. Of the views passed in, only actionButton, titleText and selectCheckBox are kept
 * as public fields.
 */
package com.tortavex.connect.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.utils.ResizableImageView;
import com.tortavex.connect.viewmodel2.AuthViewModel;

public abstract class CheckableContentBinding extends ViewDataBinding {
    public final AppCompatButton actionButton;
    public final TextView titleText;
    public final CheckBox selectCheckBox;
    protected AuthViewModel viewModel;

    /**
     * _localFieldCount goes to ViewDataBinding and sets how many observable slots the subclass can
     * register.
     */
    protected CheckableContentBinding(Object _bindingComponent, View _root, int _localFieldCount, ResizableImageView backgroundView, Guideline bottomGuideline, AppCompatButton actionButton, Guideline end, Guideline guideline, Guideline start, TextView titleText, LinearLayout linearLayout, CheckBox selectCheckBox, AppCompatTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.selectCheckBox = selectCheckBox;
    }

    public abstract void setViewModel(AuthViewModel viewModel);
}

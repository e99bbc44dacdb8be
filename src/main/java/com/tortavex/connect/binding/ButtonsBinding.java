package com.tortavex.connect.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Exposes the two buttons and their container as fields.
 */
public abstract class ButtonsBinding extends ViewDataBinding{

    public final androidx.appcompat.widget.AppCompatButton primaryButton;
    public final androidx.appcompat.widget.AppCompatButton secondaryButton;
    public final android.widget.LinearLayout buttonContainer;


    /**
     * primaryButton and secondaryButton share a type, so swapped arguments compile and go
     * unnoticed.
     */
    protected ButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView labelText
            , androidx.appcompat.widget.AppCompatButton primaryButton
            , androidx.appcompat.widget.AppCompatButton secondaryButton
            , android.widget.LinearLayout buttonContainer) {
        super(_bindingComponent, _root, _localFieldCount);

        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.buttonContainer = buttonContainer;



    }

}

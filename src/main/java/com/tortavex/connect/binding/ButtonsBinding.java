/*
 * Binding base for a layout with two buttons inside a container. It keeps the negative button, the
 * positive button and their container as public final views, which a subclass passes up once
 * through the constructor.
 */
package com.tortavex.connect.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonsBinding extends ViewDataBinding{

    public final androidx.appcompat.widget.AppCompatButton negativeButton;
    public final androidx.appcompat.widget.AppCompatButton positiveButton;
    public final android.widget.LinearLayout buttonContainer;


    /**
     * negativeButton and positiveButton share a type, so swapped arguments compile and go
     * unnoticed.
     */
    protected ButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView labelText
            , androidx.appcompat.widget.AppCompatButton negativeButton
            , androidx.appcompat.widget.AppCompatButton positiveButton
            , android.widget.LinearLayout buttonContainer) {
        // The binding component, root and local field count go to ViewDataBinding before any view
        // field is assigned.
        super(_bindingComponent, _root, _localFieldCount);

        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.buttonContainer = buttonContainer;



    }

}

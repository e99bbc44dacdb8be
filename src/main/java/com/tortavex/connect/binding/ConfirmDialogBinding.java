/*
 * Holds typed references to a confirmation layout's message text, positive button and root
 * LinearLayout, set once by a subclass constructor and exposed as final fields.
 */
package com.tortavex.connect.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ConfirmDialogBinding extends ViewDataBinding {

    public final AppCompatTextView alertMessage;

    public final AppCompatButton positiveButton;

    public final LinearLayout rootLayout;

    /**
     * Arguments are positional; rootLayout comes last, and the subclass passes slot 0 of its
     * binding array in that place.
     */
    protected ConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView alertMessage, AppCompatButton positiveButton, LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alertMessage = alertMessage;
        this.positiveButton = positiveButton;
        this.rootLayout = rootLayout;
    }

}

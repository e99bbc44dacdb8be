/*
 * Holds typed references to the five views of an alert dialog layout: an icon, a title, a message,
 * and negative and positive buttons. A subclass looks the views up and passes them to the
 * constructor, which stores each one in a final field that callers read directly.
 */
package com.tortavex.connect.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class AlertDialogBinding2 extends ViewDataBinding {

    public final AppCompatImageView alertIcon;

    public final AppCompatTextView alertMessage;

    public final AppCompatButton negativeButton;

    public final AppCompatButton positiveButton;

    public final AppCompatTextView alertTitle;

    /**
     * Views are matched by position, not by name, so a subclass must pass them in exactly this
     * order; the two text views share a type and would swap silently if misordered.
     */
    protected AlertDialogBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView alertIcon, AppCompatTextView alertMessage,
        AppCompatButton negativeButton, AppCompatButton positiveButton,
        AppCompatTextView alertTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alertIcon = alertIcon;
        this.alertMessage = alertMessage;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.alertTitle = alertTitle;
    }

}

/*
 * Abstract binding for an input field layout. The constructor accepts divider, clear button, input
 * layout and edit text views but forwards only the component, root and field count to
 * ViewDataBinding.
 */
package com.tortavex.connect.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class InputFieldBinding extends ViewDataBinding {

    protected InputFieldBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View divider
            , androidx.appcompat.widget.AppCompatImageView clearButton
            , com.google.android.material.textfield.TextInputLayout inputLayout
            , androidx.appcompat.widget.AppCompatEditText inputText) {
        super(_bindingComponent, _root, _localFieldCount);

    }
}

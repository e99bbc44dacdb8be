/*
 * Declares a form layout's binding to a FormViewModel. The subclass supplies the views through the
 * constructor, keeps only inputEdit as a public field, and implements setViewModel.
 */
package com.tortavex.connect.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.tortavex.connect.viewmodel2.FormViewModel;

public abstract class InputFormBinding extends ViewDataBinding {
    public final AppCompatEditText inputEdit;
    /**
     * The current form view model, available to the implementing subclass during binding.
     */
    protected FormViewModel viewModel;

    protected InputFormBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView titleText, TextInputLayout inputLayout, MaterialButton reviewAction, AppCompatTextView errorText, AppCompatEditText inputEdit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputEdit = inputEdit;
    }

    public abstract void setViewModel(FormViewModel viewModel);
}

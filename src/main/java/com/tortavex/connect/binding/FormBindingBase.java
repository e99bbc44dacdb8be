/*
 * Abstract base for the form binding that keeps public references to the views callers work with:
 * the four edit fields, the back icon and the submit button. The body, header text, toolbar and
 * toolbar title are received by the constructor but not stored, so callers can reach them only
 * through the root view. setViewModel is left to the subclass.
 */
package com.tortavex.connect.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.viewmodel2.HomeViewModel2;

public abstract class FormBindingBase extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText email;
  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText firstName;
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivBack;
  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText lastName;
  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText phone;
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton submitButton;

  protected FormBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.appcompat.widget.LinearLayoutCompat body, androidx.appcompat.widget.AppCompatEditText email
      , androidx.appcompat.widget.AppCompatEditText firstName
      , androidx.appcompat.widget.AppCompatTextView headerText
      , androidx.appcompat.widget.AppCompatImageView ivBack, androidx.appcompat.widget.AppCompatEditText lastName
      , androidx.appcompat.widget.AppCompatEditText phone
      , androidx.appcompat.widget.AppCompatButton submitButton, androidx.appcompat.widget.Toolbar toolbar
      , androidx.appcompat.widget.AppCompatTextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount
        );
    this.email = email;
    this.firstName = firstName;
    this.ivBack = ivBack;
    this.lastName = lastName;
    this.phone = phone;
    this.submitButton = submitButton;
  }
  /**
   * The subclass receives the model here from setVariable under BR.requestCallbackViewModel; the
   * annotation permits null.
   */
  public abstract void setViewModel(@Nullable HomeViewModel2 viewModel);
}

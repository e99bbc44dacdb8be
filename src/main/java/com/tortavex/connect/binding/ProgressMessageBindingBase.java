/*
 * Base binding for the progress layout: it exposes the message text view publicly, while the
 * progress bar handed to the constructor is not kept and is reachable only through the root.
 */
package com.tortavex.connect.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressMessageBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView message;

  protected ProgressMessageBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView message, android.widget.ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount
        );
    this.message = message;
  }
}

/*
 * Base binding for the employee layout: its constructor receives the two text views but only
 * forwards the component, root and field count to ViewDataBinding.
 */
package com.tortavex.connect.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmployeeBindingBase extends ViewDataBinding {
  protected EmployeeBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.appcompat.widget.AppCompatTextView employeeNameTv, androidx.appcompat.widget.AppCompatTextView employeeWelcomeTv) {
    super(_bindingComponent, _root, _localFieldCount
        );
  }
}

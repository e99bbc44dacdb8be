/*
 * Wraps an employee layout whose views are only located, not bound. The constructor maps a
 * three-slot array, passes the name and welcome text views to the base class and keeps the root
 * ConstraintLayout privately. With no variables or observed fields, the only pending work after
 * the initial invalidateAll is clearing the dirty flag in executeBindings.
 */
package com.tortavex.connect.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.R;

public class EmployeeBinding extends EmployeeBindingBase  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 0 is taken by the root, hence the array size 3 for two listed IDs.
    sViewsWithIds.put(R.id.employee_welcome_tv, 1);
    sViewsWithIds.put(R.id.employee_name_tv, 2);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  // state
  private long mDirtyFlags = -1L;

  public EmployeeBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private EmployeeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The name view (slot 2) comes before the welcome view (slot 1) to match the base
    // constructor's parameter order.
    super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 1 alone marks the layout dirty, and only hasPendingBindings and executeBindings look
      // at it.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

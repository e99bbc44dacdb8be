/*
 * Binds an alert-dialog layout to the view fields of ButtonsBinding. The constructor maps the
 * inflated tree into a four-slot array, hands the message text view, both buttons and the
 * container to the superclass, then marks itself dirty and requests a rebind. The layout has no
 * variables or observed fields, so executeBindings only clears the dirty flag, and
 * hasPendingBindings is true just between construction (or invalidateAll) and that pass.
 */
package com.tortavex.connect.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.R;

public class AlertDialogBinding extends ButtonsBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The integers are slots in the array that mapBindings fills. Slot 0 is the root, so the array
    // size passed below is 4: three IDs plus the root.
    sViewsWithIds.put(R.id.alert_message, 1);
    sViewsWithIds.put(R.id.alert_positive_button, 2);
    sViewsWithIds.put(R.id.alert_negative_button, 3);
  }

  // state
  private long mDirtyFlags = -1L;

  public AlertDialogBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private AlertDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order, so slot 3 (negative button)
    // is passed before slot 2 (positive button). The 0 is the count of observed local fields.
    super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
    // Clears the container's tag once mapBindings has used it to locate the view, before
    // setRootTag links the root to this binding.
    this.buttonContainer.setTag(null);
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
    // Bit 1 is the only dirty bit, and any non-zero value keeps hasPendingBindings true until
    // executeBindings resets it to 0.
    synchronized(this) {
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

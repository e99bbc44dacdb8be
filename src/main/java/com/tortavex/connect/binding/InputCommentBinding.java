/*
 * Binds a comment-input layout without any data expressions. The layout has a text field inside an
 * input layout, a divider line and a navigation image, and these go to InputFieldBinding. The
 * constructor maps a five-slot array, forwards the four views and keeps the root privately. With
 * no variables or observed fields, executeBindings only clears the dirty flag set by
 * invalidateAll.
 */
package com.tortavex.connect.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.R;

public class InputCommentBinding extends InputFieldBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Four IDs in slots 1 to 4, plus the root in slot 0, give the array size 5.
    sViewsWithIds.put(R.id.inputLayout, 1);
    sViewsWithIds.put(R.id.textComment, 2);
    sViewsWithIds.put(R.id.hline, 3);
    sViewsWithIds.put(R.id.imgNav, 4);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  // state
  private long mDirtyFlags = -1L;

  public InputCommentBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private InputCommentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The divider view (slot 3) and image (slot 4) come before the input layout (slot 1) and edit
    // text (slot 2) to match the superclass parameter order.
    super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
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
      // Bit 1 is the only dirty bit; it stays set until executeBindings runs.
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

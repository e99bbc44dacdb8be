/*
 * Maps an eleven-slot form layout onto FormBindingBase: toolbar, back icon, title, body, header,
 * four edit fields and a submit button. setVariable accepts a HomeViewModel2 under
 * BR.requestCallbackViewModel and passes it to setViewModel, which stores nothing and sets no
 * dirty bit. executeBindings therefore has no values to write and only clears the flags set by
 * invalidateAll.
 */
package com.tortavex.connect.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.R;
import com.tortavex.connect.viewmodel2.HomeViewModel2;

public class FormBinding extends FormBindingBase  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The listed IDs take slots 1 through 10, and slot 0 is the root, giving the size 11 passed to
    // mapBindings.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.iv_back, 2);
    sViewsWithIds.put(R.id.toolbar_title, 3);
    sViewsWithIds.put(R.id.body, 4);
    sViewsWithIds.put(R.id.header_text, 5);
    sViewsWithIds.put(R.id.first_name, 6);
    sViewsWithIds.put(R.id.last_name, 7);
    sViewsWithIds.put(R.id.email, 8);
    sViewsWithIds.put(R.id.phone, 9);
    sViewsWithIds.put(R.id.submit_button, 10);
  }
  // state
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public FormBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Views are passed in the base constructor's parameter order, which is alphabetical by field
    // name, so slot numbers appear out of sequence. For example, email (slot 8) precedes firstName
    // (slot 6).
    super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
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
      // Sets bit 2 as the full-invalidate marker; any non-zero value keeps hasPendingBindings true
      // until executeBindings runs.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public void setViewModel(@Nullable HomeViewModel2 ViewModel) {
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Returns true for the view-model id even though the value is not kept; any other id returns
    // false.
    if (com.tortavex.connect.BR.requestCallbackViewModel == variableId) {
      setViewModel((HomeViewModel2) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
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

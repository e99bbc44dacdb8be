/*
 * Shows a CommentItem's comment text in a row layout. setItem, called directly or through
 * setVariable with BR.commentItem, stores the item, sets dirty bit 1 and schedules a rebind.
 * executeBindings then snapshots and clears the flags under the lock, reads getComment only when
 * bit 1 or the full-invalidate bit 2 is set, and writes the result into commentText. The name and
 * time views are only mapped, never bound here.
 */
package com.tortavex.connect.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.R;
import com.tortavex.connect.models.CommentItem;

public class CommentItemBinding extends CommentItemBindingBase  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // commentText and the root are not listed here; mapBindings still places them in slots 1 and
    // 0, and the constructor clears their tags, giving the array size 4.
    sViewsWithIds.put(R.id.name, 2);
    sViewsWithIds.put(R.id.timeText, 3);
  }
  // views
  @NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat rootLayout;

  // state
  private long mDirtyFlags = -1L;

  public CommentItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private CommentItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
    this.commentText.setTag(null);
    this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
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
      // Bit 2 marks a full invalidate. executeBindings tests mask 3, so either this bit or the
      // item bit 1 triggers the text update.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public void setItem(@Nullable CommentItem Item) {
    // The field is written before the dirty bit is set, so the rebind that follows reads the new
    // item. Null is accepted and leads to a null comment text.
    this.item = Item;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Any other variable id is ignored and reported as not set by returning false.
    if (com.tortavex.connect.BR.commentItem == variableId) {
      setItem((CommentItem) variable);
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
    long dirtyFlags = 0;
    // Flags are copied and zeroed inside the lock, so a setItem that runs during this pass sets a
    // fresh bit and gets its own rebind instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String modelComment = null;
    com.tortavex.connect.models.CommentItem item = this.item;

    // Mask 3 covers bit 1 (item set) and bit 2 (full invalidate); for example, flags 2 after
    // construction give 2 & 3 = 2. With a null item, modelComment stays null and the text view is
    // given null.
    if ((dirtyFlags & 3L) != 0) {



        if (item != null) {
          // read item.comment
		  modelComment = item.getComment();
        }
    }
    if ((dirtyFlags & 3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentText, modelComment);
    }
  }
}

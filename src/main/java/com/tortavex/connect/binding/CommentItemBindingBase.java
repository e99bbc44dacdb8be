/*
 * Abstract holder for the comment row: it keeps the three text views passed by the subclass
 * constructor and the currently bound CommentItem, and leaves setItem to the subclass.
 */
package com.tortavex.connect.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.models.CommentItem;

public abstract class CommentItemBindingBase extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView commentText;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView name;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView timeText;
  // bound data
  protected CommentItem item;
  protected CommentItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.appcompat.widget.AppCompatTextView commentText, androidx.appcompat.widget.AppCompatTextView name
      , androidx.appcompat.widget.AppCompatTextView timeText) {
    super(_bindingComponent, _root, _localFieldCount
        );
    this.commentText = commentText;
    this.name = name;
    this.timeText = timeText;
  }
  /**
   * The shown implementation stores the item in the protected field, sets its dirty bit and
   * requests a rebind; null is allowed.
   */
  public abstract void setItem(@Nullable CommentItem item);
}

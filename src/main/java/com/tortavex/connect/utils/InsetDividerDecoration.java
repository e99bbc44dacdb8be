/*
 * Draws a divider drawable between rows of a RecyclerView, inset 32 pixels from both side edges.
 * getItemOffsets reserves the divider's intrinsic height above every item except adapter position
 * 0. onDraw paints the divider just below each attached child except the last one.
 */
package com.tortavex.connect.utils;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class InsetDividerDecoration extends RecyclerView.ItemDecoration {

  private Drawable divider;

  public InsetDividerDecoration(Drawable divider) {
    this.divider = divider;
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    super.onDraw(c, parent, state);

    int left = 32;
    int right = parent.getWidth() - 32;

    int childCount = parent.getChildCount();
    for(int i=0; i<childCount; i++) {
      // The last attached child is skipped by its position among the visible children, not by
      // adapter position, so no divider is painted under the final visible row.
      if(i == childCount - 1) continue;

      View child = parent.getChildAt(i);

      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

      // The divider starts where this child's bottom margin ends, which lines up with the top
      // offset reserved for the following item.
      int top = child.getBottom() + params.bottomMargin;
      int bottom = top + divider.getIntrinsicHeight();

      divider.setBounds(left, top, right, bottom);
      divider.draw(c);
    }
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
    // No space is reserved when parent.getChildAdapterPosition(view) returns 0; every other child gets the divider
    // height above it.
    if(parent.getChildAdapterPosition(view) == 0) return;

    outRect.top = divider.getIntrinsicHeight();
  }
}

/*
 * Image view that, once a bitmap is set through setImageBitmap, sizes itself to the available
 * width and the bitmap's aspect ratio. Without a bitmap, normal measuring applies.
 */
package com.tortavex.connect.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class ResizableImageView extends AppCompatImageView {

  private Bitmap bitmap;

  public ResizableImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (bitmap != null) {
      int width = View.MeasureSpec.getSize(widthMeasureSpec);
      // With a width of 1080 and a 400x300 bitmap, the height is 1080 * 300 / 400 = 810; integer
      // division truncates any remainder.
      int height = width * bitmap.getHeight() / bitmap.getWidth();
      setMeasuredDimension(width, height);
    } else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }

  @Override
  public void setImageBitmap(Bitmap bm) {
    // Stored so that the next measure pass uses this bitmap's proportions; a null bitmap returns
    // the view to default measuring.
    this.bitmap = bm;
    super.setImageBitmap(bm);
  }
}

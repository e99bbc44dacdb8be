/*
 * Stand-in for com.bvapp.arcmenulibrary.widget.FloatingActionButton (the arc menu library's round
 * button), which no registry serves. Own code, written from the app's calls: a round coloured
 * button with an icon in its middle.
 */
package com.bvapp.arcmenulibrary.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

public class FloatingActionButton extends ImageView {

    public static final int SIZE_NORMAL = 0;
    public static final int SIZE_MINI = 1;

    private final GradientDrawable circle = new GradientDrawable();
    private int sizePx;
    private int iconSizePx = -1;

    public FloatingActionButton(Context context) {
        super(context);
        circle.setShape(GradientDrawable.OVAL);
        setBackground(circle);
        setScaleType(ScaleType.FIT_CENTER);
        setSize(SIZE_NORMAL);
    }

    /**
     * SIZE_NORMAL is 56 dp across, SIZE_MINI 40 dp.
     */
    public void setSize(int size) {
        float density = getResources().getDisplayMetrics().density;
        sizePx = (int) ((size == SIZE_MINI ? 40 : 56) * density);
        updateIconPadding();
        requestLayout();
    }

    /**
     * The icon's width and height in pixels.
     */
    public void setIconSize(int iconSize) {
        iconSizePx = iconSize;
        updateIconPadding();
    }

    public void setIcon(int iconResId) {
        setImageResource(iconResId);
    }

    public void setIcon(Drawable icon) {
        setImageDrawable(icon);
    }

    @Override
    public void setBackgroundColor(int color) {
        circle.setColor(color);
        invalidate();
    }

    /**
     * The button's width and height in pixels.
     */
    public int getIntrinsicHeight() {
        return sizePx;
    }

    private void updateIconPadding() {
        int iconSize = iconSizePx >= 0 ? Math.min(iconSizePx, sizePx) : sizePx / 2;
        int padding = (sizePx - iconSize) / 2;
        setPadding(padding, padding, padding, padding);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(sizePx, widthMeasureSpec), resolveSize(sizePx, heightMeasureSpec));
    }
}

/*
 * Text view whose font size follows a two-finger pinch. When a second pointer goes down, the
 * current finger distance and size are recorded. Later two-pointer events scale that size by 2
 * raised to the distance change over 200 pixels, clamp it, and apply it with a fixed offset of 16.
 */
package com.tortavex.connect.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class PinchToZoomTextView extends AppCompatTextView implements View.OnTouchListener {

    float textSize = 1;
    float startTextSize;
    int startDistance;

    public PinchToZoomTextView(Context context) {
        super(context);
        setTextSize(textSize + 16);
    }

    public PinchToZoomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(textSize + 16);
    }

    public PinchToZoomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextSize(textSize + 16);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events with any pointer count other than two are consumed without changing the size.
        if(event.getPointerCount() != 2) {
            return true;
        }

        int pointerEvent = event.getAction() & MotionEvent.ACTION_MASK;
        int distance = pointerDistance(event);

        if(pointerEvent == MotionEvent.ACTION_POINTER_DOWN) {
            startDistance = distance;
            startTextSize = textSize;
        } else {
            // Spreading the fingers 200 pixels further apart doubles the stored size, and pinching
            // 200 closer halves it; from 1, a +200 change gives 2, shown as 18. The clamp bounds
            // the stored value to 0.1 through 1024, so the displayed size never drops below 16.1.
            float scale = (float) Math.pow(2d, (distance - startDistance) / 200f);
            textSize = Math.min(1024, Math.max(0.1f, startTextSize * scale));
            setTextSize(textSize + 16);
        }

        return true;
    }

    /**
     * Integer-truncated Euclidean distance between the first two pointers; the coordinate
     * differences are also truncated before squaring.
     */
    int pointerDistance(MotionEvent event) {
        int diffX = (int) (event.getX(0) - event.getX(1));
        int diffY = (int) (event.getY(0) - event.getY(1));

        return (int) Math.sqrt((diffX * diffX) + (diffY * diffY));
    }
}

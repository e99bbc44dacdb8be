/*
 * Reports taps and long presses on RecyclerView rows by passing intercepted touch events to a
 * GestureDetector. Taps reach onItemTouch from onInterceptTouchEvent, and long presses reach
 * onItemLongPress from the detector callback, each with the row view and its adapter position.
 */
package com.tortavex.connect.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;
    private ItemClickListener listener;

    public RecyclerItemClickListener(final Context context, final RecyclerView recyclerView, ItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector's onTouchEvent return true on the tap's up
                // event, which triggers onItemTouch.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && listener != null) {
                    // The position can be NO_POSITION if the row is being removed from the
                    // adapter.
                    listener.onItemLongPress(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        if (child != null && listener != null && gestureDetector.onTouchEvent(motionEvent)) {
            listener.onItemTouch(child, recyclerView.getChildAdapterPosition(child), false);
        }
        // Never intercepts, so the list still scrolls and rows still get their events, and
        // isDragging is always false here.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {
    }

    public interface ItemClickListener {
        void onItemLongPress(View view, int position);

        void onItemTouch(View view, int position, boolean isDragging);
    }
}

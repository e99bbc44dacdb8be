/*
 * Drags a puzzle piece by rewriting its RelativeLayout margins, and on release locks it onto its
 * target when it lands close enough. One listener keeps the grab offset between the down and move
 * events of a gesture and counts every event it receives. It tells the callback about the first
 * event and the activity about each snap.
 */
package com.tortavex.connect.jigsaw.controller;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tortavex.connect.jigsaw.widget.PuzzlePieceView;
import com.tortavex.connect.view.jigsaw.activities.GamePlayActivity;

/**
 * DragTouchListener
 * Allows pieces to be dragged and snaps them into place when released near their target
 * Calls TouchCallback#onFirstTouch when the first touch event has been detected
 */
public class DragTouchListener implements View.OnTouchListener{

    /**
     * Finger position minus the piece's margins at ACTION_DOWN, so the same point of the piece
     * stays under the finger while it moves.
     */
    private float touchOffsetX;
    private float touchOffsetY;
    /**
     * Counts every event passed to onTouch, including events on locked pieces, so onFirstTouch
     * fires once per listener and not once per gesture.
     */
    private int touchCount;

    public interface TouchCallback {
        void onFirstTouch(int count);
    }

    private TouchCallback callback;
    private GamePlayActivity activity;

    public DragTouchListener(GamePlayActivity activity, TouchCallback cb) {
        touchCount = 0;
        this.activity = activity;
        this.callback = cb;
    }

    /**
     * Removes the view and re-adds it at index 0, so it is drawn before, and therefore beneath,
     * its siblings. A detached view is left alone.
     */
    public void bringToFront(View child, GamePlayActivity activity){
        ViewGroup parent = (ViewGroup) child.getParent();
        if(null != parent) {
            parent.removeView(child);
            parent.addView(child, 0);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        touchCount++;
        if (touchCount == 1) this.callback.onFirstTouch(touchCount);

        float X = event.getRawX();
        float Y = event.getRawY();

        // diagonal length for item + threshold
        double diagonalLen = Math.sqrt(Math.pow(v.getWidth(), 2) + Math.pow(v.getHeight(), 2));
        // Snap tolerance is a tenth of the piece's diagonal. For a 300x400 piece the diagonal is
        // 500, so it snaps when both offsets are at most 50 px.
        double distCriteria = diagonalLen / 10;

        PuzzlePieceView view = (PuzzlePieceView) v;
        // A locked piece still consumes the event, so it can never start a drag.
        if (!view.movable)
            return true;
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) v.getLayoutParams();

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                touchOffsetX = X - param.leftMargin;
                touchOffsetY = Y - param.topMargin;
                view.bringToFront();
                break;
            }

            case MotionEvent.ACTION_MOVE:
                param.leftMargin = (int) (X - touchOffsetX);
                param.topMargin = (int) (Y - touchOffsetY);
                v.setLayoutParams(param);
                break;


            case MotionEvent.ACTION_UP:
                int deltaX = StrictMath.abs(view.targetLeft - param.leftMargin);
                int deltaY = StrictMath.abs(view.targetTop - param.topMargin);

                // Each axis is checked on its own, so the snap area is a square around the target,
                // not a circle.
                if (deltaX <= distCriteria && deltaY <= distCriteria) {
                    param.leftMargin = view.targetLeft;
                    param.topMargin = view.targetTop;
                    view.setLayoutParams(param);
                    // Clearing movable makes later touches stop at the early return, so a placed
                    // piece stays fixed.
                    view.movable = false;

                    // Re-adding the snapped piece at index 0 draws it under pieces that are still
                    // loose.
                    bringToFront(view, activity);

                    // Runs once for every piece that snaps, not only for the last one.
                    activity.onPuzzleSolved();
                }
                break;
        }
        return true;
    }
}

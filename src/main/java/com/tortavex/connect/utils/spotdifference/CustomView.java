/*
 * Turns touches into found targets for a spot-the-difference picture and draws rings where they
 * were found. Each touch is scaled into the drawable's pixel space and tested against the target
 * points, using a radius of 12 in that space. A hit on a target not yet found marks its flag,
 * stores the raw view coordinates for onDraw and notifies the listener. setSelectAreaPoints must
 * run first: until then touches are ignored, and addSelectedPoint would fail on the null flag
 * array. A repeating 200 ms runnable, started in the constructor, cycles the blink colour and ring
 * size; the view redraws only while blink is set.
 */
package com.tortavex.connect.utils.spotdifference;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tortavex.connect.R;

import java.util.ArrayList;

public class CustomView extends View {
    private Paint paint = new Paint();;
    /**
     * xPoints and yPoints are parallel lists in view coordinates. Index i in both is one drawn
     * point, in the order points were found.
     */
    private ArrayList<Float> xPoints = new ArrayList<>();
    private ArrayList<Float> yPoints = new ArrayList<>();
    private AreaSelectedListener selectedListener;
    private int currentColor = Color.RED;
    /**
     * Holds one flag per entry of selectAreaPoints, at the same index. It stays null until
     * setSelectAreaPoints is called.
     */
    private Boolean[] selectedFlags;
    /**
     * Each entry is "x y", separated by a single space, in the drawable's intrinsic pixel space
     * rather than view space.
     */
    private String[] selectAreaPoints;
    private int[] blinkColors = { Color.parseColor("#903399ff"),Color.parseColor("#aa3399ff") ,Color.parseColor("#cc3399ff"),Color.parseColor("#ee99ff"), Color.parseColor("#3399ff")};
    private boolean blink = false;
    /**
     * After each timer tick this holds 1 to 5. It is set to 0 only on a new hit, so onDraw's ring
     * radius ranges from 20 to 45.
     */
    private int blinkIndex = 0;

    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(6f);
        paint.setColor(currentColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        startBlinkTimer();
    }
    private void startBlinkTimer() {

        // The runnable posts itself again every 200 ms for the life of the view, whether or not
        // blink is set.
        postDelayed(new Runnable() {
            @Override public void run() {
                // The index wraps from 5 back to 0 before the post-increment, so only colours 0 to
                // 4 are read and the array is never overrun.
                if (blinkIndex>4)
                    blinkIndex=0;
                currentColor = blinkColors[blinkIndex++];
                if (blink)
                    invalidate();
                postDelayed(this, 200);
            }
        }, 200);
    }
    /**
     * This is a square test with side 2r around the centre. For centre (100,100) and r 12, it
     * accepts x and y in 88 to 112.
     */
    private boolean isWithinBounds(double cX, double cY, double r, double x, double y) { return x>=(cX-r) && x<=(cX+r) && y>=(cY-r) && y<=(cY+r); }

    /**
     * The point is stored as given, in view coordinates, and position indexes selectedFlags.
     * Clearing blink makes the newest point draw as the static red pair.
     */
    public void addSelectedPoint(int position, float x, float y) {
        selectedFlags[position] = true;
        xPoints.add(x);
        yPoints.add(y);
        blink = false;
        invalidate();
    }
    // bounding-box check first, then the exact circle check
    public boolean isInsideCircle(double centerX, double centerY, double radius, double x, double y) {
        if(isWithinBounds(centerX, centerY, radius, x, y)) {
            double dist = (centerX - x)*(centerX - x) + (centerY - y)*(centerY - y);
            // Squared distances are compared, so no square root is needed, and the edge counts as
            // inside. For centre (100,100) and r 12, point (108,108) gives 128 <= 144 and is
            // inside; (110,110) gives 200 and is outside.
            if(dist <= radius*radius) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the live flag array, not a copy, so later hits show through it and writes by the
     * caller change this view's state.
     */
    public Boolean[] getListSelected() {
        return selectedFlags;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Every point gets red rings of radius 40 and 50. While blink is set, the last point
        // instead gets two rings in the current blink colour, 10 apart, sized from blinkIndex; for
        // example, blinkIndex 3 gives 35 and 45.
        for(int i=0; i<xPoints.size();i++){
            if (i==xPoints.size()-1 && blink) {
                paint.setColor(currentColor);
                float radius = blinkIndex * 5 + 20;
                canvas.drawCircle(xPoints.get(i), yPoints.get(i), radius, paint);
                canvas.drawCircle(xPoints.get(i), yPoints.get(i), radius+10, paint);
                return;
            }
            else {
                paint.setColor(Color.RED);
                canvas.drawCircle(xPoints.get(i), yPoints.get(i), 40, paint);
                canvas.drawCircle(xPoints.get(i), yPoints.get(i), 50, paint);

            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        double tx,ty;
        // Returning false before targets are set leaves the gesture unconsumed.
        if (selectAreaPoints==null)
            return false;

            tx = event.getX();
            ty = event.getY();
            // The touch is scaled by the drawable's intrinsic size over view size before it is
            // compared with the targets. For example, a drawable 500 wide in a view 1000 wide
            // turns x 200 into 100.
            int sourceWidth = getResources().getDrawable(R.drawable.kiger_unmodified).getIntrinsicWidth();
            int sourceHeight = getResources().getDrawable(R.drawable.kiger_unmodified).getIntrinsicHeight();
            String sizeInfo = "sourceWidth:"+sourceWidth+" sourceHeight:"+sourceHeight+" getWidth:"+getWidth()+" getHeight:"+getHeight();
            tx = (tx/getWidth())*sourceWidth;
            ty = (ty / getHeight())*sourceHeight;
            String touchInfo = "txc:"+tx+" ty:"+ty;
            int index = -1;

            // Targets are parsed again on every event. The first one whose circle holds the scaled
            // touch wins, so overlapping targets favour the lower index.
            for (int i=0;i<selectAreaPoints.length;i++) {
                String xyz[] = selectAreaPoints[i].split(" ");
                if (isInsideCircle(Double.parseDouble(xyz[0]),Double.parseDouble(xyz[1]),12d,tx,ty)) {
                    index = i;
                    break;
                }
            }
            // Only a target not yet flagged reacts; once ACTION_DOWN flags it, later events over
            // the same target fall through to return false.
            if (index!=-1 && !selectedFlags[index]) {

                // On ACTION_DOWN the raw view position is stored for drawing. blinkIndex resets so
                // the ring grows from radius 20, and blinking starts.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        selectedFlags[index]=true;

                        String selectionInfo = "listSelected["+index+"] "+selectedFlags[index];
                        xPoints.add(event.getX());
                        yPoints.add(event.getY());
                        blinkIndex=0;
                        blink=true;

                        invalidate();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        performClick();
                        break;
                    default:
                        return false;
                }
                // The listener gets the view id, the target index and raw view coordinates, for
                // DOWN, MOVE and UP alike; other actions have already returned false.
                if (selectedListener!=null) {
                    selectedListener.onAreaSelected(getId(),index,event.getX(),event.getY());
                }
                return true;
            }

        return false;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        return true;
    }

    public void setBlink(boolean blink) {
        this.blink = blink;
    }

    /**
     * Replacing the targets also makes a new flag array with every entry false, so earlier hits no
     * longer count as found.
     */
    public void setSelectAreaPoints(String[] points) {
        selectAreaPoints = points;
        selectedFlags = new Boolean[points.length];
        for (int i=0;i<points.length;i++)
            selectedFlags[i] = false;

    }

    /**
     * The point argument is the index into the array given to setSelectAreaPoints.
     */
    public interface AreaSelectedListener {
        public void onAreaSelected(int id, int point, float x, float y);
    }

    public void setSelectedListener(AreaSelectedListener listener){
        selectedListener = listener;
    }

}

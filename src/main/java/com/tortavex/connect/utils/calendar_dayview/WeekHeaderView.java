/*
 * Keeps a single piece of state, selectedDay, and works out the shown week from it each time
 * through firstDayOfWeek, so changing the selection also moves the strip. Taps replace selectedDay
 * and report it, flings move it by a week and report the new first day, and setSelectedDay changes
 * it silently. Days are compared by their millisecond time, which works because every selection is
 * set to midnight.
 */
package com.tortavex.connect.utils.calendar_dayview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The week strip above the day timeline: the seven days of the selected day's week, the selected
 * one marked. A tap selects a day and is told to the DateSelectedChangeListener; a sideways fling
 * moves the selection a week on or back and is told to the ScrollListener.
 */
public class WeekHeaderView extends View {

    public interface DateSelectedChangeListener {
        void onDateSelectedChange(Calendar oldSelectedDay, Calendar newSelectedDay);
    }

    public interface ScrollListener {
        void onFirstVisibleDayChanged(Calendar newFirstVisibleDay, Calendar oldFirstVisibleDay);
    }

    private final float defaultHeight;
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;

    /**
     * Kept at midnight so that it compares equal, by millisecond time, to the midnight days built
     * in the tap handler and in onDraw.
     */
    private Calendar selectedDay = WeekDayView.startOfDay(Calendar.getInstance());
    private DateSelectedChangeListener dateSelectedChangeListener;
    private ScrollListener scrollListener;

    public WeekHeaderView(Context context) {
        this(context, null);
    }

    public WeekHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        defaultHeight = 56 * density;
        labelPaint.setColor(Color.GRAY);
        labelPaint.setTextSize(12 * density);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        dayPaint.setColor(Color.BLACK);
        dayPaint.setTextSize(16 * density);
        dayPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setColor(Color.rgb(59, 134, 196));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The cell index is the x position divided by the cell width: at a width of 700
                // px, x = 350 gives cell 3. The clamp catches a touch at the far edge, where x
                // equals the width and the index would be 7.
                int index = (int) (e.getX() / (getWidth() / 7f));
                Calendar day = firstDayOfWeek();
                day.add(Calendar.DAY_OF_YEAR, Math.max(0, Math.min(6, index)));
                // Tapping the day that is already selected does nothing and tells no one.
                if (day.getTimeInMillis() != selectedDay.getTimeInMillis()) {
                    Calendar oldDay = selectedDay;
                    selectedDay = day;
                    invalidate();
                    if (dateSelectedChangeListener != null) {
                        // The listener gets a clone of the new day, so changing it cannot alter
                        // the view's selection.
                        dateSelectedChangeListener.onDateSelectedChange(oldDay, (Calendar) day.clone());
                    }
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) > 2 * Math.abs(velocityY)) {
                    Calendar oldFirstDay = firstDayOfWeek();
                    // selectedDay is moved in place by seven days, so the same weekday stays
                    // selected in the new week; the date-selected listener is not told.
                    selectedDay.add(Calendar.DAY_OF_YEAR, velocityX < 0 ? 7 : -7);
                    invalidate();
                    if (scrollListener != null) {
                        // oldFirstDay was taken before the move, so the listener receives the week
                        // starts from both before and after the fling.
                        scrollListener.onFirstVisibleDayChanged(firstDayOfWeek(), oldFirstDay);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    public void setDateSelectedChangeListener(DateSelectedChangeListener listener) {
        dateSelectedChangeListener = listener;
    }

    public void setScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    public Calendar getSelectedDay() {
        return (Calendar) selectedDay.clone();
    }

    /**
     * Selects the day (and shows its week) without telling the listeners.
     */
    public void setSelectedDay(Calendar day) {
        selectedDay = WeekDayView.startOfDay(day);
        invalidate();
    }

    private Calendar firstDayOfWeek() {
        Calendar first = (Calendar) selectedDay.clone();
        // Days back to the locale's first day of the week: with weeks starting Monday (2) and
        // Sunday (1) selected, (1 - 2 + 7) % 7 = 6.
        int offset = (first.get(Calendar.DAY_OF_WEEK) - first.getFirstDayOfWeek() + 7) % 7;
        first.add(Calendar.DAY_OF_YEAR, -offset);
        return first;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height defaults to 56 dp unless the parent's measure spec limits it; width follows the
        // spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) defaultHeight, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / 7f;
        float height = getHeight();
        // The short weekday names follow the device's default locale.
        SimpleDateFormat weekDayFormat = new SimpleDateFormat("EEE", Locale.getDefault());
        Calendar day = firstDayOfWeek();
        for (int i = 0; i < 7; i++) {
            float centreX = cellWidth * i + cellWidth / 2;
            canvas.drawText(weekDayFormat.format(day.getTime()), centreX, height / 3, labelPaint);
            float dayY = height * 3 / 4;
            // The selected day is drawn as a filled circle behind its number, which is then
            // painted white.
            if (day.getTimeInMillis() == selectedDay.getTimeInMillis()) {
                canvas.drawCircle(centreX, dayY - dayPaint.getTextSize() / 3, dayPaint.getTextSize(), selectedPaint);
                // dayPaint is shared by every cell, so both branches must set its colour, or the
                // white would carry over to the cells that follow.
                dayPaint.setColor(Color.WHITE);
            } else {
                dayPaint.setColor(Color.BLACK);
            }
            canvas.drawText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)), centreX, dayY, dayPaint);
            // Steps the day forward for the next cell, so the seven cells show seven consecutive
            // days starting from firstDayOfWeek.
            day.add(Calendar.DAY_OF_YEAR, 1);
        }
    }
}

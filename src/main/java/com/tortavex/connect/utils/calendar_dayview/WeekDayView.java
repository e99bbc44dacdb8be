/*
 * Draws the shown day in onDraw from three pieces of state: currentDay, the month list cached by
 * dayEvents under loadedYear and loadedMonth, and scrollOffset. placeEvents rebuilds the block
 * layout from scratch on every draw and on every tap, so the rectangles always reflect the current
 * width and scroll. Scroll gestures and goToDate only change scrollOffset and invalidate, and
 * onDraw clamps the value before drawing. Because block widths depend on getWidth, the layout is
 * only meaningful once the view has been measured.
 */
package com.tortavex.connect.utils.calendar_dayview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * A one-day timeline: a header with the day, an hour column and the day's events laid out as
 * blocks, side by side where they overlap. The events come a month at a time from the
 * MonthChangeListener (month 1 to 12). Dragging up and down scrolls the hours, a sideways fling
 * moves to the next or previous day, and a tap on a block is told to the EventClickListener.
 */
public class WeekDayView extends View {

    /**
     * Called only when the shown day enters a different month than the cached one; a null return
     * is treated as an empty list.
     */
    public interface MonthChangeListener {
        List<WeekViewEvent> onMonthChange(int newYear, int newMonth);
    }

    public interface EventClickListener {
        /**
         * eventRect is in view coordinates, so it already includes the current scroll.
         */
        void onEventClick(WeekViewEvent event, RectF eventRect);
    }

    /**
     * Only goToDate calls these methods, and each call passes clones of the new day.
     */
    public interface ScrollListener {
        void onFirstVisibleDayChanged(Calendar newFirstVisibleDay, Calendar oldFirstVisibleDay);

        void onDayScrolled(Calendar currentDay);
    }

    private final float headerHeight;
    private final float timeColumnWidth;
    private final float hourHeight;
    private final float padding;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint headerPaint = new Paint();
    private final Paint eventPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint headerTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint timeTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint eventTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;

    /**
     * Always kept at midnight through startOfDay, so day comparisons can rely on YEAR and
     * DAY_OF_YEAR.
     */
    private Calendar currentDay = startOfDay(Calendar.getInstance());
    /**
     * A value of -1 matches no real year, so the first call to dayEvents always asks the listener.
     */
    private int loadedYear = -1;
    private int loadedMonth = -1;
    private List<WeekViewEvent> monthEvents = new ArrayList<>();
    /**
     * Pixels of the timeline scrolled up under the header; 0 puts midnight directly below the
     * header.
     */
    private float scrollOffset;
    private MonthChangeListener monthChangeListener;
    private EventClickListener eventClickListener;
    private ScrollListener scrollListener;
    private DateTimeInterpreter dateTimeInterpreter;

    public WeekDayView(Context context) {
        this(context, null);
    }

    public WeekDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are given in dp and scaled by density; at density 2 an hour is 120 px, so the full
        // day is 2880 px tall.
        headerHeight = 40 * density;
        timeColumnWidth = 56 * density;
        hourHeight = 60 * density;
        padding = 4 * density;
        linePaint.setColor(Color.LTGRAY);
        headerPaint.setColor(Color.WHITE);
        headerTextPaint.setColor(Color.BLACK);
        headerTextPaint.setTextSize(16 * density);
        timeTextPaint.setColor(Color.GRAY);
        timeTextPaint.setTextSize(12 * density);
        eventTextPaint.setColor(Color.WHITE);
        eventTextPaint.setTextSize(12 * density);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down is what lets the detector go on to report scroll, fling
                // and tap for the rest of the gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, which raises the offset and
                // brings later hours into view.
                scrollOffset += distanceY;
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only a clearly sideways fling, more than twice as fast horizontally as
                // vertically, changes the day; a leftward fling (negative velocityX) goes to the
                // next day.
                if (Math.abs(velocityX) > 2 * Math.abs(velocityY)) {
                    Calendar day = (Calendar) currentDay.clone();
                    day.add(Calendar.DAY_OF_YEAR, velocityX < 0 ? 1 : -1);
                    goToDate(day);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (eventClickListener != null) {
                    for (PlacedEvent placed : placeEvents()) {
                        // Taps on the header are ignored, even where a block scrolled partly above
                        // it still has its rectangle there.
                        if (e.getY() > headerHeight && placed.rect.contains(e.getX(), e.getY())) {
                            eventClickListener.onEventClick(placed.event, placed.rect);
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Works on a clone, so the caller's Calendar is left unchanged; WeekHeaderView uses it as
     * well.
     */
    static Calendar startOfDay(Calendar day) {
        Calendar start = (Calendar) day.clone();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        return start;
    }

    public void setMonthChangeListener(MonthChangeListener listener) {
        monthChangeListener = listener;
        // Resetting loadedYear makes the next dayEvents call fetch again from the new listener,
        // even for the month already cached.
        loadedYear = -1;
        invalidate();
    }

    public void setOnEventClickListener(EventClickListener listener) {
        eventClickListener = listener;
    }

    public void setScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    public void setDateTimeInterpreter(DateTimeInterpreter interpreter) {
        dateTimeInterpreter = interpreter;
        invalidate();
    }

    /**
     * Shows the given day, scrolled to its first event (8:00 when it has none), and tells the
     * scroll listener.
     */
    public void goToDate(Calendar date) {
        Calendar oldDay = currentDay;
        currentDay = startOfDay(date);
        // -1 means no event has been seen yet; with events at 9:30 and 7:15, firstMinute ends at
        // 435.
        int firstMinute = -1;
        for (WeekViewEvent event : dayEvents()) {
            int start = minuteOfDay(event.getStartTime());
            firstMinute = firstMinute < 0 ? start : Math.min(firstMinute, start);
        }
        if (firstMinute < 0) {
            firstMinute = 8 * 60;
        }
        // 435 minutes at 120 px per hour gives 870 px; onDraw later clamps this to the scrollable
        // range.
        scrollOffset = firstMinute / 60f * hourHeight;
        invalidate();
        if (scrollListener != null) {
            scrollListener.onFirstVisibleDayChanged((Calendar) currentDay.clone(), oldDay);
            scrollListener.onDayScrolled((Calendar) currentDay.clone());
        }
    }

    /**
     * The events of the shown day, taken from its month as the listener gives it.
     */
    private List<WeekViewEvent> dayEvents() {
        int year = currentDay.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to match the 1 to 12 months the listener
        // expects.
        int month = currentDay.get(Calendar.MONTH) + 1;
        // The listener's list is reused for every day of the same month, so changed events of that
        // month appear only after the listener is set again.
        if (year != loadedYear || month != loadedMonth) {
            loadedYear = year;
            loadedMonth = month;
            List<WeekViewEvent> events = monthChangeListener == null ? null : monthChangeListener.onMonthChange(year, month);
            monthEvents = events == null ? new ArrayList<>() : events;
        }
        List<WeekViewEvent> day = new ArrayList<>();
        for (WeekViewEvent event : monthEvents) {
            Calendar start = event.getStartTime();
            // Events are matched by the year and day of year of their start, so an event that
            // began the evening before is not shown; events without a start are skipped.
            if (start != null && start.get(Calendar.YEAR) == year
                    && start.get(Calendar.DAY_OF_YEAR) == currentDay.get(Calendar.DAY_OF_YEAR)) {
                day.add(event);
            }
        }
        return day;
    }

    private static int minuteOfDay(Calendar time) {
        return time.get(Calendar.HOUR_OF_DAY) * 60 + time.get(Calendar.MINUTE);
    }

    /**
     * The last minute of the event on its start day, at least 15 minutes after its start.
     */
    private static int endMinute(WeekViewEvent event) {
        // Examples: 10:00 to 10:05 gives 615 (start 600 plus 15); 23:50 to 00:30 on the next day
        // gives 1440; a null end gives start plus 15.
        int start = minuteOfDay(event.getStartTime());
        Calendar end = event.getEndTime();
        int endMinute = end == null ? start : minuteOfDay(end);
        if (end != null && startOfDay(end).after(startOfDay(event.getStartTime()))) {
            endMinute = 24 * 60;
        }
        return Math.max(endMinute, start + 15);
    }

    private static final class PlacedEvent {
        final WeekViewEvent event;
        final RectF rect;

        PlacedEvent(WeekViewEvent event, RectF rect) {
            this.event = event;
            this.rect = rect;
        }
    }

    /**
     * Lays the day's events out in view coordinates: events that overlap, directly or through
     * others, form a group whose width is shared by as many columns as the group needs.
     */
    private List<PlacedEvent> placeEvents() {
        List<WeekViewEvent> events = dayEvents();
        // Sorting by start is what allows placeEvents to close a group as soon as an event starts
        // after every end seen so far; ties are ordered by end.
        Collections.sort(events, (a, b) -> minuteOfDay(a.getStartTime()) != minuteOfDay(b.getStartTime())
                ? minuteOfDay(a.getStartTime()) - minuteOfDay(b.getStartTime())
                : endMinute(a) - endMinute(b));
        List<PlacedEvent> placed = new ArrayList<>();
        List<WeekViewEvent> group = new ArrayList<>();
        int groupEnd = -1;
        for (WeekViewEvent event : events) {
            // An event starting exactly when the group ends (10:00 after an end of 10:00) opens a
            // new group and so gets the full width.
            if (!group.isEmpty() && minuteOfDay(event.getStartTime()) >= groupEnd) {
                placeGroup(group, placed);
                group.clear();
            }
            group.add(event);
            // groupEnd is not reset between groups; this works because a new group's first event
            // ends at least 15 minutes after a start that is already at or past the old groupEnd.
            groupEnd = Math.max(groupEnd, endMinute(event));
        }
        // Places the last open group; for a day with no events placeGroup returns at once.
        placeGroup(group, placed);
        return placed;
    }

    private void placeGroup(List<WeekViewEvent> group, List<PlacedEvent> placed) {
        if (group.isEmpty()) {
            return;
        }
        // Holds the end minute of the last event in each column; each event takes the first column
        // that is free by its start. A 9:00-10:00, B 9:30-11:00 and C 10:00-10:30 give A and C
        // column 0 and B column 1, so two columns.
        List<Integer> columnEnds = new ArrayList<>();
        int[] columns = new int[group.size()];
        for (int i = 0; i < group.size(); i++) {
            int start = minuteOfDay(group.get(i).getStartTime());
            int column = 0;
            while (column < columnEnds.size() && columnEnds.get(column) > start) {
                column++;
            }
            if (column == columnEnds.size()) {
                columnEnds.add(endMinute(group.get(i)));
            } else {
                columnEnds.set(column, endMinute(group.get(i)));
            }
            columns[i] = column;
        }
        // All blocks in the group share the width equally, and each loses padding on its right as
        // a gap.
        float columnWidth = (getWidth() - timeColumnWidth - padding) / columnEnds.size();
        for (int i = 0; i < group.size(); i++) {
            WeekViewEvent event = group.get(i);
            float left = timeColumnWidth + columns[i] * columnWidth;
            // For example, at density 2 (header 80 px, hour 120 px), 9:30 with scrollOffset 960
            // gives 80 + 1140 - 960 = 260 px.
            float top = headerHeight + minuteOfDay(event.getStartTime()) / 60f * hourHeight - scrollOffset;
            float bottom = headerHeight + endMinute(event) / 60f * hourHeight - scrollOffset;
            placed.add(new PlacedEvent(event, new RectF(left, top, left + columnWidth - padding, bottom)));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector is tried first; View's own handling runs only when the detector does not
        // consume the event.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // The largest offset lets the 24:00 line reach the bottom edge; it is 0 when the whole day
        // fits in the view.
        float maxScroll = Math.max(0, headerHeight + 24 * hourHeight - height);
        // Clamping happens here because the scroll handler and goToDate set the offset without
        // limits.
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll));

        canvas.save();
        // Clipping below the header keeps lines and blocks scrolled upward from drawing over it;
        // the header is painted after the restore.
        canvas.clipRect(0, headerHeight, width, height);
        for (int hour = 0; hour < 24; hour++) {
            float y = headerHeight + hour * hourHeight - scrollOffset;
            canvas.drawLine(timeColumnWidth, y, width, y, linePaint);
            // Without an interpreter, labels are zero-padded hours such as "07:00".
            String label = dateTimeInterpreter != null ? dateTimeInterpreter.interpretTime(hour) : String.format("%02d:00", hour);
            canvas.drawText(label, padding, y + timeTextPaint.getTextSize(), timeTextPaint);
        }
        for (PlacedEvent placed : placeEvents()) {
            RectF rect = placed.rect;
            // A colour of 0 counts as unset, and the block falls back to a fixed blue.
            eventPaint.setColor(placed.event.getColor() != 0 ? placed.event.getColor() : Color.rgb(59, 134, 196));
            canvas.drawRect(rect, eventPaint);
            String name = placed.event.getName() == null ? "" : placed.event.getName();
            // Kept at least 1 px, because StaticLayout needs a positive width even for very narrow
            // blocks.
            int textWidth = (int) Math.max(1, rect.width() - 2 * padding);
            StaticLayout layout = StaticLayout.Builder.obtain(name, 0, name.length(), eventTextPaint, textWidth)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL).build();
            canvas.save();
            // Clipping to the block stops long names from spilling below or beside it.
            canvas.clipRect(rect);
            canvas.translate(rect.left + padding, rect.top + padding);
            layout.draw(canvas);
            canvas.restore();
        }
        canvas.restore();

        canvas.drawRect(0, 0, width, headerHeight, headerPaint);
        String title;
        if (dateTimeInterpreter != null) {
            String weekDay = dateTimeInterpreter.interpretWeekDay(currentDay.get(Calendar.DAY_OF_WEEK));
            // A null week-day name leaves only the interpreted date.
            title = (weekDay == null ? "" : weekDay + " ") + dateTimeInterpreter.interpretDate((Calendar) currentDay.clone());
        } else {
            // Shows the short weekday, day of month, short month name and year in the default
            // locale.
            title = String.format("%1$ta %1$te %1$tb %1$tY", currentDay);
        }
        // The baseline sits a third of the text size below the header's middle, which roughly
        // centres the text vertically.
        canvas.drawText(title, timeColumnWidth, headerHeight / 2 + headerTextPaint.getTextSize() / 3, headerTextPaint);
        canvas.drawLine(0, headerHeight, width, headerHeight, linePaint);
    }
}

// Stand-in for material-calendarview 2.x (com.prolificinteractive:material-calendarview), which no
// registry here serves: only the members the app calls, written from its callers.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.format.DayFormatter;
import com.prolificinteractive.materialcalendarview.format.DefaultDayFormatter;
import com.prolificinteractive.materialcalendarview.format.MonthYearTitleFormatter;
import com.prolificinteractive.materialcalendarview.format.TitleFormatter;
import com.prolificinteractive.materialcalendarview.format.WeekDayFormatter;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * A month view: a header with the month title and previous/next arrows, a row of week-day labels
 * and a six-week grid of days. Days are decorated by DayViewDecorators, one day can be selected,
 * and listeners hear of taps on days and of month changes. The labels come from the format/
 * classes (MonthYearTitleFormatter, DefaultDayFormatter, WeekDayFormatter.DEFAULT).
 */
public class MaterialCalendarView extends LinearLayout {

    private static final int DAYS_SHOWN = 42;

    private final TextView titleView;
    private final DayView[] dayViews = new DayView[DAYS_SHOWN];
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private final TitleFormatter titleFormatter = new MonthYearTitleFormatter();
    private final DayFormatter dayFormatter = new DefaultDayFormatter();
    private final DayOfWeek firstDayOfWeek;

    private LocalDate shownMonth;
    private CalendarDay selectedDate;
    private int showOtherDates = 0;
    private boolean allowClickDaysOutsideCurrentMonth = true;
    private OnDateSelectedListener dateSelectedListener;
    private OnMonthChangedListener monthChangedListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    /**
     * The superclass alone receives attrs; the library reads its own XML attributes (first day of
     * week, which other dates to show and the like) from them, and this stub ignores all of those.
     */
    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int cellHeight = Math.round(44 * getResources().getDisplayMetrics().density);

        // Java's Calendar numbers Sunday 1 to Saturday 7; DayOfWeek numbers Monday 1 to Sunday 7.
        int calendarFirstDay = Calendar.getInstance().getFirstDayOfWeek();
        firstDayOfWeek = DayOfWeek.of((calendarFirstDay + 5) % 7 + 1);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView previousButton = arrow(context, "\u2039");
        // Months change here only through these arrows and setCurrentDate. The library's calendar
        // also pages between months by swiping, which this stub does not do.
        previousButton.setOnClickListener(v -> showMonth(shownMonth.minusMonths(1)));
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        TextView nextButton = arrow(context, "\u203A");
        nextButton.setOnClickListener(v -> showMonth(shownMonth.plusMonths(1)));
        header.addView(previousButton, new LayoutParams(cellHeight, cellHeight));
        header.addView(titleView, new LayoutParams(0, cellHeight, 1));
        header.addView(nextButton, new LayoutParams(cellHeight, cellHeight));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout weekDays = new LinearLayout(context);
        weekDays.setOrientation(HORIZONTAL);
        for (int i = 0; i < 7; i++) {
            TextView label = new TextView(context);
            label.setGravity(Gravity.CENTER);
            label.setText(WeekDayFormatter.DEFAULT.format(firstDayOfWeek.plus(i)));
            weekDays.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekDays, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        for (int row = 0; row < DAYS_SHOWN / 7; row++) {
            LinearLayout week = new LinearLayout(context);
            week.setOrientation(HORIZONTAL);
            for (int column = 0; column < 7; column++) {
                DayView dayView = new DayView(context);
                dayView.setOnClickListener(this::onDayClicked);
                dayViews[row * 7 + column] = dayView;
                week.addView(dayView, new LayoutParams(0, cellHeight, 1));
            }
            addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        shownMonth = LocalDate.now().withDayOfMonth(1);
        layoutMonth();
    }

    private static TextView arrow(Context context, String text) {
        TextView arrow = new TextView(context);
        arrow.setText(text);
        arrow.setGravity(Gravity.CENTER);
        arrow.setTextSize(24);
        return arrow;
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        dateSelectedListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        monthChangedListener = listener;
    }

    /**
     * Selects the day (the only selected one) without moving the shown month.
     */
    public void setSelectedDate(CalendarDay day) {
        selectedDate = day;
        invalidateDecorators();
    }

    public void clearSelection() {
        selectedDate = null;
        invalidateDecorators();
    }

    /**
     * Shows the month of the given day; a change of month is told to the month listener.
     */
    public void setCurrentDate(CalendarDay day) {
        if (day != null) {
            showMonth(day.getDate().withDayOfMonth(1));
        }
    }

    public void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
        invalidateDecorators();
    }

    public void addDecorators(DayViewDecorator... decorators) {
        this.decorators.addAll(Arrays.asList(decorators));
        invalidateDecorators();
    }

    public void removeDecorators() {
        decorators.clear();
        invalidateDecorators();
    }

    /**
     * Asks every decorator again about every shown day and redraws them.
     */
    public void invalidateDecorators() {
        for (DayView dayView : dayViews) {
            DayViewFacade facade = new DayViewFacade();
            for (DayViewDecorator decorator : decorators) {
                if (decorator.shouldDecorate(dayView.day)) {
                    decorator.decorate(facade);
                }
            }
            dayView.apply(dayFormatter.format(dayView.day), facade, dayView.day.equals(selectedDate));
        }
    }

    public void setHeaderTextAppearance(int resId) {
        titleView.setTextAppearance(resId);
    }

    public void setDateTextAppearance(int resId) {
        for (DayView dayView : dayViews) {
            dayView.setTextAppearance(resId);
        }
        invalidateDecorators();
    }

    public void setAllowClickDaysOutsideCurrentMonth(boolean enabled) {
        allowClickDaysOutsideCurrentMonth = enabled;
        layoutMonth();
    }

    /**
     * 0 hides the days of the neighbouring months; any other value shows them faded.
     */
    public void setShowOtherDates(int showOtherDates) {
        // The library treats this value as bit flags (other months, out-of-range days, decorated
        // disabled days), and only the other-months bit shows neighbouring days there. Here any
        // nonzero value shows them, even one without that bit.
        this.showOtherDates = showOtherDates;
        layoutMonth();
    }

    private void showMonth(LocalDate firstOfMonth) {
        if (firstOfMonth.equals(shownMonth)) {
            return;
        }
        shownMonth = firstOfMonth;
        layoutMonth();
        if (monthChangedListener != null) {
            monthChangedListener.onMonthChanged(this, CalendarDay.from(shownMonth));
        }
    }

    private void layoutMonth() {
        titleView.setText(titleFormatter.format(CalendarDay.from(shownMonth)));
        int offset = (shownMonth.getDayOfWeek().getValue() - firstDayOfWeek.getValue() + 7) % 7;
        LocalDate first = shownMonth.minusDays(offset);
        for (int i = 0; i < DAYS_SHOWN; i++) {
            DayView dayView = dayViews[i];
            LocalDate date = first.plusDays(i);
            dayView.day = CalendarDay.from(date);
            boolean inMonth = date.getMonthValue() == shownMonth.getMonthValue();
            dayView.setVisibility(inMonth || showOtherDates != 0 ? View.VISIBLE : View.INVISIBLE);
            dayView.setAlpha(inMonth ? 1f : 0.4f);
            dayView.setEnabled(inMonth || (showOtherDates != 0 && allowClickDaysOutsideCurrentMonth));
        }
        invalidateDecorators();
    }

    /**
     * A tap on a day of a neighbouring month only selects it here. When clicks outside the month
     * are allowed, the library also pages the calendar to that day's month.
     */
    private void onDayClicked(View view) {
        CalendarDay day = ((DayView) view).day;
        selectedDate = day;
        invalidateDecorators();
        if (dateSelectedListener != null) {
            dateSelectedListener.onDateSelected(this, day, true);
        }
    }

    /**
     * One day cell: the decorators' background, then their mark (or a plain disc when the day is
     * selected and has no mark), then the label with their spans.
     */
    private static final class DayView extends TextView {

        CalendarDay day;
        private Drawable background;
        private Drawable mark;
        private boolean selected;
        private final Paint selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        DayView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            selectionPaint.setColor(0x553F51B5);
        }

        void apply(String label, DayViewFacade facade, boolean selected) {
            SpannableString text = new SpannableString(label);
            for (Object span : facade.spans) {
                text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            setText(text);
            background = facade.backgroundDrawable;
            mark = facade.selectionDrawable;
            this.selected = selected;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int width = getWidth();
            int height = getHeight();
            if (background != null) {
                background.setBounds(0, 0, width, height);
                background.draw(canvas);
            }
            if (mark != null) {
                mark.setBounds(0, 0, width, height);
                mark.draw(canvas);
            } else if (selected) {
                canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f - 2, selectionPaint);
            }
            super.onDraw(canvas);
        }
    }
}

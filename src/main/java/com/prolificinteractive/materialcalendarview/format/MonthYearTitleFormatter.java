/*
 * Builds the calendar header title by formatting a CalendarDay's date with a DateTimeFormatter.
 * The default pattern "LLLL yyyy" gives the standalone full month name and a four-digit year.
 */
package com.prolificinteractive.materialcalendarview.format;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.threeten.bp.format.DateTimeFormatter;

/**
 * Provides the default title format in the calendar header.
 */
public class MonthYearTitleFormatter implements TitleFormatter {

    private final DateTimeFormatter formatter;

    public MonthYearTitleFormatter() {
        this(DateTimeFormatter.ofPattern("LLLL yyyy"));
    }

    public MonthYearTitleFormatter(DateTimeFormatter formatter) {
        this.formatter = formatter;
    }

    @Override
    public CharSequence format(CalendarDay day) {
        return formatter.format(day.getDate());
    }
}

/*
 * Turns a CalendarDay into its day-of-month label by handing its date to a DateTimeFormatter. The
 * default pattern is "d" in the default locale, so the 5th becomes "5".
 */
package com.prolificinteractive.materialcalendarview.format;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.threeten.bp.format.DateTimeFormatter;

import java.util.Locale;

/**
 * Provides the default day labels format.
 */
public class DefaultDayFormatter implements DayFormatter {

    private final DateTimeFormatter formatter;

    public DefaultDayFormatter() {
        this(DateTimeFormatter.ofPattern("d", Locale.getDefault()));
    }

    public DefaultDayFormatter(DateTimeFormatter formatter) {
        this.formatter = formatter;
    }

    @Override
    public String format(CalendarDay day) {
        return formatter.format(day.getDate());
    }
}

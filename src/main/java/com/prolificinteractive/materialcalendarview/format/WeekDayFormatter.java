package com.prolificinteractive.materialcalendarview.format;

import androidx.annotation.NonNull;

import org.threeten.bp.DayOfWeek;

/**
 * Format dates for week days
 */
public interface WeekDayFormatter {

    /**
     * The default formatter, which returns the short display name of the day
     */
    WeekDayFormatter DEFAULT = new ShortWeekDayFormatter();

    /**
     * Format dates for use in the labels of week days.
     *
     * @param dayOfWeek the day of week
     * @return the formatted dayOfWeek in a CharSequence, null is not allowed
     */
    @NonNull
    CharSequence format(@NonNull DayOfWeek dayOfWeek);
}

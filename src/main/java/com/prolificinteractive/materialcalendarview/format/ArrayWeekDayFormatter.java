package com.prolificinteractive.materialcalendarview.format;

import androidx.annotation.NonNull;

import org.threeten.bp.DayOfWeek;

/** Provide an easy mechanism to set the day of week labels in the calendar instead of defaulting to the Locale */
public class ArrayWeekDayFormatter implements WeekDayFormatter {

    /**
     * Holds the labels as passed, Monday first; format indexes them by ISO day number, so exactly
     * seven are needed.
     */
    private final CharSequence[] weekDayLabels;

    /**
     * Instantiates a new Week day formatter.
     *  @param weekDayLabels the desired week day labels for the calendar
     */
    public ArrayWeekDayFormatter(CharSequence[] weekDayLabels) {
        if(weekDayLabels == null) {
            throw new IllegalArgumentException("Cannot be null");
        }

        if(weekDayLabels.length != 7) {
            throw new IllegalArgumentException("Array must contain exactly 7 elements");
        }
        this.weekDayLabels = weekDayLabels;
    }

    @Override
    public CharSequence format(@NonNull DayOfWeek dayOfWeek) {
        // getValue runs 1 (Monday) to 7 (Sunday), so MONDAY reads index 0 and SUNDAY index 6.
        return weekDayLabels[dayOfWeek.getValue() - 1];
    }
}

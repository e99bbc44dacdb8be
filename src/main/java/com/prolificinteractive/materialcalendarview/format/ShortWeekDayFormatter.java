/*
 * Labels each weekday with its short display name, reading the default locale on every call so
 * that a locale change shows on the next format.
 */
package com.prolificinteractive.materialcalendarview.format;

import androidx.annotation.NonNull;

import java.util.Locale;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.format.TextStyle;

/**
 * The default formatter for week day labels
 */
public final class ShortWeekDayFormatter implements WeekDayFormatter {

    @Override
    public CharSequence format(@NonNull DayOfWeek dayOfWeek) {
        return dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault());
    }
}

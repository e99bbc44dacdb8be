package com.tortavex.connect.utils.calendar_dayview;

import java.util.Calendar;

/**
 * Gives WeekDayView its texts: the day shown in its header, the hour labels of its time column
 * and the week-day name (1 Sunday to 7 Saturday, as Calendar numbers them).
 */
public interface DateTimeInterpreter {

    String interpretDate(Calendar date);

    String interpretTime(int hour);

    String interpretWeekDay(int dayOfWeek);
}

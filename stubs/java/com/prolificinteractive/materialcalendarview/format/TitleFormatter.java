// Stand-in for material-calendarview 2.x (com.prolificinteractive:material-calendarview), which no
// registry here serves: only the members the app's format/ files implement.
package com.prolificinteractive.materialcalendarview.format;

import com.prolificinteractive.materialcalendarview.CalendarDay;

/**
 * Formats the month title of the calendar header.
 */
public interface TitleFormatter {

    CharSequence format(CalendarDay day);
}

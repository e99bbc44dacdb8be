// Stand-in for material-calendarview 2.x (com.prolificinteractive:material-calendarview), which no
// registry here serves: only the members the app's format/ files implement.
package com.prolificinteractive.materialcalendarview.format;

import com.prolificinteractive.materialcalendarview.CalendarDay;

/**
 * Formats the label of one day cell.
 */
public interface DayFormatter {

    String format(CalendarDay day);
}

// Stand-in for material-calendarview 2.x (com.prolificinteractive:material-calendarview), which no
// registry here serves: only the members the app calls, written from its callers.
package com.prolificinteractive.materialcalendarview;

/**
 * Told when the user taps a day.
 */
public interface OnDateSelectedListener {

    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}

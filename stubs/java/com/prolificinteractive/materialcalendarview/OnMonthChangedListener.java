// Stand-in for material-calendarview 2.x (com.prolificinteractive:material-calendarview), which no
// registry here serves: only the members the app calls, written from its callers.
package com.prolificinteractive.materialcalendarview;

/**
 * Told when the shown month changes; date is the first day of the new month.
 */
public interface OnMonthChangedListener {

    void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}

// Stand-in for material-calendarview 2.x (com.prolificinteractive:material-calendarview), which no
// registry here serves: only the members the app calls, written from its callers.
package com.prolificinteractive.materialcalendarview;

/**
 * Decorates the days for which shouldDecorate answers true, through a DayViewFacade.
 */
public interface DayViewDecorator {

    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}

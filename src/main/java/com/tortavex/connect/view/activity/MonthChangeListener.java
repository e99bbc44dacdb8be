/*
 * Reacts to the calendar widget's month swipes by updating the hosting activity's month and year
 * state. It either redraws the current event category or reloads events when the year changes. The
 * work runs after a short delay on a Handler. It reads and writes fields of the activity directly,
 * so those fields must be initialised before the first month change.
 */
package com.tortavex.connect.view.activity;

import android.os.Handler;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.tortavex.connect.jigsaw.controller.ProgressDialogHelper;

class MonthChangeListener implements OnMonthChangedListener {

    final CalendarMonthViewActivity activity;

    MonthChangeListener(CalendarMonthViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        // Waits 300 ms and then runs the update on the looper of the thread that delivered the
        // month change.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The month is stored before the year check, so either branch works with the month
                // just shown.
                activity.currentMonth = date.getMonth();
                CalendarDay dateSelected = date;
                // Events are reloaded only when the year changes; otherwise the current category is shown again.
                if (dateSelected.getYear() == activity.currentYear) {
                    // Category names are matched ignoring case; a category other than these three
                    // leaves the view unchanged.
                    if (activity.currentCategory.equalsIgnoreCase("payroll")) {
                        activity.showPayrollEvents();
                    } else if (activity.currentCategory.equalsIgnoreCase("holiday")) {
                        activity.showHolidayEvents();
                    } else if (activity.currentCategory.equalsIgnoreCase("custom")) {
                        activity.showCustomEvents();
                    }
                } else {
                    // The dialog is kept on the activity, so code there can dismiss it once
                    // loading finishes.
                    activity.loadingDialog = new ProgressDialogHelper(activity);
                    activity.loadingDialog.showWithMessage(false,"Preparing Calendar, Please Wait...");
                    activity.loadEvents(date.getYear());
                }
                // The year is updated only after the comparison. Moving from the last month of one
                // year to the first of the next reloads events once, and the next swipe inside
                // that year only redraws.
                activity.currentYear = date.getYear();
            }
        }, 300);
    }
}

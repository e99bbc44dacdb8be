/*
 * Applies calendar decoration to every day in a fixed set of event days. The library calls
 * shouldDecorate for each day to pick the days, then calls decorate to style them. Event days get
 * bold text. dotMode and dotCount choose between the one background drawable passed in and a dot
 * image set as the selection drawable over a shared event circle.
 */
package com.tortavex.connect.view.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.tortavex.connect.R;

import java.util.HashSet;
import java.util.List;

public class DayDecorator implements DayViewDecorator {
    /**
     * Stored as a hash set so the per-day lookup in shouldDecorate stays a constant-time
     * membership test.
     */
    private HashSet<CalendarDay> eventDays;
    private int drawableRes;
    Context context;
    private int dotMode;
    private int dotCount;

    public DayDecorator(Context context, int drawableRes, List<CalendarDay> eventDays, int dotMode, int dotCount) {
        this.context = context;
        this.drawableRes = drawableRes;
        // Copies the list, so later changes to the caller's list do not change which days are
        // decorated; duplicate days in the list collapse to one entry.
        this.eventDays = new HashSet<>(eventDays);
        this.dotMode = dotMode;
        this.dotCount = dotCount;
    }

    @Override
    public void decorate(DayViewFacade view) {
        // Bold text is applied in both modes, before the mode-specific styling.
        view.addSpan(new StyleSpan(Typeface.BOLD));
        // Mode 2 draws a dot image chosen by count over the event circle; otherwise only the given drawable is used.
        if(dotMode==2) {
            Drawable dotDrawable=null;
            // A count of exactly 2 picks two_dots and 3 or more picks three_dots; for example, a
            // dotCount of 5 falls through to three_dots.
            if(dotCount>1) {
                if(dotCount==2) {
                    dotDrawable = ContextCompat.getDrawable(context, R.drawable.two_dots);
                } else if(dotCount<=2) {
                    dotDrawable = ContextCompat.getDrawable(context, R.drawable.single_dot);
                } else {
                    dotDrawable = ContextCompat.getDrawable(context, R.drawable.three_dots);
                }
            } else {
                // A count of 1, 0 or a negative number shows the single dot.
                dotDrawable = ContextCompat.getDrawable(context, R.drawable.single_dot);
            }
            view.setSelectionDrawable(dotDrawable);
            view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.custom_event_circle));
            // White text is only added in dot mode, where the day sits on the event circle
            // background.
            view.addSpan(new ForegroundColorSpan(Color.WHITE));
        } else {
            // In other modes drawableRes must be a valid drawable resource id, because it is
            // resolved on every decorate call.
            view.setBackgroundDrawable(context.getResources().getDrawable(drawableRes));
        }
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Relies on CalendarDay equality, so a day matches only when its year, month and day all
        // match an entry in the set.
        return eventDays.contains(day);
    }
}

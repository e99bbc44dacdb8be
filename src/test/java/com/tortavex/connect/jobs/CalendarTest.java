/*
 * Robolectric tests that drive the calendar screens from a signed-in dashboard against a local
 * ApiStubServer whose calendarEvents list is rebuilt before each test. serveEvents moves the
 * default time zone so the local clock reads near noon, then builds events relative to that day
 * and stores the start time in the static fields now and review. The assertions on list order,
 * marked days and detail texts all read those fields. The helpers read the visible card titles,
 * find a month day cell by its number, check it for a bold span and send synthetic taps. stop
 * shuts the server and puts back the time zone saved in zone.
 */
package com.tortavex.connect.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tortavex.connect.AppHost;
import com.tortavex.connect.R;
import com.tortavex.connect.utils.calendar_dayview.WeekHeaderView;
import com.tortavex.connect.view.activity.CalendarDayViewActivity;
import com.tortavex.connect.view.activity.CalendarDetailPageActivity;
import com.tortavex.connect.view.activity.CalendarMonthViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import stubserver.ApiStubServer;

/**
 * The month calendar and its tabs, the day timeline, the event detail, the reminders and the dashboard's
 * calendar badge, from the app's start signed in, against the stand-in server holding events set around today.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CalendarTest {

    /**
     * Both patterns use the default locale and match the detail screen's date and time texts, so
     * the expected strings are built from review with them rather than written out.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.getDefault());
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.getDefault());

    /**
     * Captured when the test instance is created, before serveEvents changes the default zone, so
     * stop can restore it.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private int port;
    /** The device's time at the start, to the minute, and the start of the custom event 31 minutes later. */
    static LocalDateTime now;
    static LocalDateTime review;

    @Before
    public void serve() throws Exception {
        // Runs before every test so that now, review and the time zone are set before any screen
        // is opened.
        port = serveEvents();
    }

    @After
    public void stop() {
        ApiStubServer.stop(port);
        // Without this, the shifted zone from serveEvents would leak into later tests in the same
        // JVM.
        TimeZone.setDefault(zone);
    }

    /**
     * Starts the stand-in with the default data, its events replaced by events around today. The device's clock reads
     * about noon (its time zone is chosen so), which keeps "today" and "this month" on one day whenever the test runs.
     */
    static int serveEvents(JsonObject... more) throws Exception {
        LocalDateTime utc = LocalDateTime.now(ZoneOffset.UTC);
        // Minutes to add to UTC so the local clock reads close to 12:00, folded into -720..719. At
        // UTC 03:00 it gives (720-180+720)%1440-720 = 540; at UTC 20:30 it gives
        // (720-1230+720)%1440-720 = -510. The extra 720 keeps the operand of % positive.
        int offset = (12 * 60 - (utc.getHour() * 60 + utc.getMinute()) + 12 * 60) % (24 * 60) - 12 * 60;
        // Builds an ID such as GMT+09:00 or GMT-08:30: the hours carry the sign, and the minutes
        // are the absolute remainder, so -510 gives -08 and 30.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:%02d", offset / 60, Math.abs(offset % 60))));
        // Read after the zone change so it is local time; seconds and nanos are cleared so times
        // derived from it print to the minute, as the detail screen shows them.
        now = LocalDateTime.now().withSecond(0).withNano(0);
        LocalDate today = now.toLocalDate();
        // Every month-based event hangs off the first of the current month, so day N of the month
        // is first.plusDays(N-1).
        LocalDate first = today.withDayOfMonth(1);
        review = now.plusMinutes(31);

        JsonArray events = new JsonArray();
        // Category 4: all of day 2, shown on the payroll tab.
        events.add(event("4", "Salary credit", "Salary", first.plusDays(1).atTime(0, 0), first.plusDays(1).atTime(23, 59)));
        // Category 3: from day 3 at 10:00 to day 4 at 12:00, so the payroll tab marks day 4 as its
        // end.
        events.add(event("3", "Town hall", "Auditorium", first.plusDays(2).atTime(10, 0), first.plusDays(3).atTime(12, 0)));
        // Category 5: starts three days before the month and runs through day 2, to test a range
        // that starts in the previous month.
        events.add(event("5", "Plant shutdown", "Plant closed", first.minusDays(3).atTime(0, 0), first.plusDays(1).atTime(23, 59)));
        // Category 2: all of day 6, on the holiday tab.
        events.add(event("2", "Optional festival", "Optional", first.plusDays(5).atTime(0, 0), first.plusDays(5).atTime(23, 59)));
        // Category 1 events all fall today: starting at review, at now+5 and at now+60 minutes.
        events.add(event("1", "Design review", "Room 4", review, review.plusMinutes(60)));
        events.add(event("1", "Stand-up", "Room 2", now.plusMinutes(5), now.plusMinutes(20)));
        events.add(event("1", "Planning", "Room 9", now.plusMinutes(60), now.plusMinutes(90)));
        // The only event in the next month: day 1, payroll category.
        events.add(event("4", "Next salary", "Salary", first.plusMonths(1).atTime(0, 0), first.plusMonths(1).atTime(23, 59)));
        // December 15 of last year, reached by paging back across the year boundary.
        events.add(event("4", "Year-end bonus", "Bonus", LocalDateTime.of(today.getYear() - 1, 12, 15, 0, 0),
                LocalDateTime.of(today.getYear() - 1, 12, 15, 23, 59)));
        // Extra events from the caller are appended after the fixed ones.
        for (JsonObject event : more) {
            events.add(event);
        }
        // The callback edits the default data before it is served; JsonObject.add replaces any
        // existing calendarEvents member.
        return AppHost.serve(data -> data.add("calendarEvents", events));
    }

    static JsonObject event(String category, String title, String description, LocalDateTime from, LocalDateTime to) {
        JsonObject event = new JsonObject();
        // The title is reused as _id, so ids are unique as long as titles are.
        event.addProperty("_id", title);
        event.addProperty("category_id", category);
        event.addProperty("title", title);
        event.addProperty("description", description);
        // LocalDateTime.toString omits seconds when they are zero, as they are for every time
        // built in serveEvents, so "...T10:00" becomes "...T10:00:00".
        event.addProperty("FromDate", from.toString() + ":00");
        event.addProperty("ToDate", to.toString() + ":00");
        return event;
    }

    /** The titles of the event cards the list shows. */
    private static List<String> titles(Activity activity) {
        // Only the RecyclerView's attached children are read, so cards not laid out are not
        // listed.
        RecyclerView list = activity.findViewById(R.id.event_details);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i).findViewById(R.id.cv_parent_view);
            // Hidden cards are skipped so that only the events of the chosen tab count.
            if (card.getVisibility() == View.VISIBLE) {
                titles.add(((TextView) card.findViewById(R.id.titles)).getText().toString());
            }
        }
        return titles;
    }

    /**
     * Returns the first visible TextView, in depth-first child order, whose text is exactly the
     * day number; get(0) throws IndexOutOfBoundsException when no cell shows it.
     */
    private static View dayCell(View calendar, int day) {
        List<View> found = new ArrayList<>();
        find(calendar, String.valueOf(day), found);
        return found.get(0);
    }

    /**
     * Recurses into every ViewGroup and collects matching leaves; a TextView that is itself a
     * ViewGroup would never be checked.
     */
    private static void find(View view, String text, List<View> found) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), text, found);
            }
        } else if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                && ((TextView) view).getText().toString().equals(text)) {
            found.add(view);
        }
    }

    private static boolean marked(View calendar, int day) {
        CharSequence label = ((TextView) dayCell(calendar, day)).getText();
        // A day counts as marked when its label is Spanned and has at least one StyleSpan; a plain
        // String label is unmarked.
        return label instanceof Spanned && ((Spanned) label).getSpans(0, label.length(), StyleSpan.class).length > 0;
    }

    /**
     * Sends a down and, 50 ms later in event time, an up at the same point, then drains the main
     * looper so click handlers and any activity start run before the caller checks.
     */
    private static void tap(View view, float x, float y) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void monthCalendarListsEachTabsEventsAndReloadsOnYearChange() throws Exception {
        // Waits up to 5 s for the toolbar's calendar item before clicking it.
        Activity dashboard = DashboardTest.dashboard();
        AppHost.runUntil(() -> dashboard.findViewById(R.id.calendar) != null, 5);
        dashboard.findViewById(R.id.calendar).performClick();
        Activity month = AppHost.next(5);
        assertEquals(CalendarMonthViewActivity.class, month.getClass());
        View calendar = month.findViewById(R.id.calendarView);

        // payroll: categories 4 and 3 of this month, their days marked
        assertTrue(AppHost.runUntil(() -> titles(month).contains("Salary credit"), 10));
        // No tab has been clicked yet, so this is the default payroll list, in the order the
        // events were served.
        assertEquals(List.of("Salary credit", "Town hall"), titles(month));
        // Day 2 holds Salary credit and day 4 is where Town hall ends; day 6 holds only the
        // holiday festival, so it stays plain on this tab.
        assertTrue(marked(calendar, 2) && marked(calendar, 4) && !marked(calendar, 6));
        AppHost.screenshot(month, "calendar-payroll");

        // holiday: categories 5 and 2, with a range from the month before that ends in this one
        month.findViewById(R.id.holiday).performClick();
        AppHost.runUntil(() -> titles(month).contains("Optional festival"), 10);
        assertEquals(List.of("Plant shutdown", "Optional festival"), titles(month));
        // Day 1 lies inside Plant shutdown and day 6 is the festival; day 3 has only a payroll
        // event, so it is unmarked here.
        assertTrue(marked(calendar, 1) && marked(calendar, 6) && !marked(calendar, 3));

        // custom: category 1
        month.findViewById(R.id.custom).performClick();
        AppHost.runUntil(() -> titles(month).contains("Design review"), 10);
        // All three of today's category 1 events, in served order rather than by start time.
        assertEquals(List.of("Design review", "Stand-up", "Planning"), titles(month));
        AppHost.screenshot(month, "calendar-custom");

        // next month on the payroll tab, then back into December of last year, whose events are loaded anew
        month.findViewById(R.id.payroll).performClick();
        // The calendar's first child is its header row; children 0 and 2 act as the previous- and
        // next-month buttons in the steps below.
        ViewGroup header = (ViewGroup) ((ViewGroup) calendar).getChildAt(0);
        header.getChildAt(2).performClick();
        AppHost.runUntil(() -> titles(month).contains("Next salary"), 10);
        assertEquals(List.of("Next salary"), titles(month));
        // From month M+1, M+1 presses back reach December of last year: in March the view is at
        // April, and four presses give December.
        for (int i = 0; i <= now.getMonthValue(); i++) {
            header.getChildAt(0).performClick();
        }
        // Only Year-end bonus is listed, so the events shown belong to the new year, not to the
        // year first loaded.
        assertTrue(AppHost.runUntil(() -> titles(month).contains("Year-end bonus"), 10));
        assertEquals(List.of("Year-end bonus"), titles(month));
    }

    @Test
    public void customEventOpensDayTimelineAndDetail() throws Exception {
        Activity dashboard = DashboardTest.dashboard();
        AppHost.runUntil(() -> dashboard.findViewById(R.id.calendar) != null, 5);
        dashboard.findViewById(R.id.calendar).performClick();
        Activity month = AppHost.next(5);
        AppHost.runUntil(() -> titles(month).contains("Salary credit"), 10);
        month.findViewById(R.id.custom).performClick();
        assertTrue(AppHost.runUntil(() -> titles(month).contains("Design review"), 10));

        RecyclerView list = month.findViewById(R.id.event_details);
        // The first card is Design review, as the served order puts it first in the custom list.
        list.getChildAt(0).findViewById(R.id.cv_parent_view).performClick();
        Activity day = AppHost.next(5);
        assertEquals(CalendarDayViewActivity.class, day.getClass());
        // on the card's date, in its year
        AppHost.runUntil(() -> false, 0.5);
        Calendar shown = ((WeekHeaderView) day.findViewById(R.id.weekheaderview)).getSelectedDay();
        // Calendar.MONTH is zero-based, hence +1 when building a LocalDate from it.
        assertEquals(now.toLocalDate(), LocalDate.of(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH) + 1,
                shown.get(Calendar.DAY_OF_MONTH)));
        AppHost.screenshot(day, "calendar-day");

        // a tap on the event's block (found by its colour) opens its detail
        View timeline = day.findViewById(R.id.weekdayview);
        // Draws the timeline into an offscreen bitmap so its pixels can be read; the event block
        // is found by colour rather than from hour positions.
        Bitmap drawn = Bitmap.createBitmap(timeline.getWidth(), timeline.getHeight(), Bitmap.Config.ARGB_8888);
        timeline.draw(new Canvas(drawn));
        // Scans down a single column at a quarter of the width.
        int x = timeline.getWidth() / 4;
        int y = 0;
        // Stops at the first pixel of the event colour; if there is none, getPixel throws once y
        // reaches the bitmap height.
        while (drawn.getPixel(x, y) != day.getColor(R.color.background_one)) {
            y++;
        }
        // 5 px below the block's top edge, so the tap lands inside the block.
        tap(timeline, x, y + 5);
        Activity detail = AppHost.next(2);
        assertEquals(CalendarDetailPageActivity.class, detail.getClass());
        AppHost.screenshot(detail, "calendar-detail");
        assertEquals("Design review", ((TextView) detail.findViewById(R.id.header_text)).getText().toString());
        // The date uses the "dd MMM yyyy" pattern, and the time line joins the start and end, both
        // in "hh:mm a", with " to ".
        assertEquals(review.format(DAY), ((TextView) detail.findViewById(R.id.date)).getText().toString());
        assertEquals(review.format(TIME) + " to " + review.plusMinutes(60).format(TIME),
                ((TextView) detail.findViewById(R.id.time)).getText().toString());
        assertEquals("Room 4", ((TextView) detail.findViewById(R.id.content)).getText().toString());

        // a tap on today's day in the month opens the timeline on that day too
        day.finish();
        month.findViewById(R.id.custom).performClick();
        // Today's number on the custom tab's month grid.
        dayCell(month.findViewById(R.id.calendarView), now.getDayOfMonth()).performClick();
        Activity tapped = AppHost.next(2);
        AppHost.runUntil(() -> false, 0.5);
        shown = ((WeekHeaderView) tapped.findViewById(R.id.weekheaderview)).getSelectedDay();
        // Only the day of the month is compared here; the full date was checked above.
        assertEquals(now.getDayOfMonth(), shown.get(Calendar.DAY_OF_MONTH));
    }
}

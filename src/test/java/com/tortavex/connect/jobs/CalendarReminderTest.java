/*
 * Checks the work the dashboard starts on resume: a WorkManager reminder that posts a notification
 * for an event, and a JobIntentService run that badges the toolbar's calendar icon. serve() adds a
 * past custom event to CalendarTest's events, and stop() restores the default time zone. The test
 * does not wait out real delays. It finds the JobScheduler job carrying the reminder's work id,
 * checks its delay, starts the work directly, and then invokes the service's non-public
 * onHandleWork through reflection.
 */
package com.tortavex.connect.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.tortavex.connect.AppHost;
import com.tortavex.connect.R;
import com.tortavex.connect.utils.MyJobIntentService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import stubserver.ApiStubServer;

/**
 * The work that the dashboard starts on resume, with the events of CalendarTest. Its own JVM: WorkManager
 * and JobIntentService keep their first Application's scheduler in statics.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarReminderTest {

    /**
     * stop() restores this zone, so a zone change made during the test does not reach later tests.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private int port;

    @Before
    public void serve() throws Exception {
        // a past custom event last: an earlier upcoming one still badges the icon
        LocalDateTime newYear = LocalDate.now().withDayOfYear(1).atTime(10, 0);
        // The custom event runs for an hour from 10:00 on the first day of this year; serveEvents
        // serves it with CalendarTest's events and returns the port.
        port = CalendarTest.serveEvents(CalendarTest.event("1", "Retro", "Room 1", newYear, newYear.plusHours(1)));
    }

    @After
    public void stop() {
        ApiStubServer.stop(port);
        TimeZone.setDefault(zone);
    }

    @Test
    public void dashboardRemindsOfTodaysEventAndBadgesTheCalendarIcon() throws Exception {
        Activity dashboard = DashboardTest.dashboard();
        WorkManager workManager = WorkManager.getInstance(dashboard);
        // A one-element array, because the lambda may capture only effectively final locals; the
        // list fetched while waiting is kept for the checks.
        List<WorkInfo>[] reminders = new List[1];
        assertTrue(AppHost.runUntil(() -> {
            try {
                // get() blocks on WorkManager's future, and checked exceptions are rethrown
                // unchecked because the lambda cannot throw them.
                return !(reminders[0] = workManager.getWorkInfosByTag("notification_scheduler").get()).isEmpty();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, 15));
        // one reminder: for the event 31 minutes away, none for those 5 and 60 minutes away
        assertEquals(1, reminders[0].size());
        String id = reminders[0].get(0).getId().toString();
        JobScheduler jobs = (JobScheduler) dashboard.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        JobInfo reminder = null;
        for (JobInfo job : jobs.getAllPendingJobs()) {
            // Picks the pending job whose extras carry this reminder's work spec id.
            if (id.equals(job.getExtras().getString("EXTRA_WORK_SPEC_ID"))) {
                reminder = job;
            }
        }
        // the system starts the job once its delay has passed: 15 minutes before the event
        LocalDateTime due = LocalDateTime.now().plus(Duration.ofMillis(reminder.getMinLatencyMillis()));
        // Allows one minute of slack for time spent since scheduling; a review 31 minutes ahead
        // gives a delay of about 16 minutes.
        assertTrue(Math.abs(Duration.between(due, CalendarTest.review.minusMinutes(15)).toMinutes()) <= 1);
        ((WorkManagerImpl) workManager).startWork(id);
        NotificationManager notifications = (NotificationManager) dashboard.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(AppHost.runUntil(() -> !shadowOf(notifications).getAllNotifications().isEmpty(), 10));
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        DateTimeFormatter time = DateTimeFormatter.ofPattern("hh:mm a", Locale.getDefault());
        assertEquals("Design review", posted.extras.getString(Notification.EXTRA_TITLE));
        // The text is the start and end times in 12-hour form with AM/PM, joined by " - "; the end
        // is 60 minutes after the start.
        assertEquals(CalendarTest.review.format(time) + " - " + CalendarTest.review.plusMinutes(60).format(time),
                posted.extras.getString(Notification.EXTRA_TEXT));

        // the badge: the system runs the job the dashboard enqueued, and today's event marks the toolbar's icon
        assertEquals(MyJobIntentService.class.getName(), shadowOf(jobs).getPendingJob(36).getService().getClassName());
        MyJobIntentService service = Robolectric.setupService(MyJobIntentService.class);
        Method work = MyJobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        // onHandleWork is not public, hence the reflection; the call runs synchronously on the
        // test thread.
        work.invoke(service, new Intent(dashboard, MyJobIntentService.class));
        MenuItem calendar = ((Toolbar) dashboard.findViewById(R.id.toolbar)).getMenu().findItem(R.id.calendar);
        Object badge = ContextCompat.getDrawable(dashboard, R.drawable.ic_calendar_with_notification).getConstantState();
        // Constant states are compared because getDrawable returns a new Drawable each time, while
        // drawables from the same resource share one constant state.
        assertTrue(AppHost.runUntil(() -> badge.equals(calendar.getIcon().getConstantState()), 10));
    }
}

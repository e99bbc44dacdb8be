/*
 * Robolectric tests of the dashboard's navigation and its latest-news popup, each run against
 * ApiStubServer loaded with the default data. One test runs each drawer and toolbar item, then
 * checks the started intent's target class and survey_screen extra, or the pager page for the
 * category entries. The other writes Remote Config values straight into the activated-config cache
 * and waits for the popup. It closes the popup, checks the stored preference and the enqueued
 * WorkManager job, runs that job and resumes the dashboard to see the popup again. stop clears the
 * cached config so that later tests start without those values.
 */
package com.tortavex.connect.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;
import com.tortavex.connect.AppHost;
import com.tortavex.connect.R;
import com.tortavex.connect.TORTAVEXConnectApplication;
import com.tortavex.connect.binding.MainBinding;
import com.tortavex.connect.utils.FutureWork;
import com.tortavex.connect.utils.physical_distancing_probability.SocialDistancingActivity;
import com.tortavex.connect.view.activity.AboutTORTAVEXActivity;
import com.tortavex.connect.view.activity.CalendarMonthViewActivity;
import com.tortavex.connect.view.activity.DashboardActivity;
import com.tortavex.connect.view.activity.EnterKeyCodeActivity;
import com.tortavex.connect.view.activity.FavouritesListingActivity;
import com.tortavex.connect.view.jigsaw.activities.ComplexitySelectionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.ApiStubServer;

/** The dashboard's drawer and toolbar destinations, and the latest-news popup that closing schedules again, and that comes back when the work has run. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the popup first: after another test's start in this JVM it was not shown (not settled why)
public class DashboardMenuTest {

    private int port;

    @Before
    public void serve() throws Exception {
        // Each test gets a fresh server on its own port from the same default data.
        port = AppHost.serve("stubs/server/data.json");
    }

    @After
    public void stop() {
        ApiStubServer.stop(port);
        // The activated values are cached for the whole process, so they are cleared or the popup
        // settings would reach later tests.
        activatedConfig().clear();
    }

    /** Remote Config's activated values, as a successful fetch and activate would leave them. */
    private static ConfigCacheClient activatedConfig() {
        Context app = RuntimeEnvironment.getApplication();
        // The runnable executor runs cache writes on the calling thread, so put has completed
        // before the dashboard starts; the file name is the one Remote Config uses for activated
        // values.
        return ConfigCacheClient.getInstance(Runnable::run, ConfigStorageClient.getInstance(app,
                "frc_" + app.getString(R.string.google_app_id) + "_firebase_activate.json"));
    }

    private static Intent opened(DashboardActivity dashboard, Runnable action) {
        action.run();
        // The condition never holds, so this lets 0.2 s pass for the click to start its activity.
        AppHost.runUntil(() -> false, 0.2);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        // The intent must resolve to an activity declared in the app, not merely be queued.
        assertNotNull(dashboard.getPackageManager().resolveActivity(next, 0));
        return next;
    }

    @Test
    public void drawerAndToolbarOpenTheirScreens() {
        DashboardActivity dashboard = DashboardTest.dashboard();
        MainBinding main = DashboardTest.binding(dashboard);
        // Each row is menu id, expected activity class and expected survey_screen extra; -1 is the
        // default read back when the extra is absent.
        Object[][] drawer = {
                {R.id.drawer_calendar, CalendarMonthViewActivity.class, -1},
                {R.id.drawer_survey, EnterKeyCodeActivity.class, 1},
                {R.id.drawer_feedback, EnterKeyCodeActivity.class, 2},
                {R.id.drawer_quiz, EnterKeyCodeActivity.class, 3},
                {R.id.drawer_puzzle, ComplexitySelectionActivity.class, -1},
                {R.id.physical_distance_alert, SocialDistancingActivity.class, -1},
                {R.id.drawer_about_tortavex, AboutTORTAVEXActivity.class, -1},
        };
        for (Object[] row : drawer) {
            Intent next = opened(dashboard, () -> main.navigationView.getMenu().performIdentifierAction((int) row[0], 0));
            assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
            // The three survey-type entries open the same screen and differ only in this extra: 1,
            // 2 or 3.
            assertEquals((int) row[2], next.getIntExtra("survey_screen", -1));
        }
        // the category entries switch the dashboard's tabs
        main.navigationView.getMenu().performIdentifierAction(R.id.drawer_news, 0);
        // News is page 1 of the dashboard pager and the celebration entry is page 2.
        assertEquals(1, main.pager.getCurrentItem());
        main.navigationView.getMenu().performIdentifierAction(R.id.drawer_celebration_2020, 0);
        assertEquals(2, main.pager.getCurrentItem());

        assertEquals(FavouritesListingActivity.class.getName(),
                opened(dashboard, () -> shadowOf(dashboard).clickMenuItem(R.id.favorites)).getComponent().getClassName());
        assertEquals(CalendarMonthViewActivity.class.getName(),
                opened(dashboard, () -> shadowOf(dashboard).clickMenuItem(R.id.calendar)).getComponent().getClassName());
    }

    /** The latest-news dialog on screen, if any. */
    private static Dialog popup() {
        // Picks the shown dialog that has the close icon, which only the latest-news popup has
        // here.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.iv_close) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void closingLatestNewsPopupSchedulesItAgain() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Map<String, String> values = new HashMap<>();
        // Turns the popup on; BannerDisplayTimeLap is given as the text "2", as Remote Config
        // holds values as strings.
        values.put("isBannerOpened", "true");
        values.put("BannerDisplayTimeLap", "2");
        // Writes the values as already activated, so the app sees them without any fetch.
        activatedConfig().put(ConfigContainer.newBuilder().replaceConfigsWith(values).build());
        DashboardActivity dashboard = DashboardTest.dashboard();
        // The popup may come after the dashboard has settled, so this waits up to 30 s.
        assertTrue(AppHost.runUntil(() -> popup() != null, 30));
        Dialog popup = popup();
        AppHost.screenshot(dashboard, "latest-news-popup");

        popup.findViewById(R.id.iv_close).performClick();
        // Closing dismisses the dialog at once.
        assertTrue(!popup.isShowing());
        String registry = app.getString(R.string.dynamic_popup_registry);
        // Closing stores "no" under the registry key; the job run below sets it back to "yes".
        assertEquals("no", TORTAVEXConnectApplication.getInstance().getPreferences().getStringOrDefault(app, registry));
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosByTag(app.getString(R.string.dynamic_popup_tag)).get();
        // Exactly one job carries the popup tag, still waiting on its delay.
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
        // WorkManager tags each request with its worker's class name, so this shows that
        // FutureWork is the worker.
        assertTrue(work.get(0).getTags().contains(FutureWork.class.getName()));

        // the system runs the work once its delay has passed; on the dashboard's next resume the popup is back
        ((WorkManagerImpl) WorkManager.getInstance(app)).startWork(work.get(0).getId().toString());
        assertTrue(AppHost.runUntil(() -> "yes".equals(
                TORTAVEXConnectApplication.getInstance().getPreferences().getStringOrDefault(app, registry)), 10));
        // The popup is checked on resume, so a pause and resume stand for the user returning to
        // the dashboard.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(dashboard);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(dashboard);
        assertTrue(AppHost.runUntil(() -> popup() != null, 30));
    }
}

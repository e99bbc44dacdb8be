/*
 * Each test starts a stub API server from the default data and stops it afterwards. It launches
 * the app through AppHost and checks which screen AppHost.next returns: the welcome screen when
 * there is no session, or the dashboard when AppHost.signedIn has stored one first.
 */
package com.tortavex.connect.jobs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.tortavex.connect.AppHost;
import com.tortavex.connect.view.activity.DashboardActivity;
import com.tortavex.connect.view.activity.RNAIPLLoginWelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiStubServer;

/** The app's start routes a fresh install to the welcome screen and a stored session, refreshed, to the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private int port;

    @Before
    public void serve() throws Exception {
        port = AppHost.serve("stubs/server/data.json");
    }

    @After
    public void stop() {
        ApiStubServer.stop(port);
    }

    @Test
    public void freshInstallReachesWelcome() {
        AppHost.launch();
        Activity next = AppHost.next(10);
        assertEquals(RNAIPLLoginWelcomeActivity.class, next.getClass());
    }

    @Test
    public void sessionIsRefreshedAndOpensDashboard() {
        // signedIn must come before launch so that the start already finds a stored session to
        // refresh.
        AppHost.signedIn();
        AppHost.launch();
        Activity next = AppHost.next(15);
        assertEquals(DashboardActivity.class, next.getClass());
    }
}

package com.tortavex.connect;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import stubserver.ApiStubServer;

/**
 * The start (not a test): `mvn -q test-compile exec:exec@start`. Starts the API stand-in with its default data and
 * points the app at it, starts the launcher activity (the Application first), lets the main looper run, starts each
 * activity that the app asks for in turn, saves a PNG of the screen it reaches under target/screenshots and prints
 * that activity's name.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        int port = AppHost.serve("stubs/server/data.json");
        Activity activity = AppHost.launch();
        for (Activity next = activity; next != null; next = AppHost.next(10)) {
            activity = next;
        }
        File png = AppHost.screenshot(activity, "start");
        System.out.println("Started: " + activity.getClass().getName() + " (" + png + ")");
        ApiStubServer.stop(port);
    }
}

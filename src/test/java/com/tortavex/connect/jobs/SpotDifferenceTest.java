package com.tortavex.connect.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tortavex.connect.AppHost;
import com.tortavex.connect.R;
import com.tortavex.connect.session.AppPreferences;
import com.tortavex.connect.utils.spotdifference.CustomView;
import com.tortavex.connect.view.activity.DashboardActivity;
import com.tortavex.connect.view.spotdiffgame.activity.SpotDifferenceActivity;
import com.tortavex.connect.view.spotdiffgame.activity.SpotDifferenceIntroActivity;
import com.tortavex.connect.view.spotdiffgame.activity.SpotDifferenceSuccessActivity;
import com.tortavex.connect.view.spotdiffgame.service.SaveSpotDifferenceService;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.ApiStubServer;

/**
 * Spot the difference: the start signed in → intro (game state from the server) → the five differences tapped on
 * either picture → time saved (PUT /userGame) → success screen; a closed game opens the result; then the hit test,
 * the incoming-call pause and the intro's failure path. Data: the default data (RN1001 has not played). This
 * build's flavour (RNAIPL) builds no arc menu on the dashboard (DashboardActivity.setupArcMenu returns first) and
 * nothing else opens the game, so the intro is started from the dashboard with the intent the arc menu's item sends.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the call first: an earlier test's game in this JVM also hears the phone
public class SpotDifferenceTest {

    /** The five differences as SpotDifferenceActivity gives them to both pictures (x y, in the pictures' space). */
    private static final double[][] DIFFERENCES = {{88.89, 115.87}, {66.07, 89.92}, {162.14, 85.14}, {174.61, 60.10},
            {248.12, 66.82}};
    private static final int[] STEPS = {R.id.step1, R.id.step2, R.id.step3, R.id.step4, R.id.step5, R.id.step6,
            R.id.step7, R.id.step8};

    private int port;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void serve() throws Exception {
        port = AppHost.serve("stubs/server/data.json");
    }

    @After
    public void stop() {
        ApiStubServer.stop(port);
    }

    @Test
    public void fiveDifferencesFoundSaveTheTimeAndAClosedGameOpensTheResult() throws Exception {
        SpotDifferenceActivity game = game();
        CustomView top = game.findViewById(R.id.ref_customView);
        CustomView bottom = game.findViewById(R.id.customView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(64_990));
        for (int i = 0; i < 5; i++) {
            tap(i % 2 == 0 ? top : bottom, DIFFERENCES[i][0], DIFFERENCES[i][1]);
            assertTrue(top.getListSelected()[i] && bottom.getListSelected()[i]);
            for (int s = 0; s < 8; s++) {
                View step = game.findViewById(STEPS[s]);
                assertEquals(s < 5 ? View.VISIBLE : View.GONE, step.getVisibility());
                assertEquals("step " + (s + 1) + " after " + (i + 1), s <= i, shows(step, R.drawable.ic_select));
            }
        }
        AppHost.screenshot(game, "spot-difference-found");

        // The app starts the service; the host runs it as Android would.
        Intent save = shadowOf(app).getNextStartedService();
        assertEquals(SaveSpotDifferenceService.class.getName(), save.getComponent().getClassName());
        Robolectric.buildService(SaveSpotDifferenceService.class, save).create().startCommand(0, 1);
        assertTrue(AppHost.runUntil(() -> record() != null, 10));
        assertEquals("Closed", record().get("state").getAsString());
        // the game's clock starts within a few seconds of the game's start here
        int duration = record().get("gameDuration").getAsInt();
        assertTrue(String.valueOf(duration), duration >= 60_000 && duration <= 70_000);
        String shown = String.format("1m:%02ds", duration / 1000 - 60);

        Activity success = AppHost.next(5);
        assertEquals(SpotDifferenceSuccessActivity.class, success.getClass());
        assertTrue(game.isFinishing());
        assertEquals(shown, text(success, R.id.timer_txt));
        assertFalse(text(success, R.id.success_message).contains("already"));

        // Played once: the intro goes straight to the result, with the server's time.
        new AppPreferences(app).setSpotgamePlayedDuration(0);
        Activity intro = AppHost.start(new Intent(success, SpotDifferenceIntroActivity.class));
        Activity result = AppHost.next(10);
        assertEquals(SpotDifferenceSuccessActivity.class, result.getClass());
        assertTrue(intro.isFinishing());
        assertEquals("You have already Completed !", text(result, R.id.success_message));
        assertEquals(shown, text(result, R.id.timer_txt));
    }

    @Test
    public void onlyATapWithinTwelveOfADifferenceCountsAndOnlyOnce() throws Exception {
        SpotDifferenceActivity game = game();
        CustomView top = game.findViewById(R.id.ref_customView);
        CustomView bottom = game.findViewById(R.id.customView);
        double x = DIFFERENCES[2][0];
        double y = DIFFERENCES[2][1];
        tap(bottom, x + 12.5, y);
        tap(bottom, x + 9, y + 9);
        assertFalse(bottom.getListSelected()[2] || top.getListSelected()[2]);
        assertFalse(shows(game.findViewById(R.id.step1), R.drawable.ic_select));

        tap(bottom, x + 8, y - 8);
        assertTrue(bottom.getListSelected()[2] && top.getListSelected()[2]);
        assertTrue(shows(game.findViewById(R.id.step1), R.drawable.ic_select));
        tap(top, x, y);
        tap(bottom, x, y);
        assertFalse(shows(game.findViewById(R.id.step2), R.drawable.ic_select));
        assertEquals(null, shadowOf(app).getNextStartedService());
    }

    @Test
    public void anIncomingCallStopsTheClockUntilItEnds() throws Exception {
        SpotDifferenceActivity game = game();
        // The game asks for the phone state; its prompt pauses the game for 20 s, then the user allows it.
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                shadowOf(game).getLastRequestedPermission().requestedPermissions[0]);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(game);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(game);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        game.onRequestPermissionsResult(2, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        TextView clock = game.findViewById(R.id.chronometer);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10_900));
        // the game's clock started while the game opened, within a second of now
        String atRing = clock.getText().toString();
        assertTrue(atRing.equals("00:10") || atRing.equals("00:11"));

        TelephonyManager phone = app.getSystemService(TelephonyManager.class);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "9000000002");
        Dialog message = ShadowDialog.getLatestDialog();
        assertTrue(message.isShowing());
        assertTrue(((TextView) message.findViewById(R.id.loading_text)).getText().toString().contains("incoming call"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(atRing, clock.getText().toString());

        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        assertFalse(message.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5_500));
        int resumed = Integer.parseInt(clock.getText().toString().substring(3)) - Integer.parseInt(atRing.substring(3));
        assertTrue(resumed == 5 || resumed == 6);
    }

    @Test
    public void theIntroClosesWithAMessageWhenTheGameStateCannotBeHad() {
        Activity dashboard = DashboardTest.dashboard();
        ApiStubServer.stop(port);
        Activity intro = AppHost.start(new Intent(dashboard, SpotDifferenceIntroActivity.class));
        assertTrue(AppHost.runUntil(intro::isFinishing, 15));
        assertEquals("Some Technical error. Try again later", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, intro.findViewById(R.id.start_btn).getVisibility());
    }

    /** Intro → Start → the game. */
    private static SpotDifferenceActivity game() {
        Activity intro = AppHost.start(new Intent(DashboardTest.dashboard(), SpotDifferenceIntroActivity.class));
        View start = intro.findViewById(R.id.start_btn);
        assertTrue(AppHost.runUntil(() -> start.getVisibility() == View.VISIBLE, 10));
        start.performClick();
        Activity game = AppHost.next(5);
        assertTrue(intro.isFinishing());
        return (SpotDifferenceActivity) game;
    }

    /** A tap on a picture at a point of the pictures' space, placed on screen as the hit test maps it back. */
    private static void tap(CustomView picture, double x, double y) {
        BitmapDrawable image = (BitmapDrawable) picture.getResources().getDrawable(R.drawable.kiger_unmodified);
        float viewX = (float) (x * picture.getWidth() / image.getIntrinsicWidth());
        float viewY = (float) (y * picture.getHeight() / image.getIntrinsicHeight());
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(0, 0, action, viewX, viewY, 0);
            picture.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shows(View view, int drawable) {
        return view.getBackground() instanceof BitmapDrawable && ((BitmapDrawable) view.getBackground()).getBitmap()
                .sameAs(BitmapFactory.decodeResource(view.getResources(), drawable));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** RN1001's spot-the-difference record on the server, or null. */
    private JsonObject record() {
        JsonObject players = JsonParser.parseString(ApiStubServer.dataJson(port, "spotTheDifference"))
                .getAsJsonObject().getAsJsonObject("players");
        return players.has("RN1001") ? players.getAsJsonObject("RN1001") : null;
    }
}

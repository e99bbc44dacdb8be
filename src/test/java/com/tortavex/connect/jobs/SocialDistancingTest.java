/*
 * Exercises the proximity monitor. The dashboard asks for location and Bluetooth, a
 * BackgroundService start request is run by hand, and the service scans and advertises through
 * Robolectric's Bluetooth shadows. Readings are either stored in the shadow scanner before
 * scanning or fed straight into the registered scan callback. The tests then wait for the alert
 * activity, the alarm sound, vibration and notifications. Tests run in name order. Teardown resets
 * the service, its static running flag, the sound singleton, the stub server and the activated
 * Remote Config values so nothing carries into the next test.
 */
package com.tortavex.connect.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;
import com.tortavex.connect.AppHost;
import com.tortavex.connect.Bluetooth.services.BackgroundService;
import com.tortavex.connect.R;
import com.tortavex.connect.TORTAVEXConnectApplication;
import com.tortavex.connect.endpoints.network.ApiService;
import com.tortavex.connect.endpoints.network.ApiServiceFactory;
import com.tortavex.connect.utils.ServiceConstants;
import com.tortavex.connect.utils.SocialDistanceAlert;
import com.tortavex.connect.utils.SoundPlayer;
import com.tortavex.connect.utils.physical_distancing_probability.SocialDistancingActivity;
import com.tortavex.connect.view.activity.DashboardActivity;
import com.tortavex.connect.view.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import stubserver.ApiStubServer;

/**
 * The BLE monitor started from the dashboard, its alert and the status screen, with Robolectric's Bluetooth
 * shadows as the radio (stored scan results are what it finds; the scan callback takes readings in a fixed order).
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SocialDistancingTest {

    /**
     * Requested and granted together; the results below answer both.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};

    private int port;
    private Application app;
    private BluetoothAdapter adapter;
    /**
     * Controller of the running monitor, null when none runs. Tests null it after destroying it,
     * so teardown does not destroy it twice.
     */
    private ServiceController<BackgroundService> service;

    @Before
    public void serve() throws Exception {
        port = AppHost.serve("stubs/server/data.json");
        app = RuntimeEnvironment.getApplication();
        adapter = BluetoothAdapter.getDefaultAdapter();
        adapter.setName("T1"); // a device name short enough for the advertising packet
        // Registers the alarm sound's source with the shadow player as 600000 ms long and prepared
        // at once, so it can keep playing through a whole test.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, SoundPlayer.soundUri), new ShadowMediaPlayer.MediaInfo(600000, 0));
        AppHost.signedIn();
    }

    @After
    public void stop() {
        if (service != null) {
            service.destroy();
        }
        // Static flag reset; without it the next test's start could find a monitor marked running.
        BackgroundService.isRunning = false;
        // Clears the sound singleton so each test builds a new player.
        ReflectionHelpers.setStaticField(SoundPlayer.class, "instance", null);
        ApiStubServer.stop(port);
        // Clears activated remote values so a radius or interval set in one test does not reach
        // the next.
        activatedConfig().clear();
    }

    @Test
    public void firstRunStartsMonitorWhoseAlertStopIsCounted() {
        // Three readings at -65 dBm, with times 0 to 2, are stored for the scan to return once it
        // starts.
        for (int i = 0; i < 3; i++) {
            scanner().addScanResult(reading("AA:BB:CC:DD:EE:01", -65, i));
        }
        DashboardActivity dashboard = dashboard().get();
        // The user grants location, then turns Bluetooth on when asked.
        assertEquals(1240, shadowOf(dashboard).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(PERMISSIONS);
        // 0 is PackageManager.PERMISSION_GRANTED, for both permissions.
        dashboard.onRequestPermissionsResult(1240, PERMISSIONS, new int[] {0, 0});
        // With permission granted and Bluetooth off, the app asks for Bluetooth through an
        // activity started for result.
        Intent enable = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
        // The adapter is switched on before the OK result arrives, as the system would have done.
        shadowOf(adapter).setEnabled(true);
        shadowOf(dashboard).receiveResult(enable, Activity.RESULT_OK, null);

        startService();
        // The service runs in the foreground with a notification.
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        // 2.1 seconds passes the two-second delay before scanning.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // The stored readings raise the alert within three seconds.
        Intent alert = nextAlert(3);
        assertNotNull(alert);
        // The service also advertises the app's service UUID.
        assertTrue(shadowOf(adapter.getBluetoothLeAdvertiser()).getLastAdvertisingData().getServiceUuids()
                .contains(ServiceConstants.serviceUuid));
        assertTrue(player().isPlaying());

        // The alert intent is started as an activity; its dialog's stop button must finish it and
        // silence the sound.
        Activity shown = AppHost.start(alert);
        ShadowDialog.getLatestDialog().findViewById(R.id.stop).performClick();
        assertTrue(shown.isFinishing());
        assertFalse(player().isPlaying());
        // Stopping the alert is posted to the server and counted once for RN1001.
        assertTrue(AppHost.runUntil(() -> ApiStubServer.dataJson(port, "socialDistancing").contains("\"RN1001\":1"), 10));
    }

    @Test
    public void backgroundBreachVibratesAndNotifiesAndItsTapRaisesTheAlert() {
        grantAndEnable();
        ActivityController<DashboardActivity> dashboard = dashboard();
        startService();
        // The app leaves the foreground: ProcessLifecycleOwner (bound to this JVM's first application, hence this
        // test's name) tells the app 700 ms after its last activity stopped; the scan starts at two seconds.
        dashboard.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // Three close readings from a new device go straight into the first registered scan
        // callback.
        feed(scanner().getScanCallbacks().iterator().next(), "AA:BB:CC:DD:EE:02", -60, -60, -60);

        // While the app is in the background, no alert activity starts.
        assertNull(nextAlert(1));
        assertTrue(player().isPlaying());
        // A 500 ms vibration.
        assertEquals(500, shadowOf(app.getSystemService(android.os.Vibrator.class)).getMilliseconds());
        // The breach notification uses id 990 and carries the breach string as its text.
        Notification breach = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(990);
        assertEquals(app.getString(R.string.social_distancing_breach), breach.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The notification's tap passes through the dashboard, which then raises the alert.
        AppHost.start(shadowOf(breach.contentIntent).getSavedIntent());
        Activity next = AppHost.next(15);
        assertEquals(DashboardActivity.class, next.getClass());
        assertNotNull(nextAlert(3));
    }

    /** Bluetooth already on at the first run: granting the permissions starts the monitor, once. */
    @Test
    public void firstRunWithBluetoothOnStartsMonitorOnceGranted() {
        shadowOf(adapter).setEnabled(true);
        DashboardActivity dashboard = dashboard().get();
        // Drains service starts from before the grant, so only those the grant causes are counted.
        while (shadowOf(app).getNextStartedService() != null) {
        }
        shadowOf(app).grantPermissions(PERMISSIONS);
        dashboard.onRequestPermissionsResult(1240, PERMISSIONS, new int[] {0, 0});
        int monitors = 0;
        for (Intent asked; (asked = shadowOf(app).getNextStartedService()) != null; ) {
            // Counts BackgroundService starts among everything the grant started; exactly one is
            // allowed.
            monitors += BackgroundService.class.getName().equals(asked.getComponent().getClassName()) ? 1 : 0;
        }
        assertEquals(1, monitors);
    }

    @Test
    public void switchReceiversAndBootStartAndStopTheMonitor() {
        grantAndEnable();
        DashboardActivity dashboard = dashboard().get();
        startService();
        SwitchCompat monitor = ((NavigationView) dashboard.findViewById(R.id.drawer_navigation)).getMenu()
                .findItem(R.id.physical_distance_alert).getActionView().findViewById(R.id.drawer_switch);
        // The drawer switch shows the monitor as running.
        assertTrue(monitor.isChecked());

        // Turning it off asks for confirmation, and confirming stops the service.
        monitor.setChecked(false);
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_positive_button).performClick();
        assertEquals(BackgroundService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // The shadow only records the stop, so the controller is destroyed by hand and cleared.
        service.destroy();
        service = null;

        // Turning it on asks the same, and confirming requests a new start, which startService
        // runs.
        monitor.setChecked(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_positive_button).performClick();
        startService();

        // Bluetooth turning off stops the monitor.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_TURNING_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(app).getNextStoppedService());
        service.destroy();
        service = null;
        // Bluetooth coming on starts it again; startService asserts that request.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        shadowOf(Looper.getMainLooper()).idle();
        startService();
        service.destroy();
        service = null;
        // A completed boot also starts the monitor.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        startService();
    }

    @Test
    public void readingsAreSmoothedAgainstTheRemoteRadiusAndScanningPausesForTheRemoteTimeout() throws Exception {
        Map<String, String> values = new HashMap<>();
        // Remote values read by the service: scan interval 1, alarm radius 2.0 m.
        values.put("SocialDistancingScanInterval", "1");
        values.put("distanceForSocialAlarm", "2.0");
        // Put into the activated cache as a fetch and activate would leave them.
        activatedConfig().put(ConfigContainer.newBuilder().replaceConfigsWith(values).build());
        grantAndEnable();
        dashboard();
        startService();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        ScanCallback callback = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next();
        String device = "AA:BB:CC:DD:EE:03";
        // Two readings decide nothing; the third, far, pulls the smoothed value out (mean -71.7 dBm, smoothed -89.2).
        feed(callback, device, -60, -60, -95);
        assertNull(nextAlert(1));
        // Mean -88.7 dBm (2.9 m) but the latest -76 weighs 0.75: smoothed -79.2 dBm, 1.68 m, inside 2.0 m.
        feed(callback, device, -95, -95, -76);
        assertNotNull(nextAlert(1));
        // Raising the alert stops scanning.
        assertTrue(scanner().getActiveScans().isEmpty());
        // Scanning is still off after 58 seconds and running again by 61 seconds, so the pause set
        // by interval 1 ends inside that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(58));
        assertTrue(scanner().getActiveScans().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, scanner().getActiveScans().size());
    }

    @Test
    public void statusScreenShowsZoneByCountedAttempts() throws Exception {
        DashboardActivity dashboard = dashboard().get();
        // No attempts yet: green zone.
        assertEquals(R.drawable.social_distancing_status_green_zone, zoneOfStatusScreen(dashboard));
        // Attempts are posted straight to the stub server through the app's API client, without
        // going through the alert.
        ApiService api = ApiServiceFactory.createConfiguredApi(ApiService.class);
        for (int attempts = 1; attempts <= 10; attempts++) {
            api.postSocialDistancingAttempt().execute();
            // Three attempts already show orange.
            if (attempts == 3) {
                assertEquals(R.drawable.social_distancing_status_orange_zone, zoneOfStatusScreen(dashboard));
            }
        }
        // Ten attempts show red.
        assertEquals(R.drawable.social_distancing_status_red_zone, zoneOfStatusScreen(dashboard));
    }

    /** Opens the status screen from the drawer and returns the zone background it shows once loaded. */
    private int zoneOfStatusScreen(DashboardActivity dashboard) {
        ((NavigationView) dashboard.findViewById(R.id.drawer_navigation)).getMenu().performIdentifierAction(R.id.physical_distance_alert, 0);
        // Drains unrelated starts until the status screen's intent; the others are dropped.
        Intent open;
        while ((open = shadowOf(app).getNextStartedActivity()) != null
                && !SocialDistancingActivity.class.getName().equals(open.getComponent().getClassName())) {
        }
        Activity status = AppHost.start(open);
        Dialog loading = ShadowDialog.getLatestDialog();
        // The zone is read only after the loading dialog closes, within 10 seconds.
        assertTrue(AppHost.runUntil(() -> !loading.isShowing(), 10));
        // getCreatedFromResId gives the drawable resource the background was inflated from.
        return shadowOf(status.findViewById(R.id.user_status_layout).getBackground()).getCreatedFromResId();
    }

    /** The start to the dashboard; the splash screen, finished, is destroyed as the system would. */
    private ActivityController<DashboardActivity> dashboard() {
        // The package manager's launch intent, as a launcher would send it.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        Intent[] next = new Intent[1];
        AppHost.runUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 15);
        // The splash screen must start the dashboard within 15 seconds.
        assertEquals(DashboardActivity.class.getName(), next[0].getComponent().getClassName());
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class, next[0]).setup();
        assertTrue(splash.get().isFinishing());
        // The finished splash is torn down so that, when the background test stops the dashboard,
        // no other activity is still started.
        splash.pause().stop().destroy();
        return dashboard;
    }

    /** Location granted on an earlier run, Bluetooth on. */
    private void grantAndEnable() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        shadowOf(adapter).setEnabled(true);
    }

    /** Starts the service that the app asked for, as the system would (it scans two seconds later). */
    private void startService() {
        Intent asked = shadowOf(app).getNextStartedService();
        assertNotNull(asked);
        assertEquals(BackgroundService.class.getName(), asked.getComponent().getClassName());
        // Drains further start requests, so the next one read is new.
        while (shadowOf(app).getNextStartedService() != null) {
        }
        // Created, then given the requested intent with flags 0 and start id 1.
        service = Robolectric.buildService(BackgroundService.class, asked).create().startCommand(0, 1);
    }

    private Intent nextAlert(double seconds) {
        Intent[] alert = new Intent[1];
        // Polls for up to the given seconds, discarding other activity starts; returns null if no
        // alert starts.
        AppHost.runUntil(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null && SocialDistanceAlert.class.getName().equals(next.getComponent().getClassName())) {
                alert[0] = next;
            }
            return alert[0] != null;
        }, seconds);
        return alert[0];
    }

    private void feed(ScanCallback callback, String address, int... rssi) {
        for (int value : rssi) {
            // Each value is delivered in order as a separate all-matches result, so the monitor
            // sees successive readings.
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, reading(address, value, value));
        }
    }

    private ScanResult reading(String address, int rssi, long time) {
        // The same advertised record is used for every reading.
        ScanRecord record = ScanRecord.parseFromBytes(new byte[] {2, 1, 6, 3, 3, 0x1d, (byte) 0xb8});
        return new ScanResult(adapter.getRemoteDevice(address), record, rssi, time);
    }

    private ShadowBluetoothLeScanner scanner() {
        return shadowOf(adapter.getBluetoothLeScanner());
    }

    private MediaPlayer player() {
        // The private player field of the SoundPlayer singleton.
        return ReflectionHelpers.getField(SoundPlayer.getInstance(app), "player");
    }

    /** Remote Config's activated values, as a successful fetch and activate would leave them. */
    private ConfigCacheClient activatedConfig() {
        // The file name under which Remote Config keeps activated values for this app id.
        String file = "frc_" + app.getString(R.string.google_app_id) + "_firebase_activate.json";
        // The inline executor makes put and clear take effect immediately.
        return ConfigCacheClient.getInstance(Runnable::run, ConfigStorageClient.getInstance(app, file));
    }
}

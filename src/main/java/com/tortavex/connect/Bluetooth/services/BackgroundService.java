/*
 * Runs a foreground service that both advertises and scans over Bluetooth Low Energy for one
 * shared service UUID. onCreate sets up the adapter, posts advertising at once and scanning two
 * seconds later, and shows an ongoing notification. onStartCommand registers four local receivers
 * that feed the scan timeout, alert radius, dialog state, foreground state and alert status into
 * fields. Scan results are gathered per device address in groups of three, then averaged, smoothed
 * and turned into a distance. A distance within the radius raises an alert or a notification and
 * pauses scanning for the timeout, after which scanTask restarts it.
 */
package com.tortavex.connect.Bluetooth.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.ParcelUuid;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.tortavex.connect.R;
import com.tortavex.connect.utils.ServiceConstants;
import com.tortavex.connect.utils.SocialDistanceAlert;
import com.tortavex.connect.utils.SoundPlayer;
import com.tortavex.connect.view.activity.SplashActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class BackgroundService extends Service {
    private static final String TAG = BackgroundService.class.getSimpleName();
    /**
     * Static flag shared with the receivers: true from onCreate to onDestroy. It is checked before
     * they start or stop this service, and both startForegroundNotification and
     * showBreachNotification require it.
     */
    public static boolean isRunning = false;

    BluetoothAdapter bluetoothAdapter;
    private BluetoothLeAdvertiser advertiser;
    private BluetoothLeScanner scanner;
    /**
     * Created in onCreate. It carries advertiseTask, the first and each resumed scanTask, and the
     * retry after a scan failure.
     */
    private Handler handler; // to post message to the ui thread
    private Runnable scanTask;
    private AdvertiseCallback advertiseCallback;
    private SoundPlayer alertHelper;
    /**
     * Set when a grouped reading lands inside the radius. It is cleared only when a later single
     * raw reading, from a device still listed in nearbyDevices, maps beyond the radius.
     */
    private boolean deviceInRange = false;
    /**
     * Per-address RSSI readings in dBm. A list is created on the first result from an address, and
     * the entry is removed once it holds three readings, so groups never overlap.
     */
    private HashMap<String, ArrayList<Integer>> rssiHistory = new HashMap<>();
    /**
     * Addresses judged in range. An address is removed again when scanning is paused or when its
     * next group falls outside the radius.
     */
    private ArrayList<String> nearbyDevices = new ArrayList<>();
    private Runnable advertiseTask;
    private boolean appInForeground = true;
    private boolean dialogActive = false;
    /**
     * Pause after a breach before scanning resumes, in milliseconds. It is replaced from remote
     * config in onStartCommand and again by timeoutReceiver.
     */
    private long timeoutMillis = 20000;
    private boolean notificationsEnabled = false;
    /**
     * Alert distance as text, parsed on each comparison. It is in the units of rssiToDistance,
     * where the reference RSSI of -70 maps to 1.0, so 1.2 corresponds to an averaged RSSI of about
     * -73.2 dBm.
     */
    private String radiusThreshold = "1.2";

    List<ScanFilter> scanFilters;

    /**
     * Log-distance path-loss model: distance is 10 raised to ((referenceRssi - rssi) / 40). At -70
     * it returns 1.0; at -80 it gives 10^(10/40), about 1.78; stronger signals give values below
     * 1.
     */
    private double rssiToDistance(double rssi) {
        int referenceRssi = -70;
        double path_loss = 4.0;
        return Math.pow(10, ((referenceRssi - rssi) / (10 * path_loss)));
    }

    /**
     * Blends the newest reading with a group average, weighting the reading by 0.75. For a reading
     * of -60 and an average of -68 it returns -45 + -17 = -62.
     */
    private double smoothRssi(int rssi, double averageRssi) {
        //smoothingFactor: between 0-1, nearer 0 means more smoothing/more lag
        double smoothingFactor = 0.75;
        return smoothingFactor * rssi + (1 - smoothingFactor) * averageRssi;
    }

    /**
     * Arithmetic mean of the list. An empty list would divide by zero and give NaN, but
     * onScanResult calls this only once a list holds three readings.
     */
    private double averageRssi(ArrayList<Integer> mAveragereqRssiValues) {
        double sumRssiValues = 0;
        for (double ele : mAveragereqRssiValues) {
            sumRssiValues = sumRssiValues + ele;
        }
        return sumRssiValues / mAveragereqRssiValues.size();
    }

    // Broadcasts an advertising or scanning failure
    private void broadcastFailure(int errorCode) {
        Intent failure = new Intent();
        failure.setAction("com.example.android.bluetoothadvertisements.advertising_failed");
        failure.putExtra("failureCode", errorCode);
        failure.setAction("com.example.android.bluetoothadvertisements.scanning_failed");
        failure.putExtra("failureCode", errorCode);
        sendBroadcast(failure);
    }
    // Advertising settings (low power mode, no timeout)
    private AdvertiseSettings createAdvertiseSettings( ) {
        AdvertiseSettings.Builder builder = new AdvertiseSettings.Builder();
        builder.setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_POWER);
        // A timeout of 0 keeps the advertisement running with no time limit until stopAdvertising.
        builder.setTimeout(0);
        return builder.build();
    }

    // Advertising packet
    private AdvertiseData createAdvertiseData() {
        AdvertiseData.Builder dataBuilder = new AdvertiseData.Builder();
        // The advertised UUID is the same one startScanning filters on, so instances of this
        // service report one another.
        dataBuilder.addServiceUuid(ServiceConstants.serviceUuid);
        dataBuilder.setIncludeDeviceName(true);
        return dataBuilder.build();
    }

    /*Advertising Listener to track the status of the advertisement*/
    private class AdvertiseListener extends AdvertiseCallback {  //called when advertising fails/succeeds
        @Override
        //callback for advertising success
        public void onStartSuccess(AdvertiseSettings settingsInEffect) {
            super.onStartSuccess(settingsInEffect);
        }

        @Override
        //callback for advertising failure
        public void onStartFailure(int errorCode) {
            super.onStartFailure(errorCode);
            // A failed start is reported as a broadcast carrying the error code.
            broadcastFailure(errorCode);
        }
    }

    /* Starts advertising if bluetooth is enabled */
    private void startAdvertising() {
        // advertiseCallback also marks advertising as active. It is assigned before the adapter
        // check, so once set, further calls start nothing until stopAdvertising sets it back to
        // null.
        if (null == advertiseCallback) {
            AdvertiseSettings settings = createAdvertiseSettings();
            AdvertiseData data = createAdvertiseData();
            advertiseCallback = new AdvertiseListener();
            if (bluetoothAdapter.isEnabled()) {
                if (null != advertiser && null != advertiseCallback) {
                    advertiser.startAdvertising(settings, data, advertiseCallback);
                }
            }
        }
    }

    /* Stops advertising and releases the advertise callback */
    private void stopAdvertising() {
        // Stopping needs the same callback object passed to startAdvertising; clearing it
        // afterwards lets a later startAdvertising begin again.
        if (bluetoothAdapter.isEnabled()) {
            if (null != advertiser && null != advertiseCallback) {
                advertiser.stopAdvertising(advertiseCallback);
                advertiseCallback = null;
            }
        }
    }

    /* ScanCallback used to track status of scanning */
    private ScanCallback scanCallback = new ScanCallback() {

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            // Results without a device or with an empty address are skipped, since the address
            // keys both rssiHistory and nearbyDevices.
            if (result != null && result.getDevice() != null && !TextUtils.isEmpty(result.getDevice().getAddress()))
            {
                String deviceAddress = result.getDevice().getAddress();
                // requireNonNull throws if the result has no scan record. The filter set in
                // startScanning passes only results advertising the service UUID.
                ParcelUuid uuid = Objects.requireNonNull(result.getScanRecord()).getServiceUuids().get(0);
                String msg = "deviceAddress: "+deviceAddress + " UUID: "+ uuid + " RSSI :"+ result.getRssi() ;
                // The first result from an address only opens its history, the second adds to it,
                // and the third triggers the distance check.
                if (rssiHistory.containsKey(deviceAddress))
                {
                    Objects.requireNonNull(rssiHistory.get(deviceAddress)).add(result.getRssi());
                    // Example: readings -62, -64 and -66 average -64. Smoothing with -66 gives
                    // -65.5, and rssiToDistance then gives 10^(-4.5/40), about 0.77, which is
                    // within the default 1.2.
                    if (Objects.requireNonNull(rssiHistory.get(deviceAddress)).size() == 3) {
                        double avgRssi = averageRssi(Objects.requireNonNull(rssiHistory.get(deviceAddress)));
                        // The latest reading is already inside the average, so smoothing weights
                        // it a second time.
                        avgRssi = smoothRssi(result.getRssi(), avgRssi);
                        double distance = rssiToDistance(avgRssi);

                        // parseDouble runs on every check, so radiusThreshold must hold numeric
                        // text by the time a third reading arrives; null or other text throws from
                        // here.
                        if (distance <= Double.parseDouble(radiusThreshold)) {
                            deviceInRange = true;
                            nearbyDevices.add(deviceAddress);
                            // In the foreground an alert dialog activity is launched. In the
                            // background the sound plays and the ongoing notification is replaced
                            // with the breach text.
                            if (appInForeground)
                                showAlert();
                            else
                            {
                                if(null != alertHelper) {
                                    alertHelper.pause(); alertHelper.play();
                                }
                                showBreachNotification();
                            }

                            // Pause scanning for the configured timeout
                            if (null != scanner && null != scanCallback && bluetoothAdapter.isEnabled()) {
                                // Scanning stops after a breach, and scanTask is posted to restart
                                // it after timeoutMillis. The device's collected state is dropped
                                // so that it is measured afresh when scanning resumes.
                                scanner.stopScan(scanCallback);
                                nearbyDevices.remove(deviceAddress);
                                rssiHistory.remove(deviceAddress);
                                handler.postDelayed(scanTask, timeoutMillis);
                            }
                        }
                        else
                            nearbyDevices.remove(deviceAddress);

                        // The history is cleared after every third reading, in range or not, so
                        // each check uses a fresh group of three.
                        rssiHistory.remove(deviceAddress);
                    }
                } else {
                    rssiHistory.put(deviceAddress, new ArrayList<>());
                    rssiHistory.get(deviceAddress).add(result.getRssi());
                }
                // Leaving range is judged from a single raw reading, without averaging, and only
                // for devices still listed as nearby.
                if (deviceInRange)
                {
                    if(nearbyDevices.contains(deviceAddress))
                    {
                        double distance = rssiToDistance(result.getRssi());
                        if (distance > Double.parseDouble(radiusThreshold))
                        {
                            deviceInRange = false;
                        }
                    }
                }

            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
        }

        @Override
        public void onScanFailed(int errorCode) {
            // Stop the failed scan and retry after a short delay
            if (scanCallback != null && scanner != null) {
                scanner.stopScan(scanCallback);
            }
            // After a failure the scan is stopped and scanTask is tried again two seconds later.
            handler.postDelayed(scanTask, 2000L);
            String errorMessage = "Discovery onScanFailed: " + errorCode;
            super.onScanFailed(errorCode);
        }
    };

    private void initBluetooth() {
        // The sound player is fetched on each call; stopScanning releases it and sets the field to
        // null.
        alertHelper = SoundPlayer.getInstance(this);
        // && binds tighter than ||, so this reads null == scanner || (null == advertiser &&
        // enabled). On the first call scanner is null, so the || short-circuits before
        // bluetoothAdapter, still null then, is dereferenced.
        if (null == scanner || null == advertiser && bluetoothAdapter.isEnabled()) {
            BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (null != bluetoothManager) {
                bluetoothAdapter = bluetoothManager.getAdapter();
                if (null != bluetoothAdapter) {
                    scanner = bluetoothAdapter.getBluetoothLeScanner();
                    advertiser = bluetoothAdapter.getBluetoothLeAdvertiser();
                }
            }
        }
    }

    /**
     * Returns early while isRunning is false. Notification id and title depend on which string
     * resource pair equals "myTortavexProd"; if neither does, startForeground is not called.
     */
    private void startForegroundNotification() {
        if (isRunning) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence name = getString(R.string.app_name);
                // Creating a channel whose id already exists does not add a second channel.
                NotificationChannel notificationChannel = new NotificationChannel(getString(R.string.BLE_NOTIFICATION_CHANNEL_ID), name, NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            Intent notificationIntent = new Intent(this, SplashActivity.class);
            // A false extra marks a plain open from the ongoing notification;
            // showBreachNotification sends the same intent with true.
            notificationIntent.putExtra("social_distance_alert", false);
            int notificationId = 999;
            PendingIntent pendingIntent = null;
            NotificationCompat.Builder builder = null;

            if ("myTortavexProd".equals(getString(R.string.my_tortavex_preprod)) || "myTortavexProd".equals(getString(R.string.my_tortavex_prod))) {
                notificationId = 999;
                // Request code 999 matches the breach notification's PendingIntent, so
                // FLAG_UPDATE_CURRENT there rewrites this intent's extra.
                pendingIntent = PendingIntent.getActivity(this, notificationId, notificationIntent, 0);
                builder = new NotificationCompat.Builder(this, getString(R.string.BLE_NOTIFICATION_CHANNEL_ID))
                        .setSmallIcon(R.drawable.ic_alliance_mono_black)
                        .setContentTitle(getString(R.string.tortavex_social_distancing_title))
                        .setContentText(getString(R.string.social_distancing_content));
            } else if ("myTortavexProd".equals(getString(R.string.my_rnaipl_preprod)) || "myTortavexProd".equals(getString(R.string.my_rnaipl_prod))) {
                notificationId = 990;
                pendingIntent = PendingIntent.getActivity(this, notificationId, notificationIntent, 0);
                builder = new NotificationCompat.Builder(this, getString(R.string.BLE_NOTIFICATION_CHANNEL_ID))
                        .setSmallIcon(R.drawable.ic_alliance_mono_black)
                        .setContentTitle(getString(R.string.rnaipl_social_distancing_title))
                        .setContentText(getString(R.string.social_distancing_content));
            } else {
                return;
            }

            builder.setAutoCancel(false);
            builder.setOngoing(true);
            builder.setContentIntent(pendingIntent);
            Notification notification = builder.build();

            // startForeground turns this into a foreground service after startForegroundService.
            // The notification stays until stopForeground in onDestroy.
            startForeground(notificationId, notification);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is controlled only through start and stop.
        return null;
    }

    /* Service startCommand Overrides*/
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Receivers are registered here rather than in onCreate, and onDestroy unregisters all
        // four.
        LocalBroadcastManager.getInstance(this).registerReceiver(timeoutReceiver, new IntentFilter("fcm_timeout_handling"));
        LocalBroadcastManager.getInstance(this).registerReceiver(dialogReceiver, new IntentFilter("dialog_handling"));
        LocalBroadcastManager.getInstance(this).registerReceiver(lifecycleReceiver, new IntentFilter("lifecycle_observe"));
        LocalBroadcastManager.getInstance(this).registerReceiver(statusReceiver, new IntentFilter("social_distance_previous_status"));
        // Dashboard broadcasts the remote values before this service has registered, so the
        // current ones are read here; later changes arrive through timeoutReceiver.
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // The remote value is in minutes, so 0.5 becomes 30000 ms.
        timeoutMillis = (long) (remoteConfig.getDouble("SocialDistancingScanInterval") * 60000.0);
        radiusThreshold = remoteConfig.getString("distanceForSocialAlarm");
        // START_STICKY asks the system to recreate the service after killing it, calling
        // onStartCommand again with a null intent.
        return START_STICKY;
    }
    // Starts advertising right away and scanning after two seconds
    @Override
    public void onCreate() {
        // The Handler binds to the thread running onCreate, so every posted task runs there.
        handler = new Handler();
        // isRunning must be true before startForegroundNotification, which does nothing while it
        // is false.
        isRunning = true;
        // initBluetooth runs first so that the adapter, scanner and advertiser exist when the
        // posted tasks run.
        initBluetooth();
        advertiseTask = new Runnable() {
            @Override
            public void run() {
                startAdvertising();
            }
        };

        scanTask = new Runnable() {
            @Override
            public void run() {
                startScanning();
            }
        };
        // post defers advertising until after onCreate returns; scanning follows two seconds
        // later.
        handler.post(advertiseTask);
        handler.postDelayed(scanTask, 2000);
        startForegroundNotification();
        super.onCreate();
    }
    @Override
    public void onDestroy() {
        // Cleared first, so the receivers may start a new instance and the notification methods
        // stop building notifications.
        isRunning = false;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(timeoutReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dialogReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(lifecycleReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver);
        // stopScanning also nulls scanCallback, so a scanTask still queued on the handler starts
        // nothing.
        stopAdvertising();
        stopScanning();
        // Passing true removes the ongoing notification along with the foreground state.
        stopForeground(true);
        super.onDestroy();
    }


    /*To receive updates about the scan timeout and the notification radius */
    private BroadcastReceiver timeoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing timeout extra falls back to 20000 ms; the radius extra has no fallback and
            // is stored as given.
            timeoutMillis = intent.getLongExtra("timeout_event", 20000 );
            radiusThreshold = intent.getStringExtra("radius_event");
        }
    };

    /* To keep track of whether the alert dialog is active. */
    private BroadcastReceiver dialogReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // While this is true, showAlert only plays the sound and does not launch another
            // dialog activity.
            dialogActive = intent.getBooleanExtra("dialog_event", false);
        }
    };

    /*To receive application lifecycle event updates from the application class.
     * Uses this information to show notifications if the application is in the background*/
    private BroadcastReceiver lifecycleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Defaults to true when the extra is missing, matching the field's initial value.
            appInForeground = intent.getBooleanExtra("lifecycle_event", true);
        }
    };

    /*Starts the BLE discovery (scanning) for the service UUID */
    public void startScanning() {
        // Filters on the advertised service UUID so that only devices running this service are
        // reported.
        ScanFilter filter = new ScanFilter.Builder().setServiceUuid(ServiceConstants.serviceUuid).build();
        scanFilters = new ArrayList<>();
        scanFilters.add(filter);

        // Low-latency mode scans most often, trading battery for quicker readings.
        ScanSettings scanSettings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build();

        if (bluetoothAdapter.isEnabled()) {
            if (scanner != null && scanCallback != null) {
                scanner.startScan(scanFilters, scanSettings, scanCallback);
            }
        }
    }

    /* Stops an on-going scan and releases the alert player */
    public void stopScanning() {
        // After this, startScanning and the pause step in onScanResult do nothing, since both
        // check scanCallback. alertHelper is released and nulled, so the alert paths skip the
        // sound.
        if (scanner != null && scanCallback != null && bluetoothAdapter.isEnabled()) {
            scanner.stopScan(scanCallback);
        }
        scanCallback = null;
        if (alertHelper != null) {
            alertHelper.release(); alertHelper = null;
        }
    }

    private void showBreachNotification() {
        if (isRunning)
        {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence name = getString(R.string.app_name);
                NotificationChannel notificationChannel = new NotificationChannel(getString(R.string.BLE_NOTIFICATION_CHANNEL_ID), name, NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            Intent notificationIntent = new Intent(this, SplashActivity.class);
            notificationIntent.putExtra("social_distance_alert", true);
            // Uses the same ids as the foreground notification, so notify replaces the ongoing
            // notification's text with the breach message instead of adding a second notification.
            int notificationId = 999;
            PendingIntent pendingIntent = null;
            Notification notification = null;

            if ("myTortavexProd".equals(getString(R.string.my_tortavex_preprod)) || "myTortavexProd".equals(getString(R.string.my_tortavex_prod))) {
                notificationId = 999;
                // FLAG_UPDATE_CURRENT rewrites the extras of the existing PendingIntent, so
                // opening the notification now carries social_distance_alert true.
                pendingIntent = PendingIntent.getActivity(this, notificationId,
                        notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                notification = new NotificationCompat.Builder(this, getString(R.string.BLE_NOTIFICATION_CHANNEL_ID))
                        .setSmallIcon(R.drawable.ic_alliance_mono_black)
                        .setContentTitle(getString(R.string.tortavex_social_distancing_title))
                        .setContentText(getString(R.string.social_distancing_breach))
                        .setOngoing(true)
                        .setAutoCancel(false)
                        .setContentIntent(pendingIntent)
                        .build();
            } else if ("myTortavexProd".equals(getString(R.string.my_rnaipl_preprod)) || "myTortavexProd".equals(getString(R.string.my_rnaipl_prod))) {
                notificationId = 990;
                pendingIntent = PendingIntent.getActivity(this, notificationId,
                        notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                notification = new NotificationCompat.Builder(this, getString(R.string.BLE_NOTIFICATION_CHANNEL_ID))
                        .setSmallIcon(R.drawable.ic_alliance_mono_black)
                        .setContentTitle(getString(R.string.rnaipl_social_distancing_title))
                        .setContentText(getString(R.string.social_distancing_breach))
                        .setOngoing(true)
                        .setAutoCancel(false)
                        .setContentIntent(pendingIntent)
                        .build();
            }

            // Vibrates for 500 ms on every breach, even when neither resource pair matches and
            // nothing is posted.
            Vibrator vibBreach = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                vibBreach.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
            else
                vibBreach.vibrate(500);

            // notify runs only in the branches that built a notification, so a null notification
            // is never posted.
            if ("myTortavexProd".equals(getString(R.string.my_tortavex_preprod)) || "myTortavexProd".equals(getString(R.string.my_tortavex_prod))) {
                notificationManager.notify(notificationId, notification);
            } else if ("myTortavexProd".equals(getString(R.string.my_rnaipl_preprod)) || "myTortavexProd".equals(getString(R.string.my_rnaipl_prod))){
                notificationManager.notify(notificationId, notification);
            }
        }
    }

    /* Launches the alert dialog activity unless it is already shown, and plays the alert sound. */
    private void showAlert() {
        // The dialog activity is launched only when none is reported open; the sound plays in both
        // cases.
        if (!dialogActive) {
            try {
                Intent alertIntent = new Intent(this, SocialDistanceAlert.class);
                // NEW_TASK is required to start an activity from a service context.
                alertIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(alertIntent);
            } catch (Exception ex)
            {
                FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                crashlytics.log(ex.getLocalizedMessage());
                crashlytics.recordException(ex);
            }
            if(null != alertHelper) {
                alertHelper.pause(); alertHelper.play();
            }
        } else {
            if(null != alertHelper) {
                alertHelper.pause(); alertHelper.play();
            }
        }
    }

    /*Current status of the social distance notifications.
     * If enabled, the alert is shown again after a delay of one second. */
    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            notificationsEnabled = intent.getBooleanExtra("notification_status", false);
            // Only an enabled status replays the alert; a false status just stores the flag.
            if (notificationsEnabled) {
                showAlertDelayed();
            }
        }
    };

    /* Plays the alert sound and launches the alert dialog activity after one second. */
    private void showAlertDelayed() {
        // Nothing is scheduled once the sound player has been released.
        if (alertHelper != null) {
            // This Handler uses the receiver's thread, and the lambda runs one second later.
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                alertHelper.pause();
                alertHelper.play();
                try {
                    Intent alertIntent = new Intent(this, SocialDistanceAlert.class);
                    alertIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(alertIntent);
                } catch (Exception ex)
                {
                    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                    crashlytics.log(ex.getLocalizedMessage());
                    crashlytics.recordException(ex);
                }
            }, 1000);

        }
    }
}

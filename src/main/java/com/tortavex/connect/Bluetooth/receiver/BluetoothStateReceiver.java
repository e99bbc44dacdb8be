/*
 * Keeps BackgroundService in step with the Bluetooth adapter on Android 8.0 and later. When the
 * adapter reports STATE_ON and both stored preferences allow it, the service is started in the
 * foreground; when the adapter reports STATE_TURNING_OFF, it is stopped. The static
 * BackgroundService.isRunning flag is set in the service's onCreate and cleared in onDestroy. It
 * is checked before each start and stop, so a running service is not started twice and a stopped
 * one is not stopped again. Failures on either path are logged and recorded to Crashlytics instead
 * of escaping onReceive.
 */
package com.tortavex.connect.Bluetooth.receiver;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tortavex.connect.Bluetooth.services.BackgroundService;
import com.tortavex.connect.R;
import com.tortavex.connect.TORTAVEXConnectApplication;
import com.tortavex.connect.session.AppPreferences;

public class BluetoothStateReceiver extends BroadcastReceiver {

    /**
     * Explicit intent naming BackgroundService, used both to start and to stop it.
     */
    private static Intent createServiceIntent(Context mContext) {
        return new Intent(mContext, BackgroundService.class);
    }

    private void startBackgroundService(Context context) {
        if (!BackgroundService.isRunning) {
            // startForegroundService exists only from API 26; below that nothing is started.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                context.startForegroundService(createServiceIntent(context));
            }
        }
    }

    private void stopBackgroundService(Context context) {
        try {
            if(BackgroundService.isRunning)
            {
                context.stopService(createServiceIntent(context));
            }
        } catch (Exception ex)
        {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.log(ex.getLocalizedMessage());
            crashlytics.recordException(ex);

        }
    }

    @Override
    public void onReceive(Context mContext, Intent intent) {
        // Starts or stops the BackgroundService as the Bluetooth state changes
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // A missing state extra yields BluetoothAdapter.ERROR, which falls to default and
                // does nothing.
                switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                    case BluetoothAdapter.STATE_ON:
                        // Bluetooth has been turned on
                        try {
                            AppPreferences preferences = TORTAVEXConnectApplication.getInstance().getPreferences();
                            // Both flags must be true; the preference keys come from string
                            // resources rather than literals.
                            boolean isBleAllowed = preferences.getBooleanOrTrue(mContext.getResources().getString(R.string.user_ble_preference));
                            boolean isBleEnabled = preferences.getBoolean(mContext.getResources().getString(R.string.ble_is_enabled));
                            if (isBleAllowed && isBleEnabled) {
                                startBackgroundService(mContext);
                            }
                            break;
                        } catch (Exception ex) {
                            // Any exception while reading preferences or starting the service is
                            // recorded here, and the switch ends without a service start.
                            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                            crashlytics.log(ex.getLocalizedMessage());
                            crashlytics.recordException(ex);
                            break;
                        }
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        // Bluetooth is being turned off
                        stopBackgroundService(mContext);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}

/*
 * Starts BackgroundService as a foreground service once the device boots, including the
 * direct-boot LOCKED_BOOT_COMPLETED broadcast, unless the static isRunning flag shows it already
 * running. Below API 26 nothing is started.
 */
package com.tortavex.connect.Bluetooth.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.tortavex.connect.Bluetooth.services.BackgroundService;

import java.util.Objects;

public class BootCompleteReceiver extends BroadcastReceiver {
    private static Intent createServiceIntent(Context mContext) {
        return new Intent(mContext, BackgroundService.class);
    }
    private void startBackgroundService(Context context) {
        if (!BackgroundService.isRunning) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                context.startForegroundService(createServiceIntent(context));
            }
        }
    }

    @Override
    public void onReceive(Context mContext, Intent intent) {
        // requireNonNull throws NullPointerException if the intent carries no action; any other
        // action is ignored.
        if(Objects.requireNonNull(intent.getAction()).equals(Intent.ACTION_BOOT_COMPLETED)
                || Objects.requireNonNull(intent.getAction()).equals(Intent.ACTION_LOCKED_BOOT_COMPLETED))
        {
            startBackgroundService(mContext);
        }
    }
}

/*
 * Posts one reminder notification from the "name", "from" and "to" strings in the work input: it
 * makes sure the reminder channel exists, builds a notification whose tap opens SplashActivity,
 * and posts it under an id taken from the work request's own id. It keeps no state between runs
 * beyond the shared channel id.
 */
package com.tortavex.connect.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.tortavex.connect.R;
import com.tortavex.connect.view.activity.SplashActivity;

/**
 * Posts the reminder of one custom calendar event. FutureWorkForCustomCalendarEvents queues it
 * 15 minutes before the event starts, with the event's "name" and its "from" and "to" times.
 */
public class FutureWorkForCalendarEventNotification extends Worker {

    /**
     * Every reminder posts to this one channel; on API 26 and up, creating a channel that already
     * exists leaves the importance the user gave it unchanged.
     */
    private static final String CHANNEL_ID = "calendar_event_reminder";

    public FutureWorkForCalendarEventNotification(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        // These keys must match the ones the enqueuing code puts in the input Data; a key that is
        // absent yields null.
        String name = getInputData().getString("name");
        String from = getInputData().getString("from");
        String to = getInputData().getString("to");

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26, and on older releases NotificationCompat
        // ignores the channel id given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // Each reminder gets its own id, so reminders of two events do not replace each other.
        int notificationId = getId().hashCode();
        Intent intent = new Intent(context, SplashActivity.class);
        // Using notificationId as the request code keeps each reminder's PendingIntent distinct;
        // FLAG_IMMUTABLE is the mutability flag that API 31 and up require.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_alliance_mono_black)
                .setContentTitle(name)
                .setContentText(from + " - " + to)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        notificationManager.notify(notificationId, builder.build());
        // Reporting success ends the work, so WorkManager does not retry it.
        return Result.success();
    }
}

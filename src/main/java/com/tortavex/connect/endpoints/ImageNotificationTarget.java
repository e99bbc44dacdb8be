/*
 * Finishes a notification once Glide delivers its image. On success, the bitmap becomes both the
 * large icon and the expanded big picture, and then the builder is posted. On failure, the builder
 * is posted as it already stands, so the text notification still appears. Clearing the load does
 * nothing.
 */
package com.tortavex.connect.endpoints;

import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.app.NotificationCompat;

class ImageNotificationTarget extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {
    final NotificationCompat.Builder builder;
    final NotificationManager manager;
    final MyFireBaseMessagingService service;
    private final int notificationId;
    ImageNotificationTarget(MyFireBaseMessagingService service, NotificationCompat.Builder builder, NotificationManager manager) {
        this.service = service;
        this.notificationId = service.notificationId;
        this.builder = builder;
        this.manager = manager;
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> glideAnimation) {
        builder.setLargeIcon(resource);
        NotificationCompat.BigPictureStyle notificationStyle = new NotificationCompat.BigPictureStyle();
        notificationStyle.bigPicture(resource);
        // Null hides the large icon while the notification is expanded, so only the big picture
        // shows there.
        notificationStyle.bigLargeIcon((Bitmap) null);
        builder.setStyle(notificationStyle);
        if (manager != null) {
            // Uses the notificationId captured when this target was created, not when the
            // image finishes loading.
            manager.notify(notificationId, builder.build());
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // Posting here keeps a failed image load from dropping the notification.
        if (manager != null) {
            manager.notify(notificationId, builder.build());
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}

package com.tortavex.connect.endpoints;

import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.app.i_2;

/**
 * Glide target that posts the pending notification once the bitmap has loaded. The bitmap is used
 * both as the large icon and in the big-picture style.
 */
class ImageNotificationTarget extends com.bumptech.glide.s.j.c_2<Bitmap> {
    final i_2.e_2 builder;
    final NotificationManager manager;
    final MyFireBaseMessagingService service;
    ImageNotificationTarget(MyFireBaseMessagingService service, i_2.e_2 builder, NotificationManager manager) {
        this.service = service;
        this.builder = builder;
        this.manager = manager;
    }

    @Override
    public void a(Bitmap resource, com.bumptech.glide.s.k.d_2<? super Bitmap> glideAnimation) {
        builder.a(resource);
        i_2.b notificationStyle = new i_2.b();
        notificationStyle.b(resource);
        notificationStyle.a((Bitmap) null);
        builder.a(notificationStyle);
        if (manager != null) {
            // Reads the service's notificationId when the image finishes loading, not when the
            // builder was created.
            manager.notify(service.notificationId, builder.a());
        }
    }

    @Override
    public void c(Drawable placeholder) {
    }
}

/*
 * Glide listener that sets a loaded bitmap on the game activity's expert hint image. Returning
 * true from both callbacks stops Glide from passing results or failures on to the target.
 */
package com.tortavex.connect.view.jigsaw.activities;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class GameBitmapRequestListener implements RequestListener<Bitmap> {

    final GamePlayActivity activity;

    GameBitmapRequestListener(GamePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        // Null bitmaps are ignored, leaving the previous hint image in place.
        if(resource!=null) {
            activity.expertHintImage.setImageBitmap(resource);
        }
        // Handled here, so the request's target is not given the bitmap.
        return true;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // A failed load is silently consumed with no error shown.
        return true;
    }
}

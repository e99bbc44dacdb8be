package com.tortavex.connect.utils.samplingimageview.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

/**
 * Decodes parts of a large image. init opens the image and returns its full size; decodeRegion
 * then returns the given rectangle of it, subsampled by sampleSize (1, 2, 4 …).
 */
public interface RegionDecoder {
    Point init(Context context, Uri uri) throws Exception;

    Bitmap decodeRegion(Rect rect, int sampleSize);

    boolean isReady();
}

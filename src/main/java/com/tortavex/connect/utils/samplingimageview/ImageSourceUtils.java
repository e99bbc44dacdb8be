package com.tortavex.connect.utils.samplingimageview;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

/**
 * What a SubsamplingScaleImageView shows: a bitmap already in memory, or a file that its decoders
 * read.
 */
public final class ImageSourceUtils {

    private final Bitmap bitmap;
    private final Uri uri;

    private ImageSourceUtils(Bitmap bitmap, Uri uri) {
        this.bitmap = bitmap;
        this.uri = uri;
    }

    public static ImageSourceUtils fromBitmap(Bitmap bitmap) {
        return new ImageSourceUtils(bitmap, null);
    }

    public static ImageSourceUtils fromPath(String path) {
        return new ImageSourceUtils(null, Uri.fromFile(new File(path)));
    }

    Bitmap getBitmap() {
        return bitmap;
    }

    Uri getUri() {
        return uri;
    }
}

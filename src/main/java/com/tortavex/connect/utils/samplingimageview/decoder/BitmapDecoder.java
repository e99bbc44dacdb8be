package com.tortavex.connect.utils.samplingimageview.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Decodes a whole image into one bitmap.
 */
public interface BitmapDecoder {
    Bitmap decode(Context context, Uri uri) throws Exception;
}

/*
 * Renders one page of a PDF file into a single bitmap, enlarged by a fixed factor, for the image
 * view to use as its whole-image picture. Each decode call opens the file, renders the page and
 * closes everything again, so no state lasts beyond the call.
 */
package com.tortavex.connect.utils.pdf_utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.tortavex.connect.utils.samplingimageview.decoder.BitmapDecoder;

import java.io.File;
import java.io.IOException;

@TargetApi(21)
public class PdfBitmapDecoder implements BitmapDecoder {
    private File file;
    private int pageIndex;
    private float scale;

    public PdfBitmapDecoder(int pageIndex, File file, float scale) {
        this.file = file;
        this.scale = scale;
        this.pageIndex = pageIndex;
    }

    @Override
    public Bitmap decode(Context context, Uri uri) throws IOException {
        // The context and uri arguments are not used; the page always comes from the file and
        // index given to the constructor.
        ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(this.file, ParcelFileDescriptor.MODE_READ_ONLY);
        PdfRenderer pdfRenderer = new PdfRenderer(descriptor);
        PdfRenderer.Page page = pdfRenderer.openPage(this.pageIndex);
        int width = page.getWidth();
        double d = width * this.scale;
        // Page sizes are in points and are rounded to the nearest pixel: a 595-point-wide page at
        // scale 1.5 gives 892.5, plus 0.5 is 893.
        Bitmap bitmap = Bitmap.createBitmap((int) (d + 0.5d), (int) ((page.getHeight() * this.scale) + 0.5f), Bitmap.Config.ARGB_8888);
        // Null clip and matrix mean the whole page is stretched to fill the bitmap.
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        // Closed in reverse order of opening: the page, then the renderer that opened it, then the
        // descriptor it reads from.
        page.close();
        pdfRenderer.close();
        descriptor.close();
        return bitmap;
    }
}

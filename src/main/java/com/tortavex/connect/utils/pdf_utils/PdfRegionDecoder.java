/*
 * Renders rectangular tiles of one enlarged PDF page on demand. init opens the file, renderer and
 * page, keeps them in fields, and returns the page size in scaled pixels. decodeRegion then draws
 * each requested tile from that open page, so init must run before any tile is asked for.
 */
package com.tortavex.connect.utils.pdf_utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.tortavex.connect.utils.samplingimageview.decoder.RegionDecoder;

import java.io.File;
import java.io.IOException;

@TargetApi(21)
public class PdfRegionDecoder implements RegionDecoder {
    /**
     * Filled behind each tile before the page is rendered; the default of 0 is fully transparent.
     */
    private int backgroundColor;
    private ParcelFileDescriptor descriptor;
    private File file;
    private int pageIndex;
    /**
     * Held open from init onward so that every tile reuses the same page instead of reopening the
     * file.
     */
    private PdfRenderer.Page page;
    private PdfRenderer renderer;
    private float scale;

    public PdfRegionDecoder(int pageIndex, File file, float scale) {
        this(pageIndex, file, scale, 0);
    }

    public PdfRegionDecoder(int pageIndex, File file, float scale, int backgroundColor) {
        this.file = file;
        this.scale = scale;
        this.pageIndex = pageIndex;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public Bitmap decodeRegion(Rect rect, int sampleSize) {
        // rect is in scaled-page pixels. With scale 8, sample size 4 and rect
        // (800,400) of size 1000×600, the tile is 250×150.
        Bitmap tile = Bitmap.createBitmap(rect.width() / sampleSize, rect.height() / sampleSize, Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix();
        // Continuing the example above, the matrix scales by 8 / 4 = 2 and shifts by (-200, -100),
        // so page point (100, 50) lands at the tile's top-left corner.
        matrix.setScale(this.scale / sampleSize, this.scale / sampleSize);
        matrix.postTranslate(-(rect.left / sampleSize), -(rect.top / sampleSize));
        Canvas canvas = new Canvas(tile);
        canvas.drawColor(this.backgroundColor);
        canvas.drawBitmap(tile, 0.0f, 0.0f, null);
        this.page.render(tile, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        return tile;
    }

    @Override
    public Point init(Context context, Uri uri) throws IOException {
        this.descriptor = ParcelFileDescriptor.open(this.file, ParcelFileDescriptor.MODE_READ_ONLY);
        this.renderer = new PdfRenderer(this.descriptor);
        this.page = this.renderer.openPage(this.pageIndex);
        // Rounded the same way as the full-page decoder, so the rects the view asks for share one
        // pixel space with the full bitmap.
        return new Point((int) ((this.page.getWidth() * this.scale) + 0.5f), (int) ((this.page.getHeight() * this.scale) + 0.5f));
    }

    @Override
    public boolean isReady() {
        // Always reports ready; nothing here tracks whether init has run.
        return true;
    }
}

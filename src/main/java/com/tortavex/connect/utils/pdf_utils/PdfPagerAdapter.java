/*
 * Feeds a ViewPager one zoomable view per PDF page. The constructor opens the file once, only to
 * learn the page count. Each page view then gets factories that build bitmap and region decoders
 * for its own page index at a fixed zoom, so the actual rendering happens later inside the view,
 * not here.
 */
package com.tortavex.connect.utils.pdf_utils;

import android.content.Context;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.tortavex.connect.utils.samplingimageview.ImageSourceUtils;
import com.tortavex.connect.utils.samplingimageview.SubsamplingScaleImageView;

import java.io.File;
import java.io.IOException;

public class PdfPagerAdapter extends PagerAdapter {
    private Context context;
    private File file;
    private float zoom;
    private int pageCount;

    public PdfPagerAdapter(Context context, File file) {
        this.context = context;
        this.file = file;
        // Both decoders multiply page points by this factor, so a 612-point-wide page is treated
        // as a 4896-pixel-wide image.
        this.zoom = 8.0f;
        try {
            ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(this.file, ParcelFileDescriptor.MODE_READ_ONLY);
            try {
                PdfRenderer renderer = new PdfRenderer(descriptor);
                this.pageCount = renderer.getPageCount();
                renderer.close();
            } finally {
                descriptor.close();
            }
        } catch (IOException e) {
            // A file that cannot be opened or parsed makes construction fail with an unchecked
            // exception, so callers need not handle IOException.
            throw new RuntimeException(e);
        }
    }

    @Override
    public int getCount() {
        return this.pageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        SubsamplingScaleImageView pageView = new SubsamplingScaleImageView(this.context);
        pageView.setMinimumTileDpi(120);
        // position is captured per page, so every view's decoders render only its own page.
        pageView.setBitmapDecoderFactory(() -> new PdfBitmapDecoder(position, this.file, this.zoom));
        pageView.setRegionDecoderFactory(() -> new PdfRegionDecoder(position, this.file, this.zoom));
        // The path only starts loading in the view; the decoders shown here read this.file and
        // ignore the URI they are passed.
        pageView.setImage(ImageSourceUtils.fromPath(this.file.getAbsolutePath()));
        container.addView(pageView);
        return pageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key returned by instantiateItem, so an identity comparison
        // is enough.
        return view == object;
    }
}

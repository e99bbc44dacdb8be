package com.tortavex.connect.utils.samplingimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.tortavex.connect.utils.samplingimageview.decoder.BitmapDecoder;
import com.tortavex.connect.utils.samplingimageview.decoder.DecoderFactory;
import com.tortavex.connect.utils.samplingimageview.decoder.RegionDecoder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows an image fitted to the view, with pinch zoom and panning. A file source is read through a
 * region decoder: the whole image is decoded once at the sample size that fits the view, and when
 * the user zooms in, the visible part is decoded again at the finer sample size it needs, so a
 * large image never has to be held in memory at full resolution. Without a region decoder the
 * whole image is decoded with the bitmap decoder.
 */
public class SubsamplingScaleImageView extends View {

    // One background thread runs every decode, one after another, so a decoder is never used by
    // two threads at once.
    private static final ExecutorService DECODER_THREAD = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "SubsamplingScaleImageView");
        thread.setDaemon(true);
        return thread;
    });

    private DecoderFactory<? extends BitmapDecoder> bitmapDecoderFactory;
    private DecoderFactory<? extends RegionDecoder> regionDecoderFactory;
    private int minimumTileDpi = -1;

    // Raised by every setImage and every detail request, so that late results of older work are
    // dropped.
    private int loadId;
    private int detailRequestId;

    private RegionDecoder regionDecoder;
    private int sWidth;
    private int sHeight;
    private Bitmap baseBitmap;
    private int baseSampleSize;
    private Bitmap detailBitmap;
    private Rect detailRect;

    // View pixels per image pixel, and the view position of the image's top left corner.
    private float scale;
    private float minScale;
    private float maxScale;
    private float translateX;
    private float translateY;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final RectF destination = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomAround(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                translateX -= distanceX;
                translateY -= distanceY;
                keepImageInView();
                invalidate();
                return true;
            }
        });
    }

    public final void setBitmapDecoderFactory(DecoderFactory<? extends BitmapDecoder> bitmapDecoderFactory) {
        this.bitmapDecoderFactory = bitmapDecoderFactory;
    }

    public final void setRegionDecoderFactory(DecoderFactory<? extends RegionDecoder> regionDecoderFactory) {
        this.regionDecoderFactory = regionDecoderFactory;
    }

    /**
     * Caps the resolution at which the image is decoded: at most this many image pixels per inch
     * of screen. Decoding less than the screen could show saves memory on dense screens.
     */
    public void setMinimumTileDpi(int minimumTileDpi) {
        this.minimumTileDpi = minimumTileDpi;
    }

    public final void setImage(ImageSourceUtils imageSource) {
        final int id = ++loadId;
        regionDecoder = null;
        baseBitmap = null;
        detailBitmap = null;
        detailRect = null;
        sWidth = 0;
        sHeight = 0;
        invalidate();

        if (imageSource.getBitmap() != null) {
            showBaseBitmap(imageSource.getBitmap());
            return;
        }

        final Context context = getContext();
        final Uri uri = imageSource.getUri();
        final DecoderFactory<? extends RegionDecoder> regionFactory = regionDecoderFactory;
        final DecoderFactory<? extends BitmapDecoder> bitmapFactory = bitmapDecoderFactory;
        DECODER_THREAD.execute(() -> {
            try {
                if (regionFactory != null) {
                    RegionDecoder decoder = regionFactory.make();
                    Point size = decoder.init(context, uri);
                    post(() -> {
                        if (id == loadId) {
                            regionDecoder = decoder;
                            sWidth = size.x;
                            sHeight = size.y;
                            fitToView();
                            loadBaseLayer();
                            requestLayout();
                        }
                    });
                } else {
                    Bitmap bitmap = bitmapFactory != null
                            ? bitmapFactory.make().decode(context, uri)
                            : BitmapFactory.decodeFile(uri.getPath());
                    post(() -> {
                        if (id == loadId && bitmap != null) {
                            showBaseBitmap(bitmap);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void showBaseBitmap(Bitmap bitmap) {
        baseBitmap = bitmap;
        baseSampleSize = 1;
        sWidth = bitmap.getWidth();
        sHeight = bitmap.getHeight();
        fitToView();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        boolean resizeWidth = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY;
        boolean resizeHeight = MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY;
        // A side left to wrap its content follows the image's proportions.
        if (sWidth > 0 && sHeight > 0) {
            if (resizeWidth && resizeHeight) {
                width = sWidth;
                height = sHeight;
            } else if (resizeHeight) {
                height = (int) ((long) sHeight * width / sWidth);
            } else if (resizeWidth) {
                width = (int) ((long) sWidth * height / sHeight);
            }
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sWidth > 0) {
            fitToView();
            if (regionDecoder != null) {
                loadBaseLayer();
            }
        }
    }

    /**
     * Shows the whole image, centred, as large as fits.
     */
    private void fitToView() {
        if (getWidth() == 0 || getHeight() == 0 || sWidth == 0 || sHeight == 0) {
            return;
        }
        minScale = Math.min(getWidth() / (float) sWidth, getHeight() / (float) sHeight);
        maxScale = Math.max(minScale, 2f);
        scale = minScale;
        detailBitmap = null;
        detailRect = null;
        keepImageInView();
        invalidate();
    }

    /**
     * Largest power of two by which the image can be subsampled and still give at least one
     * decoded pixel per screen pixel at the given scale (fewer when a minimum tile dpi is set).
     */
    private int sampleSizeFor(float forScale) {
        float adjustedScale = forScale;
        if (minimumTileDpi > 0) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            float averageDpi = (metrics.xdpi + metrics.ydpi) / 2;
            if (averageDpi > 0) {
                adjustedScale = forScale * Math.min(1f, minimumTileDpi / averageDpi);
            }
        }
        int sampleSize = 1;
        while (sampleSize * 2 * adjustedScale <= 1f) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    private void loadBaseLayer() {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        final int id = loadId;
        final RegionDecoder decoder = regionDecoder;
        final int sampleSize = sampleSizeFor(minScale);
        final Rect whole = new Rect(0, 0, sWidth, sHeight);
        DECODER_THREAD.execute(() -> {
            if (!decoder.isReady()) {
                return;
            }
            Bitmap bitmap = decoder.decodeRegion(whole, sampleSize);
            post(() -> {
                if (id == loadId) {
                    baseBitmap = bitmap;
                    baseSampleSize = sampleSize;
                    invalidate();
                    loadDetail();
                }
            });
        });
    }

    /**
     * When the current zoom needs more pixels than the base layer has, decodes the visible part of
     * the image at the sample size it needs.
     */
    private void loadDetail() {
        final int requestId = ++detailRequestId;
        if (regionDecoder == null || baseBitmap == null) {
            return;
        }
        final int sampleSize = sampleSizeFor(scale);
        if (sampleSize >= baseSampleSize) {
            detailBitmap = null;
            detailRect = null;
            invalidate();
            return;
        }
        final Rect visible = new Rect(
                Math.max(0, (int) Math.floor(-translateX / scale)),
                Math.max(0, (int) Math.floor(-translateY / scale)),
                Math.min(sWidth, (int) Math.ceil((getWidth() - translateX) / scale)),
                Math.min(sHeight, (int) Math.ceil((getHeight() - translateY) / scale)));
        if (visible.width() < sampleSize || visible.height() < sampleSize) {
            return;
        }
        final int id = loadId;
        final RegionDecoder decoder = regionDecoder;
        DECODER_THREAD.execute(() -> {
            if (!decoder.isReady()) {
                return;
            }
            Bitmap bitmap = decoder.decodeRegion(visible, sampleSize);
            post(() -> {
                if (id == loadId && requestId == detailRequestId) {
                    detailBitmap = bitmap;
                    detailRect = visible;
                    invalidate();
                }
            });
        });
    }

    private void zoomAround(float newScale, float focusX, float focusY) {
        newScale = Math.max(minScale, Math.min(maxScale, newScale));
        // The image point under the focus stays under it.
        float imageX = (focusX - translateX) / scale;
        float imageY = (focusY - translateY) / scale;
        scale = newScale;
        translateX = focusX - imageX * scale;
        translateY = focusY - imageY * scale;
        keepImageInView();
        invalidate();
    }

    /**
     * Centres the image along an axis where it is smaller than the view, and keeps its edges at or
     * beyond the view's edges where it is larger.
     */
    private void keepImageInView() {
        float scaledWidth = sWidth * scale;
        float scaledHeight = sHeight * scale;
        if (scaledWidth <= getWidth()) {
            translateX = (getWidth() - scaledWidth) / 2;
        } else {
            translateX = Math.min(0, Math.max(getWidth() - scaledWidth, translateX));
        }
        if (scaledHeight <= getHeight()) {
            translateY = (getHeight() - scaledHeight) / 2;
        } else {
            translateY = Math.min(0, Math.max(getHeight() - scaledHeight, translateY));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (baseBitmap == null) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        // While zoomed in, drags pan the image instead of reaching a parent pager.
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(scale > minScale);
        }
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            loadDetail();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (baseBitmap == null || sWidth == 0) {
            return;
        }
        destination.set(translateX, translateY, translateX + sWidth * scale, translateY + sHeight * scale);
        canvas.drawBitmap(baseBitmap, null, destination, paint);
        if (detailBitmap != null) {
            destination.set(translateX + detailRect.left * scale, translateY + detailRect.top * scale,
                    translateX + detailRect.right * scale, translateY + detailRect.bottom * scale);
            canvas.drawBitmap(detailBitmap, null, destination, paint);
        }
    }
}

/*
 * Stores the frame size from CameraSourcePreview and the latest barcode's bounding box, and
 * redraws after either changes. Both setters use postInvalidate, which may be called from any
 * thread.
 */
package com.tortavex.connect.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.vision.barcode.Barcode;

/**
 * Drawn over the camera preview: outlines the detected barcode. Frame coordinates are mapped to
 * the view the same way CameraSourcePreview lays out the preview (scaled to cover, centred).
 */
public class GraphicOverlay extends View {

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private int previewWidth;
    private int previewHeight;
    private Rect barcodeBox;

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setColor(Color.GREEN);
        boxPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setCameraInfo(int previewWidth, int previewHeight) {
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
        postInvalidate();
    }

    public void setBarcode(Barcode barcode) {
        // Passing null removes the outline on the next draw.
        barcodeBox = barcode == null ? null : barcode.getBoundingBox();
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until both a box and a frame size are known; this also avoids dividing
        // by zero.
        if (barcodeBox == null || previewWidth == 0 || previewHeight == 0) {
            return;
        }
        // With a 1080x1920 view and a 1024x1600 frame, scale is 1.2 and offsetX is -74.4. A box
        // edge at frame x 100 therefore lands at 45.6.
        float scale = Math.max(getWidth() / (float) previewWidth, getHeight() / (float) previewHeight);
        float offsetX = (getWidth() - previewWidth * scale) / 2;
        float offsetY = (getHeight() - previewHeight * scale) / 2;
        box.set(offsetX + barcodeBox.left * scale, offsetY + barcodeBox.top * scale,
                offsetX + barcodeBox.right * scale, offsetY + barcodeBox.bottom * scale);
        canvas.drawRect(box, boxPaint);
    }
}

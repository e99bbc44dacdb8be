/*
 * On every draw, darkens the whole view except a centred square, marks the square's four corners
 * in white and draws a red line at a height that repeats every two seconds. onDraw ends by asking
 * for the next animation frame, so the sweep runs for as long as the view keeps drawing.
 */
package com.tortavex.connect.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The scan frame over the camera preview: the preview is darkened outside a centred square, the
 * square's corners are marked, and a line sweeps down through it while the view is shown.
 */
public class ScannerOverlay extends View {

    private static final long SWEEP_MILLIS = 2000;

    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();
    private final Path dimPath = new Path();
    private final float density;

    public ScannerOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        dimPaint.setColor(Color.argb(128, 0, 0, 0));
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(4 * density);
        linePaint.setColor(Color.RED);
        linePaint.setStrokeWidth(2 * density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: a 1080x1920 view gives a side of 756, with left at 162 and top at 582.
        float side = Math.min(getWidth(), getHeight()) * 0.7f;
        float left = (getWidth() - side) / 2;
        float top = (getHeight() - side) / 2;
        frame.set(left, top, left + side, top + side);

        dimPath.reset();
        // With even-odd filling, the square lies inside both rectangles and so counts as outside
        // the path. It stays clear while only the area around it is darkened.
        dimPath.setFillType(Path.FillType.EVEN_ODD);
        dimPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        dimPath.addRect(frame, Path.Direction.CW);
        canvas.drawPath(dimPath, dimPaint);

        // Each corner is drawn as two strokes, one eighth of the side long; a side of 756 gives
        // 94.5.
        float corner = side / 8;
        canvas.drawLine(frame.left, frame.top, frame.left + corner, frame.top, cornerPaint);
        canvas.drawLine(frame.left, frame.top, frame.left, frame.top + corner, cornerPaint);
        canvas.drawLine(frame.right, frame.top, frame.right - corner, frame.top, cornerPaint);
        canvas.drawLine(frame.right, frame.top, frame.right, frame.top + corner, cornerPaint);
        canvas.drawLine(frame.left, frame.bottom, frame.left + corner, frame.bottom, cornerPaint);
        canvas.drawLine(frame.left, frame.bottom, frame.left, frame.bottom - corner, cornerPaint);
        canvas.drawLine(frame.right, frame.bottom, frame.right - corner, frame.bottom, cornerPaint);
        canvas.drawLine(frame.right, frame.bottom, frame.right, frame.bottom - corner, cornerPaint);

        // The fraction of the current two-second cycle. A drawing time of 4500 ms gives 500/2000 =
        // 0.25, a quarter of the way down. The line then jumps back to the top at each new cycle.
        float progress = (getDrawingTime() % SWEEP_MILLIS) / (float) SWEEP_MILLIS;
        float lineY = frame.top + side * progress;
        // Inset by 4 dp on each side so the line stays clear of the square's vertical edges.
        canvas.drawLine(frame.left + 4 * density, lineY, frame.right - 4 * density, lineY, linePaint);
        // Asks for the next frame, which keeps the sweep moving.
        postInvalidateOnAnimation();
    }
}

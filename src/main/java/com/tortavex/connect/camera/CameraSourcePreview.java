/*
 * Holds one SurfaceView child and starts the camera source once both start has been called and the
 * surface exists, whichever of the two comes last. After the camera starts, the preview passes the
 * frame size, turned to match the screen, to the GraphicOverlay. It then requests a layout so that
 * onLayout can size the surface to the frame. onLayout scales the frame to cover the view and
 * centres it, so the longer side is cropped equally on both ends.
 */
package com.tortavex.connect.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.google.android.gms.common.images.Size;
import com.google.android.gms.vision.CameraSource;

import java.io.IOException;

/**
 * Shows the frames of a CameraSource. The camera starts once both start has been called and the
 * preview surface exists; the preview fills the view, cropped to keep its proportions.
 */
public class CameraSourcePreview extends ViewGroup {

    private final SurfaceView surfaceView;
    /**
     * startRequested and surfaceAvailable are the two gates that startIfReady checks.
     */
    private boolean startRequested;
    private boolean surfaceAvailable;
    private CameraSource cameraSource;
    private GraphicOverlay overlay;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // If start was called before the surface existed, the camera starts here. Errors
                // are only printed, because this callback cannot throw.
                surfaceAvailable = true;
                try {
                    startIfReady();
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Only the flag is cleared; the camera is stopped by stop.
                surfaceAvailable = false;
            }
        });
        addView(surfaceView);
    }

    public void start(CameraSource cameraSource, GraphicOverlay overlay) throws IOException {
        this.cameraSource = cameraSource;
        this.overlay = overlay;
        startRequested = true;
        startIfReady();
    }

    /**
     * Keeps cameraSource and overlay. startRequested is already false after a start, so a new
     * surface alone does not restart the camera; start has to be called again.
     */
    public void stop() {
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    private void startIfReady() throws IOException {
        if (startRequested && surfaceAvailable && cameraSource != null) {
            cameraSource.start(surfaceView.getHolder());
            Size size = cameraSource.getPreviewSize();
            if (overlay != null && size != null) {
                // The camera's frames are landscape; in portrait they are shown turned upright.
                if (isPortrait()) {
                    // For example, a 1600x1024 frame in portrait is given to the overlay as 1024
                    // wide and 1600 high.
                    overlay.setCameraInfo(Math.min(size.getWidth(), size.getHeight()), Math.max(size.getWidth(), size.getHeight()));
                } else {
                    overlay.setCameraInfo(Math.max(size.getWidth(), size.getHeight()), Math.min(size.getWidth(), size.getHeight()));
                }
            }
            // Cleared so that a later surfaceCreated does not start the camera a second time.
            startRequested = false;
            // The frame size is only known after the camera starts, so the surface is laid out
            // again.
            requestLayout();
        }
    }

    private boolean isPortrait() {
        return getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        int childWidth = width;
        int childHeight = height;
        // Before the camera starts, the size is null and the surface simply fills the view.
        Size size = cameraSource == null ? null : cameraSource.getPreviewSize();
        if (size != null) {
            float previewWidth = isPortrait() ? Math.min(size.getWidth(), size.getHeight()) : Math.max(size.getWidth(), size.getHeight());
            float previewHeight = isPortrait() ? Math.max(size.getWidth(), size.getHeight()) : Math.min(size.getWidth(), size.getHeight());
            // Scaled to cover the whole view; the parts that stick out are clipped.
            float scale = Math.max(width / previewWidth, height / previewHeight);
            // Example: a 1080x1920 portrait view with a 1024x1600 frame gives a scale of max(1.05,
            // 1.2) = 1.2 and a surface of 1228x1920. x is then -74, so 74 px are cut off each
            // side.
            childWidth = (int) (previewWidth * scale);
            childHeight = (int) (previewHeight * scale);
        }
        int x = (width - childWidth) / 2;
        int y = (height - childHeight) / 2;
        surfaceView.layout(x, y, x + childWidth, y + childHeight);
    }
}

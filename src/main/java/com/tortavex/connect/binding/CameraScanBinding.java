/*
 * Holds typed references to the views of a camera scanning screen, so callers reach them as fields
 * instead of looking them up by id. A subclass passes seven views to the protected constructor,
 * which keeps six of them in final fields and does not keep the image passed as img.
 */
package com.tortavex.connect.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.camera.CameraSourcePreview;
import com.tortavex.connect.camera.GraphicOverlay;
import com.tortavex.connect.camera.ScannerOverlay;

public abstract class CameraScanBinding extends ViewDataBinding {
    @NonNull
    public final CameraSourcePreview cameraPreview;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final GraphicOverlay overlay;
    @NonNull
    public final ScannerOverlay scannerOverlay;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView logoImage;

    protected CameraScanBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView img
        , LinearLayout linearLayout23
        , AppCompatImageView logoImage
        , GraphicOverlay overlay
        , CameraSourcePreview preview
        , ScannerOverlay scannerOverlay
        , ConstraintLayout viewFinder
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The field names differ from the parameter names: cameraPreview takes preview,
        // contentLayout takes linearLayout23 and rootLayout takes viewFinder.
        this.cameraPreview = preview;
        this.contentLayout = linearLayout23;
        this.overlay = overlay;
        this.scannerOverlay = scannerOverlay;
        this.rootLayout = viewFinder;
        this.logoImage = logoImage;
    }
}

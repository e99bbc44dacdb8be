/*
 * Builds a detector that only reads QR codes and a back-facing camera source, shows the camera's
 * frames in the layout's preview, and passes the first code found to the listener on the main
 * thread. onViewCreated builds the detector and the camera and asks for the camera permission if
 * it is missing. onResume starts the preview once the permission is held, onPause stops it, and
 * onDestroyView releases the camera. The detector's thread and the main thread share the detected
 * flag, the handler and the binding; the binding is nulled when the view is destroyed.
 */
package com.tortavex.connect.camera;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.tortavex.connect.R;
import com.tortavex.connect.binding.CameraScanBinding;

import java.io.IOException;

/**
 * Scans a QR code with the back camera. The first code found is handed to the listener on the
 * main thread; a new fragment is needed to scan again. Asks for the camera permission itself and
 * tells the listener when it is refused.
 */
public class CameraScanFragment extends Fragment {

    public interface QrDetectionListener {
        void onQrDetected(Barcode barcode);

        void onCameraPermissionDenied();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private QrDetectionListener qrDetectionListener;
    private CameraScanBinding binding;
    private CameraSource cameraSource;
    // Set by the detector's thread on the first code, read there on every later frame.
    private volatile boolean detected;

    /**
     * Registered as a field so the launcher exists before the fragment is created. When access is
     * granted while the fragment is resumed, the camera starts here, because onResume has already
     * run without the permission. When it is granted while the fragment is not resumed, the next
     * onResume starts the camera instead.
     */
    private final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
                if (!granted) {
                    if (qrDetectionListener != null) {
                        qrDetectionListener.onCameraPermissionDenied();
                    }
                } else if (isResumed()) {
                    startCamera();
                }
            });

    public CameraScanFragment() {
    }

    public void setQrDetectionListener(QrDetectionListener qrDetectionListener) {
        this.qrDetectionListener = qrDetectionListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is not attached here (attachToRoot is false); it is returned for the fragment
        // to attach.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_barcode_reader, container, false);
        // The back button of the layout leaves the scanner.
        binding.contentLayout.setOnClickListener(v -> requireActivity().onBackPressed());
        // The flash button is not offered: the camera source has no torch control.
        binding.logoImage.setVisibility(View.GONE);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(requireContext())
                .setBarcodeFormats(Barcode.QR_CODE)
                .build();
        // The processor is called on the detector's thread for each camera frame, never on the
        // main thread.
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                SparseArray<Barcode> barcodes = detections.getDetectedItems();
                // Once a code has been taken, every later frame is dropped. Frames without a code
                // are ignored too. detected is never reset, so one fragment reports at most one
                // code.
                if (detected || barcodes.size() == 0) {
                    return;
                }
                detected = true;
                // When a frame holds several codes, only the first entry of the array is used.
                Barcode barcode = barcodes.valueAt(0);
                // Views and the listener are touched only on the main thread. binding may already
                // be null if the view was destroyed before this runs.
                mainHandler.post(() -> {
                    if (binding != null) {
                        binding.overlay.setBarcode(barcode);
                    }
                    if (qrDetectionListener != null) {
                        qrDetectionListener.onQrDetected(barcode);
                    }
                });
            }
        });
        // The size and frame rate are requests; the camera source picks a size the camera
        // supports. CameraSourcePreview reads back the size that was actually chosen.
        cameraSource = new CameraSource.Builder(requireContext(), barcodeDetector)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setRequestedPreviewSize(1600, 1024)
                .setRequestedFps(15.0f)
                .setAutoFocusEnabled(true)
                .build();
        // Without the permission the dialog is launched here. Until it is granted, onResume skips
        // startCamera.
        if (!hasCameraPermission()) {
            permissionLauncher.launch(Manifest.permission.CAMERA);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasCameraPermission()) {
            startCamera();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the camera but keeps the camera source, so onResume can start it again.
        binding.cameraPreview.stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any result still waiting to be posted, so the listener is not called after the
        // view is gone.
        mainHandler.removeCallbacksAndMessages(null);
        // Releases the camera and the barcode detector with it.
        cameraSource.release();
        // Cleared last, so a post that still runs sees that the view is gone.
        binding = null;
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The preview may put off the actual start until its surface exists.
     */
    private void startCamera() {
        try {
            binding.cameraPreview.start(cameraSource, binding.overlay);
        } catch (IOException | RuntimeException e) {
            // The camera could not be opened: nothing is scanned.
            e.printStackTrace();
        }
    }
}

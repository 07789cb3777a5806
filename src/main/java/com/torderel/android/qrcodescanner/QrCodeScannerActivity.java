/*
 * Shows a camera preview on a full-screen surface, with a title label on top and an optional tip
 * below. It decodes preview frames on one background thread until a code is read. The camera
 * starts only once the permission is granted and the surface is valid, reached from onResume,
 * surfaceCreated or the permission result. onPause and surface loss release it. The decoding flag
 * hands frames over one at a time, and the done flag lets finishWith set the result only once.
 */
package com.torderel.android.qrcodescanner;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Scans a payment code (QR code or bar code) with the back camera; ZXing decodes the preview frames.
 * Extras in: "scan_title", "scan_text" (tip). Result: RESULT_OK with KEY_RESULT_CODE 1 and the text
 * in KEY_RESULT_TEXT; RESULT_OK with KEY_RESULT_CODE 0 when the camera permission is refused;
 * RESULT_CANCELED when the user backs out or the camera cannot be opened.
 */
public class QrCodeScannerActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    public static final String KEY_RESULT_CODE = "KEY_RESULT_CODE";
    public static final String KEY_RESULT_TEXT = "KEY_RESULT_TEXT";
    private static final int REQUEST_CAMERA = 1;

    /**
     * A single thread, so frames are decoded one after another and never in parallel.
     */
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();
    private SurfaceView preview;
    private Camera camera;
    /**
     * It is volatile because onPreviewFrame reads it while the decoder thread clears it.
     */
    private volatile boolean decoding;
    /**
     * Set by finishWith. Once set, startCamera and onPreviewFrame do no further work.
     */
    private boolean done;

    /** Reads the code in a camera frame (its luminance plane first); also tries the frame turned a quarter, for bar codes held across it. Null when none is found. */
    public static String decode(byte[] yuv, int width, int height) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Limits the reader to QR and Code 128 and reads text as UTF-8.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_128));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        // Only the first width*height bytes, the luminance plane at the start of the frame, are
        // read. Any bytes after them are ignored.
        byte[] turned = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Turns the plane a quarter turn clockwise into an image height pixels wide, where
                // pixel (x, y) lands at row x, column height-1-y. For example, with width 4 and
                // height 3, pixel (0,0) goes to index 2, the top-right of the 3-wide result.
                turned[x * height + height - 1 - y] = yuv[y * width + x];
            }
        }
        for (int pass = 0; pass < 2; pass++) {
            byte[] data = pass == 0 ? yuv : turned;
            int w = pass == 0 ? width : height;
            // Pass 0 reads the frame as it is. Pass 1 reads the turned copy, with width and height
            // swapped.
            int h = pass == 0 ? height : width;
            try {
                Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                        new PlanarYUVLuminanceSource(data, w, h, 0, 0, w, h, false))));
                return result.getText();
            } catch (NotFoundException e) {
                // The reader is reset before the second pass. If both passes miss, the method
                // returns null.
                reader.reset();
            }
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        preview = new SurfaceView(this);
        root.addView(preview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        String title = getIntent().getStringExtra("scan_title");
        root.addView(label(title != null ? title : getString(R.string.scan_receipt_qrcode)), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        String tip = getIntent().getStringExtra("scan_text");
        if (tip != null) {
            root.addView(label(tip), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        setContentView(root);
        // Without the permission, the camera waits for onRequestPermissionsResult. With it,
        // onResume or surfaceCreated starts the camera.
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    private TextView label(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.argb(128, 0, 0, 0));
        view.setGravity(Gravity.CENTER);
        view.setTextSize(16);
        int pad = (int) (14 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        // An empty grantResults, as when the request is interrupted, counts as refused and ends
        // with code 0.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            finishWith(RESULT_OK, new Intent().putExtra(KEY_RESULT_CODE, 0));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        preview.getHolder().addCallback(this);
        // A surface that outlived the pause gets no new surfaceCreated call, so the camera is
        // started here directly.
        if (preview.getHolder().getSurface().isValid()) {
            startCamera();
        }
    }

    @Override
    protected void onPause() {
        preview.getHolder().removeCallback(this);
        stopCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        decoder.shutdownNow();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stopCamera();
    }

    private void startCamera() {
        // These guards make repeated calls harmless: an open camera, a chosen result, a missing
        // permission or an invalid surface each cause an early return.
        if (camera != null || done || checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || !preview.getHolder().getSurface().isValid()) {
            return;
        }
        try {
            camera = Camera.open();
            if (camera == null) {
                throw new IllegalStateException("no back camera");
            }
            // This turns only the on-screen preview. Frames passed to onPreviewFrame keep the
            // sensor's orientation, which decode's turned pass allows for.
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            // Continuous focus is set only when supported, since setParameters throws on an
            // unsupported mode.
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.setPreviewDisplay(preview.getHolder());
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            // Any failure while opening or starting the camera releases it and ends the screen
            // with RESULT_CANCELED.
            stopCamera();
            finishWith(RESULT_CANCELED, null);
        }
    }

    private void stopCamera() {
        if (camera != null) {
            // The callback is cleared first, so no frame arrives while the camera is being stopped
            // and released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        // Frames that arrive during a decode, or after a result, are dropped rather than queued.
        if (decoding || done) {
            return;
        }
        decoding = true;
        Camera.Size size = cam.getParameters().getPreviewSize();
        int width = size.width;
        int height = size.height;
        decoder.execute(() -> {
            String text = decode(data, width, height);
            // The flag is cleared before the result is posted, so the next frame can be taken.
            // After finishWith runs, done blocks any further frames.
            decoding = false;
            if (text != null) {
                runOnUiThread(() -> finishWith(RESULT_OK, new Intent().putExtra(KEY_RESULT_CODE, 1).putExtra(KEY_RESULT_TEXT, text)));
            }
        });
    }

    private void finishWith(int resultCode, Intent data) {
        if (done) {
            return;
        }
        done = true;
        setResult(resultCode, data);
        finish();
    }
}

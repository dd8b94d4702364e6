package com.android.zxing.utils;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.xp.browser.R;

import scanner.core.lib.camera.ScanCameraManager;
import scanner.core.lib.decode.BitmapDecoder;

/**
 * Runs the camera scan of CaptureActivity: starts the preview, decodes preview frames (inside the
 * crop rectangle) on a worker thread until one holds a code, then hands the result to the
 * activity on the main thread. R.id.restart_preview starts scanning again.
 */
public final class CaptureActivityHandler extends Handler {
    /** The scan screen (CaptureActivity). */
    public interface Host {
        /** The part of the frame to look in (sensor coordinates), or null for all of it. */
        Rect getCropRect();

        void handleDecodeResult(Result result, Bundle bundle);
    }

    static final int MSG_FRAME = 1;
    static final int MSG_SUCCEEDED = 2;
    static final int MSG_FAILED = 3;

    private final Host activity;
    private final ScanCameraManager cameraManager;
    private final HandlerThread decodeThread = new HandlerThread("scan-decode");
    private final Handler decodeHandler;
    private final int maxFrameSide;
    private volatile boolean running = true;

    /** maxFrameSide: frames larger than this (pixels) are decoded on their crop rectangle only. */
    public CaptureActivityHandler(Host activity, ScanCameraManager cameraManager, int maxFrameSide) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        this.maxFrameSide = maxFrameSide;
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_FRAME && running) {
                    decodeFrame((byte[]) msg.obj, msg.arg1, msg.arg2);
                }
            }
        };
        cameraManager.startPreview();
        requestFrame();
    }

    private void requestFrame() {
        if (running) {
            cameraManager.requestPreviewFrame(decodeHandler, MSG_FRAME);
        }
    }

    private void decodeFrame(byte[] data, int width, int height) {
        Result result = null;
        if (data != null && width > 0 && height > 0) {
            Rect crop = activity.getCropRect();
            Rect r = crop == null || crop.isEmpty() || (width <= maxFrameSide && height <= maxFrameSide)
                    ? new Rect(0, 0, width, height) : crop;
            try {
                // frames come in landscape; the crop rectangle is in the same (sensor) coordinates
                result = BitmapDecoder.decode(new PlanarYUVLuminanceSource(data, width, height,
                        r.left, r.top, r.width(), r.height(), false));
            } catch (IllegalArgumentException e) {
                result = BitmapDecoder.decode(new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false));
            }
        }
        if (result != null) {
            obtainMessage(MSG_SUCCEEDED, result).sendToTarget();
        } else {
            obtainMessage(MSG_FAILED).sendToTarget();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (!running && msg.what != R.id.restart_preview) {
            return;
        }
        if (msg.what == MSG_SUCCEEDED) {
            running = false;
            activity.handleDecodeResult((Result) msg.obj, new Bundle());
        } else if (msg.what == MSG_FAILED) {
            requestFrame();
        } else if (msg.what == R.id.restart_preview) {
            running = true;
            cameraManager.startPreview();
            requestFrame();
        }
    }

    public void quit() {
        running = false;
        cameraManager.stopPreview();
        decodeThread.quit();
        removeCallbacksAndMessages(null);
    }
}

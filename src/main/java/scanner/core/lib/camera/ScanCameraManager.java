/*
 * Owns one android.hardware.Camera for scanning: openCamera opens it if needed, binds it to a
 * preview surface, rotates the display 90 degrees and asks for the supported preview size nearest
 * the screen. startPreview and stopPreview toggle previewing, requestPreviewFrame arms a one-shot
 * callback that posts a single frame to a handler, and closeCamera stops the preview and releases
 * the camera. The camera, the previewing flag and the pending handler are guarded by the instance
 * lock, and a frame is only requested while the camera is open and previewing.
 */
package scanner.core.lib.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;
import java.util.List;

/**
 * The back camera for scanning (after ZXing's Android client CameraManager): opens it on a
 * preview surface in portrait, picks the preview size closest to the screen, hands single preview
 * frames to a handler.
 */
public class ScanCameraManager {
    private final Context context;
    private Camera camera;
    /**
     * Stays (0, 0) until openCamera reads the preview size in effect; frame messages report these
     * values as width and height.
     */
    private Point cameraResolution = new Point(0, 0);
    private boolean previewing;
    private Handler previewHandler;
    private int previewMessage;

    public ScanCameraManager(Context context) {
        this.context = context;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized Camera getCamera() {
        return camera;
    }

    /** Preview size as (width, height) of the sensor (landscape). */
    public Point getCameraResolution() {
        return cameraResolution;
    }

    public synchronized void openCamera(SurfaceHolder holder) throws IOException {
        Camera c = camera;
        if (c == null) {
            // With no argument, Camera.open() opens the first back-facing camera and returns null
            // when the device has none.
            c = Camera.open();
            if (c == null) {
                throw new IOException("no camera");
            }
            camera = c;
        }
        c.setPreviewDisplay(holder);
        c.setDisplayOrientation(90);
        Camera.Parameters params = c.getParameters();
        Point screen = screenSize();
        // The screen's long side is matched against preview width and its short side against
        // height, since preview sizes are landscape; e.g. a 1080x2340 portrait screen is matched
        // as 2340x1080.
        Camera.Size best = bestPreviewSize(params.getSupportedPreviewSizes(), Math.max(screen.x, screen.y),
                Math.min(screen.x, screen.y));
        if (best != null) {
            params.setPreviewSize(best.width, best.height);
            try {
                c.setParameters(params);
            } catch (RuntimeException ignored) {
                // keep the camera's own size
            }
        }
        // Reads back the size actually in effect, which stays the camera's default if
        // setParameters was rejected.
        Camera.Size size = c.getParameters().getPreviewSize();
        if (size != null) {
            cameraResolution = new Point(size.width, size.height);
        }
    }

    private Point screenSize() {
        Point p = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display d = wm == null ? null : wm.getDefaultDisplay();
        if (d != null) {
            d.getSize(p);
        }
        return p;
    }

    static Camera.Size bestPreviewSize(List<Camera.Size> sizes, int width, int height) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        Camera.Size best = sizes.get(0);
        long bestDiff = Long.MAX_VALUE;
        for (Camera.Size s : sizes) {
            // Scores a size by the sum of its width and height distances, in long so the
            // subtraction cannot overflow; against 2340x1080, 1920x1080 scores 420 and 2560x1440
            // scores 580, so 1920x1080 wins, and on a tie the earlier size is kept.
            long diff = Math.abs((long) s.width - width) + Math.abs((long) s.height - height);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = s;
            }
        }
        return best;
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
        // Clearing the handler drops a frame that was requested but not yet delivered.
        previewHandler = null;
    }

    /** Sends the next preview frame (byte[] NV21 in obj, width in arg1, height in arg2) to handler as message. */
    public synchronized void requestPreviewFrame(Handler handler, int message) {
        if (camera == null || !previewing) {
            return;
        }
        previewHandler = handler;
        previewMessage = message;
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera cam) {
                Handler h;
                // Takes and clears the handler under the lock, so each request yields at most one
                // message and a stopPreview in between cancels it.
                synchronized (ScanCameraManager.this) {
                    h = previewHandler;
                    previewHandler = null;
                }
                if (h != null) {
                    // cameraResolution is read when the frame arrives, not when it was requested.
                    h.obtainMessage(previewMessage, cameraResolution.x, cameraResolution.y, data).sendToTarget();
                }
            }
        });
    }

    public synchronized void closeCamera() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }
}

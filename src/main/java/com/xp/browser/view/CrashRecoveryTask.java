/*
 * Thread that streams an image from a URL into WallpaperManager, posting start, then success or
 * error runnables to a main-looper handler, which runs them in that order on the main thread.
 */
package com.xp.browser.view;

import android.app.WallpaperManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Sets the image at a URL as the wallpaper on a worker thread and reports back on the main thread.
 */
public class CrashRecoveryTask extends Thread {

    private final Context context;
    private final String imageUrl;
    private final Handler handler = new Handler(Looper.getMainLooper());
    WallpaperListener listener;

    public CrashRecoveryTask(Context context, String imageUrl) {
        // Only the application context is held, so the thread keeps no activity alive.
        this.context = context.getApplicationContext();
        this.imageUrl = imageUrl;
    }

    public void setListener(WallpaperListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Without a listener nothing is downloaded, so setListener must come before start.
        if (listener == null) {
            return;
        }
        handler.post(new CrashRecoveryTaskRunnable(this));
        try (InputStream in = new URL(imageUrl).openStream()) {
            WallpaperManager.getInstance(context).setStream(in);
            handler.post(new CrashRecoverySuccessRunnable(this));
        } catch (IOException e) {
            // A malformed URL throws MalformedURLException, which is an IOException, so it ends
            // here too.
            handler.post(new IoErrorRunnable(this, e));
        }
    }

    public interface WallpaperListener {
        void onStart();

        void onSuccess();

        void onError(Exception e);
    }
}

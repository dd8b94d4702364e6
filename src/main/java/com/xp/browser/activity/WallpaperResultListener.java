package com.xp.browser.activity;

import android.widget.Toast;

import com.xp.browser.R;
import com.xp.browser.view.CrashRecoveryTask;

/**
 * Wallpaper-result listener for the image viewer. It shows a short success toast; start and error
 * events do nothing.
 */
class WallpaperResultListener implements CrashRecoveryTask.WallpaperListener {
    
    final ViewLookActivity activity;
    
    WallpaperResultListener(ViewLookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // The toast uses activity.context, and the text is read from the activity's resources.
        Toast.makeText(activity.context,
                activity.getResources().getString( R.string.view_look_set_wallparer_success), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(Exception e) {
    }
}

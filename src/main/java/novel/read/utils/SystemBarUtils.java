/*
 * Changes window flags and system UI flags of an activity to show or hide its status and
 * navigation bars. The show and hide methods in each pair undo each other.
 */
package novel.read.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

/**
 * Shows and hides the status and navigation bars of the reader's window.
 */
public class SystemBarUtils {

    public static void hideStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void showStatusBar(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void transparentStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The window only paints the status bar color when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
        // set.
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    public static void hideNavigationBar(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // OR keeps the other UI flags already set. Immersive sticky lets a swipe show the bars for
        // a while without clearing the hide flag.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void showNavigationBar(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Clears only these two flags and leaves the other flags as they are.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
    }

    public static void restoreNavigationBar(Activity activity) {
        // Does the same as showNavigationBar.
        showNavigationBar(activity);
    }
}

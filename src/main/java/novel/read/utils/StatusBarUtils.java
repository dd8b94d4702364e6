/*
 * Reads the system status bar height in pixels.
 */
package novel.read.utils;

import android.content.res.Resources;

/**
 * Status bar measures.
 */
public class StatusBarUtils {

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // Gives 0 if the platform has no such dimen.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}

/*
 * Publishes a tracking string to in-process receivers: track puts it in the data extra of an
 * intent with a fixed action and sends it through LocalBroadcastManager, which delivers only
 * within this app.
 */
package novel.utils;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class EventTracker {
    private static final String EVENT_DATA = "data";
    private static final String EVENT_ACTION = "com.xp.browser.utils.LYStatistics";

    public static final String NOVEL_BOOKSHELF_CLICK = "novel-bookshelf-click";
    public static final String NOVEL_BOOKCITY_CLICK = "novel-bookcity-click";
    public static final String NOVEL_CLASSIFICATION_CLICK = "novel-classification-click";

    public static void track(Context context, String trackInfo) {
        // A null context drops the event without any error.
        if (context == null) return;
        Intent intent = new Intent(EVENT_ACTION);
        intent.putExtra(EVENT_DATA, trackInfo);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}

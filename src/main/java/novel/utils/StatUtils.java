package novel.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/** Counts a named user event (Umeng analytics). */
public class StatUtils {

    public static void onEvent(Context context, String event) {
        if (context != null) {
            MobclickAgent.onEvent(context, event);
        }
    }
}

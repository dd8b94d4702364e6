/*
 * Same connectivity check as NetUtils, delegating to NetworkUtils.isNetworkConnected under another
 * name.
 */
package novel.utils;

import android.content.Context;

import com.x.mvp.utils.NetworkUtils;

public class NetworkStatus {

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkConnected(context);
    }
}

/*
 * Reports whether the device has a network connection, delegating to the library's NetworkUtils.
 */
package novel.utils;

import android.content.Context;

import com.x.mvp.utils.NetworkUtils;

public class NetUtils {

    public static boolean isConnected(Context context) {
        return NetworkUtils.isNetworkConnected(context);
    }
}

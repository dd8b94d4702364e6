package novel.utils;

import android.content.Context;

import com.x.mvp.utils.NetworkUtils;

public class NetworkUtils2 {

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkConnected(context);
    }
}

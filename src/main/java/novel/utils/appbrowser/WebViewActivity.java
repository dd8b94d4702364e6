package novel.utils.appbrowser;

import android.content.Context;
import android.content.Intent;

import service.api.ApiClient;

/**
 * Opens the user's H5 points page (free points) in WebViewActionActivity.
 */
class WebViewActivity {

    static void start(Context context, String userId) {
        context.startActivity(new Intent(context, WebViewActionActivity.class)
                .putExtra("url", ApiClient.H5_BASE_URL + ApiClient.FREE_ADVERT_PATH + "?uid=" + userId));
    }
}

package novel.utils.appbrowser;

import android.content.Intent;
import android.view.View;

import novel.utils.ViewCallback;

/**
 * The share popup of WebViewActionActivity: a tap on it hands the page's url to the system share sheet.
 */
class ActionShareWindowListener implements ViewCallback {
    final WebViewActionActivity activity;

    ActionShareWindowListener(WebViewActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpen(View view) {
    }

    @Override
    public void onClose(View view) {
    }

    @Override
    public void onRefresh(View view) {
    }

    @Override
    public void onDismiss(View view) {
        activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, activity.webView.getUrl()), null));
    }

    @Override
    public void onCancel(View view) {
    }
}

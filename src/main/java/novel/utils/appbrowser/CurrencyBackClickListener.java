package novel.utils.appbrowser;

import android.view.View;

/**
 * Back in the app bar: the page's history first, then the screen closes.
 */
class CurrencyBackClickListener implements View.OnClickListener {
    final CurrencyWebActivity activity;

    CurrencyBackClickListener(CurrencyWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}

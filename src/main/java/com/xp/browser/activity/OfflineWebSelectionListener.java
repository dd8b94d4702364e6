/*
 * When a page finishes loading, updates the add menu and invalidates the options menu so it is
 * rebuilt with the new state.
 */
package com.xp.browser.activity;

import com.xp.browser.widget.BrowserWebViewClient;

class OfflineWebSelectionListener implements BrowserWebViewClient.PageCompleteListener {

    final OfflineWebActivity activity;

    OfflineWebSelectionListener(OfflineWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(int progress) {
        activity.updateAddMenu();
        activity.invalidateOptionsMenu();
    }

}

/*
 * Receives the id chosen in the search engine dialog, logs it as the label of a statistics event,
 * and then stores it as the preferred search engine.
 */
package com.xp.browser.view;

import com.xp.browser.dialog.DialogCallback;
import com.xp.browser.utils.PreferenceUtils;
import com.xp.browser.utils.StatisticsUtils;

class UrlBarSearchEngineListener extends DialogCallback {

    final UrlBarView topBar;

    UrlBarSearchEngineListener(UrlBarView urlBarView) {
        this.topBar = urlBarView;
    }

    @Override
    public void onClickId(int id) {
        StatisticsUtils.trackEventWithLabel(topBar.context, "settings_searchengine_change", String.valueOf(id));
        PreferenceUtils.setSearchEngine(id);
    }
}

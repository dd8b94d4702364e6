/*
 * Applies a search-engine choice from the dialog. It records a statistics event with the chosen
 * index, stores the index as the engine preference, then refreshes the layout's engine icon so it
 * reflects the new setting.
 */
package com.xp.browser.view;

import com.xp.browser.dialog.DialogCallback;
import com.xp.browser.utils.PreferenceUtils;
import com.xp.browser.utils.StatisticsUtils;

class SearchEngineChangeListener extends DialogCallback {
    final com.xp.browser.view.SearchLayout searchLayout;
    SearchEngineChangeListener(com.xp.browser.view.SearchLayout layout) {
        searchLayout = layout;
    }

    @Override
    public void onClickId(int index) {
        StatisticsUtils.trackEventWithLabel(searchLayout.context, "settings_searchengine_change", String.valueOf(index));
        PreferenceUtils.setSearchEngine(index);
        searchLayout.refreshIconBackground();
    }
}

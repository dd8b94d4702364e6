/*
 * Routes clicks from the url bar's controls by view id to the matching UrlBarView handler; ids
 * other than the five known ones are ignored.
 */
package com.xp.browser.view;

import android.view.View;

import com.xp.browser.R;
import com.xp.browser.utils.StatisticsUtils;
import com.xp.browser.utils.DialogUtil;

/**
 * 用来监听，地址输入栏区域点击事件
 *
 */
class TopViewClickListener implements View.OnClickListener {

    final UrlBarView topBar;

    TopViewClickListener(UrlBarView urlBarView) {
        this.topBar = urlBarView;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.top_view_bookmark) {
            topBar.onBookmarkClicked();
        } else if (id == R.id.top_view_operator_text) {
            topBar.onOperatorTextClick();
        } else if (id == R.id.top_view_operator) {
            topBar.onOperatorClick();
        } else if (id == R.id.top_view_url_operator) {
            topBar.onUrlOperatorClick();
        } else if (id == R.id.top_view_search_engine) { // 切换搜索引擎
            // The search engine button is handled here rather than in the bar. It records a
            // statistics event, then opens the engine dialog with the bar's context and
            // urlInputCallback.
            StatisticsUtils.trackEvent("changtab_search_engine_click");
            DialogUtil.showSearchEngineDialog(topBar.context, topBar.urlInputCallback);
        }
    }
}

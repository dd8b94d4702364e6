/*
 * Handles clicks in the news feed top bar of a NavigationTabView. The scan button starts
 * CaptureActivity for a result, and the title or search button opens the search page. Each path
 * records a statistics event.
 */
package com.xp.browser.view;

import android.content.Intent;
import android.view.View;

import com.android.zxing.activity.CaptureActivity;
import com.xp.browser.R;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.controller.CacheHelper;
import com.xp.browser.utils.StatisticsUtils;

class NewsFeedClickListener implements View.OnClickListener{

    final NavigationTabView newsFeedHost;

    NewsFeedClickListener(NavigationTabView newsFeedHost) {
        this.newsFeedHost = newsFeedHost;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.news_feed_topbar_scan:
                Intent intent = new Intent();
                intent.setClass(newsFeedHost.activity, CaptureActivity.class);
                // Uses request code 201, the same code as UrlBarView.startScan; this path tracks
                // label "2" where that one tracks "1".
                newsFeedHost.activity.startActivityForResult(intent, 201);
                StatisticsUtils.trackEventWithLabel("scan_click","2");
                break;
            case R.id.news_feed_topbar_title:
            // The title and the search button fall through to the same branch.
            case R.id.news_feed_topbar_search:
                BrowserController.getInstance().showSearchPage();
                CacheHelper.getInstance().getCallback();
                StatisticsUtils.trackEventWithLabel(newsFeedHost.context, "search_bar_click","2");
                break;
        }
    }
}

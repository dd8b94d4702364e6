package com.xp.browser.controller.services;

import com.xp.browser.utils.ItemTracker;
import com.xp.browser.utils.StatisticsUtils;

class ShowStatReporter implements Runnable {
    final UcNewsCallback outer;
    final int sourceType;
    final String newsId;
    final int flag;

    ShowStatReporter(UcNewsCallback outer, int sourceType, String newsId, int flag) {
        this.outer = outer;
        this.sourceType = sourceType;
        this.newsId = newsId;
        this.flag = flag;
    }

    @Override
    public void run() {
        // sourceType 200 also records the item through ItemTracker and logs label "2". 8 logs the
        // news_ad_show event, and any other value logs news_toutiao_show.
        if (sourceType == 200) {
            ItemTracker.track(newsId, "2", "0");
            StatisticsUtils.trackEventWithLabel("news_ad_show", "2");
        } else if (sourceType == 8) {
            // flag 0 gives label "1"; any other flag gives "0".
            if (flag == 0) {
                StatisticsUtils.trackEventWithLabel("news_ad_show", "1");
            } else {
                StatisticsUtils.trackEventWithLabel("news_ad_show", "0");
            }
        } else {
            if (flag == 0) {
                StatisticsUtils.trackEventWithLabel("news_toutiao_show", "1");
            } else {
                StatisticsUtils.trackEventWithLabel("news_toutiao_show", "0");
            }
        }
    }
}

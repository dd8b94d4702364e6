/*
 * Runnable that records one news impression; UcNewsCallback.onUCNewsShowEvent builds it and runs
 * it through ThreadUtils.execute. It mirrors ClickStatReporter, using the news_ad_show and
 * news_toutiao_show events, and passes "0" rather than "1" as the last ItemTracker argument for
 * sourceType 200.
 */
package com.xp.browser.controller.services;

import com.xp.browser.utils.ItemTracker;
import com.xp.browser.utils.StatisticsUtils;

class ShowStatReporter implements Runnable {
    /**
     * Back-reference to the creating callback; run never reads it.
     */
    final UcNewsCallback outer;
    final int sourceType;
    final String newsId;
    final int newsType;

    ShowStatReporter(UcNewsCallback outer, int sourceType, String newsId, int newsType) {
        this.outer = outer;
        this.sourceType = sourceType;
        this.newsId = newsId;
        this.newsType = newsType;
    }

    @Override
    public void run() {
        // Example: sourceType 200 with id "a1" calls ItemTracker.track("a1", "2", "0") and labels
        // news_ad_show "2", ignoring newsType.
        if (sourceType == 200) {
            ItemTracker.track(newsId, "2", "0");
            StatisticsUtils.trackEventWithLabel("news_ad_show", "2");
        } else if (sourceType == 8) {
            // newsType 0 gives label "1"; any other newsType gives "0".
            if (newsType == 0) {
                StatisticsUtils.trackEventWithLabel("news_ad_show", "1");
            } else {
                StatisticsUtils.trackEventWithLabel("news_ad_show", "0");
            }
        } else {
            // Sources other than 200 and 8 apply the same newsType label rule under
            // news_toutiao_show.
            if (newsType == 0) {
                StatisticsUtils.trackEventWithLabel("news_toutiao_show", "1");
            } else {
                StatisticsUtils.trackEventWithLabel("news_toutiao_show", "0");
            }
        }
    }
}

/*
 * Runnable that records one news click as a statistics event; UcNewsCallback.onUCNewsClickEvent
 * builds it and hands it to ThreadUtils.execute. sourceType selects the event: 200 also tracks the
 * item through ItemTracker and always uses label "2", 8 logs news_ad_click, and any other value
 * logs news_toutiao_click, with the label taken from newsType.
 */
package com.xp.browser.controller.services;

import com.xp.browser.utils.ItemTracker;
import com.xp.browser.utils.StatisticsUtils;

class ClickStatReporter implements Runnable {
    /**
     * Back-reference to the creating callback; run never reads it.
     */
    final UcNewsCallback outer;
    final int sourceType;
    final String newsId;
    final int newsType;

    ClickStatReporter(UcNewsCallback outer, int sourceType, String newsId, int newsType) {
        this.outer = outer;
        this.sourceType = sourceType;
        this.newsId = newsId;
        this.newsType = newsType;
    }

    @Override
    public void run() {
        // Example: sourceType 200 with id "a1" calls ItemTracker.track("a1", "2", "1") and labels
        // news_ad_click "2", whatever newsType is.
        if (sourceType == 200) {
            ItemTracker.track(newsId, "2", "1");
            StatisticsUtils.trackEventWithLabel("news_ad_click", "2");
        } else if (sourceType == 8) {
            // newsType 0 maps to label "1"; every other newsType maps to "0".
            if (newsType == 0) {
                StatisticsUtils.trackEventWithLabel("news_ad_click", "1");
            } else {
                StatisticsUtils.trackEventWithLabel("news_ad_click", "0");
            }
        } else {
            // Other sources use the same newsType rule as the branch for 8, under the
            // news_toutiao_click event.
            if (newsType == 0) {
                StatisticsUtils.trackEventWithLabel("news_toutiao_click", "1");
            } else {
                StatisticsUtils.trackEventWithLabel("news_toutiao_click", "0");
            }
        }
    }
}

/*
 * Volley listener that NewsManager passes to each news config request. It copies the splash, app
 * and news ids from a response into PreferanceUtil and does nothing else.
 */
package com.xp.browser.controller.services;

import com.android.volley.Response;
import com.news.sdk.bean.NewsConfigBean;
import com.news.sdk.utils.PreferanceUtil;

class NewsConfigListener implements Response.Listener<NewsConfigBean> {
    /**
     * Back-reference to the manager; onResponse never reads it.
     */
    final NewsManager manager;

    NewsConfigListener(NewsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(NewsConfigBean response) {
        // 如果返回null就不需要做了
        if (response == null) {
            return;
        }

        // All three ids are written on every non-null response, so each response replaces what the
        // previous one stored.
        PreferanceUtil.setSplashId(response.getSplashId());
        PreferanceUtil.setAppId(response.getAppId());
        PreferanceUtil.setNewsId(response.getNewsId());
    }
}

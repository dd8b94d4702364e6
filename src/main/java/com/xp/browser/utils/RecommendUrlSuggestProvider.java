/*
 * Lazily created singleton that turns download tasks into recommend-URL suggestions and matches
 * suggestions back to tasks.
 */
package com.xp.browser.utils;

import com.xp.browser.model.data.DownloadTask;
import com.xp.browser.model.data.SuggestBean;

public class RecommendUrlSuggestProvider extends SuggestMatcher<DownloadTask> {

    private static RecommendUrlSuggestProvider instance = null;

    public static RecommendUrlSuggestProvider getInstance() {
        if (instance == null) {
            instance = new RecommendUrlSuggestProvider();
        }

        return instance;
    }

    @Override
    public boolean matches(SuggestBean suggestBean, DownloadTask dataHolder) {
        // Matching compares the suggestion title with the task referer, the same field
        // toSuggestion copies into the title, so a suggestion built from a task matches that task
        // when its referer is not null.
        String suggestUrl = suggestBean.getTitle();
        String recordUrl = dataHolder.getReferer();
        if (suggestUrl == null) {
            return false;
        } else {
            return suggestUrl.equals(recordUrl);
        }
    }

    @Override
    public SuggestBean toSuggestion(DownloadTask record) {
        SuggestBean bean = new SuggestBean();
        // The fields are moved across: the task URL becomes the subtitle, the file name becomes
        // the URL, and the referer becomes the title.
        String subtitleStr = record.getUrl();
        String url = record.getFileName();
        String title = record.getReferer();

        bean.setSubtitle(subtitleStr);
        bean.setUrl(url);
        bean.setTitle(title);
        bean.setType(SuggestBean.SuggestType.TYPE_RECOMMEND_URL);
        return bean;
    }
}

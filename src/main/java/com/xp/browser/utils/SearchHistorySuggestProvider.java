/*
 * Lazily created singleton that turns bookmark records into search-history suggestions, which
 * carry only the label as their subtitle, and matches suggestions back to records.
 */
package com.xp.browser.utils;

import com.xp.browser.model.data.BookmarkRecord;
import com.xp.browser.model.data.SuggestBean;

public class SearchHistorySuggestProvider extends SuggestMatcher<BookmarkRecord> {

    private static SearchHistorySuggestProvider instance = null;

    public static SearchHistorySuggestProvider getInstance() {
        if (instance == null) {
            instance = new SearchHistorySuggestProvider();
        }

        return instance;
    }

    @Override
    public boolean matches(SuggestBean suggestBean, BookmarkRecord dataHolder) {
        // The subtitle is compared with the record label, the field toSuggestion fills, so a
        // suggestion built from a record matches that record; a null subtitle never matches.
        String subtitle = suggestBean.getSubtitle();
        String dataHolderStr = dataHolder.getLabel();
        if (subtitle == null) {
            return false;
        } else {
            return subtitle.equals(dataHolderStr);
        }
    }

    @Override
    public SuggestBean toSuggestion(BookmarkRecord record) {
        SuggestBean bean = new SuggestBean();
        String subtitleStr = record.getLabel();

        bean.setSubtitle(subtitleStr);
        bean.setType(SuggestBean.SuggestType.TYPE_SEARCH_HISTORY);
        return bean;
    }
}

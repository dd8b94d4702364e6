/*
 * Search engine backed by a stored SortableEntry. A null entry falls back to id 0 with the fixed
 * engine's name and template.
 */
package com.xp.browser.search;

import com.xp.browser.model.data.SortableEntry;

public class SuggestSearchEngine extends SearchEngine {
    private SortableEntry searchItem;

    public SuggestSearchEngine(SortableEntry item) {
        this.searchItem = item;
    }

    @Override
    protected int computeId() {
        SortableEntry item = this.searchItem;
        return item == null ? 0 : item.getId();
    }

    @Override
    protected String computeName() {
        SortableEntry item = this.searchItem;
        return item == null ? BaiduSearchEngine.DEFAULT_NAME : item.getName();
    }

    @Override
    protected String computeUrlTemplate() {
        // The entry's key serves as the URL template, and the query is substituted only where
        // {searchTerms} appears.
        return this.searchItem == null ? BaiduSearchEngine.BAIDU_URL_TEMPLATE : this.searchItem.getKey();
    }
}

package com.xp.browser.search;

import com.xp.browser.db.HotSiteDao;
import com.xp.browser.model.data.SortableEntry;

public class SearchEngineFactory {
    public static SearchEngine createSearchEngine(HotSiteDao dao) {
        SortableEntry item = dao.getDefaultSearchEntry();
        if (item != null) {
            return new SuggestSearchEngine(item);
        }
        return new BaiduSearchEngine();
    }
}

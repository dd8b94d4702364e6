package com.xp.browser.search;

import com.xp.browser.utils.PreferenceUtils;

import java.util.List;

import com.xp.browser.db.SearchEngineDao;
import com.xp.browser.model.data.SortableEntry;

public class SearchEngineFactory {
    public static SearchEngine createSearchEngine(SearchEngineDao dao) {
        // The engine picked in the settings (an index into the stored engines), else the first.
        List<SortableEntry> engines = dao.queryAll();
        int index = PreferenceUtils.getSearchEngineIndex();
        SortableEntry item = engines.isEmpty() ? null : engines.get(index < engines.size() ? index : 0);
        if (item != null) {
            return new SuggestSearchEngine(item);
        }
        return new BaiduSearchEngine();
    }
}

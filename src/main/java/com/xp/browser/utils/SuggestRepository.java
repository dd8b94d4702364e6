/*
 * Caches suggestion sources in memory. Search history, recommended sites and hot words load from
 * the database when the instance is first created. App and keyword suggestions are pushed in later
 * through setters. The lists are static and are locked on the list objects themselves. Web-site
 * and history queries keep entries whose title or subtitle starts with the query, via
 * RecommendUrlSuggestProvider, then cap the count. App and keyword queries only cap the count.
 */
package com.xp.browser.utils;

import android.content.Context;
import android.text.TextUtils;

import com.xp.browser.BrowserApplication;
import com.xp.browser.db.DaoManager;
import com.xp.browser.model.AssociateWord;
import com.xp.browser.model.ResourceInfo;
import com.xp.browser.model.data.BookmarkRecord;
import com.xp.browser.model.data.DownloadTask;
import com.xp.browser.model.data.ShareInfo;
import com.xp.browser.model.data.SuggestBean;

import java.util.ArrayList;
import java.util.List;

public class SuggestRepository {

    public static synchronized SuggestRepository getInstance() {
        if (instance == null) {
            instance = new SuggestRepository();
        }
        return instance;
    }

    /**
     * Runs from the constructor, so the first getInstance reads the database on the calling
     * thread. context must be set first, because each loader passes it to DaoManager.
     */
    private void initialize() {
        context = BrowserApplication.getInstance();
        // 加载历史记录到内存
        loadHistory();
        // 加载网站记录到内存
        loadWebSites();
        // 加载热词到内存
        loadHotWords();
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    private void loadWebSites() {
        synchronized (SuggestRepository.webSites) {
            List<DownloadTask> webSites = DaoManager.getInstance(context).getRecommendUrlSetDao().queryAll();
            SuggestRepository.webSites = RecommendUrlSuggestProvider.getInstance().toSuggestions(webSites);
        }
    }

    /**
     * 加载热词到内存
     */
    private void loadHotWords() {
        synchronized (SuggestRepository.hotWords) {
            List<ShareInfo> webSites = DaoManager.getInstance(context).getSearchHotWordDao().queryAll();
            addHotWords(webSites);
        }
    }

    private void addHotWords(List<ShareInfo> webSites) {
        for (int i = 0, len = webSites.size(); i < len; ++i) {
            SuggestBean sb = new SuggestBean();
            // Only the hot word's title is kept, stored as the subtitle. This appends, so callers
            // that replace the list clear it first.
            sb.setSubtitle(webSites.get(i).getTitle());
            SuggestRepository.hotWords.add(sb);
        }
    }
    public List<SuggestBean> getHotWords(){
        synchronized (SuggestRepository.hotWords) {
            // Returns the shared list itself, not a copy, so later setHotWords calls change what
            // the caller holds.
            return SuggestRepository.hotWords;
        }
    }

    /**
     * A query is ignored when it is empty or when it is a substring of any PREFIXES entry.
     */
    public boolean isIgnoredQuery(String query) {
        if (TextUtils.isEmpty(query)) {
            return true;
        }
        int count = PREFIXES.length;
        for (int i = 0; i < count; ++i) {
            String prefix = PREFIXES[i];
            if (prefix.contains(query)) {
                return true;
            }
        }
        return false;
    }

    public List<SuggestBean> getAppMatches(String query) {
        // No text filter is applied. A non-empty query returns the first 5 app suggestions; for
        // example, 8 apps and query "x" give the first 5. An empty query gives none.
        return this.matchFiltered(appSuggestions, query, true);
    }

    private List<SuggestBean> matchAndLimit(List<SuggestBean> sbs, String kw, boolean more, int limit) {
        return limitSuggestions(RecommendUrlSuggestProvider.getInstance().filterByText(sbs, kw), more, limit);
    }

    private List<SuggestBean> matchFiltered(List<SuggestBean> sbs, String kw, boolean more) {
        List<SuggestBean> result = new ArrayList<SuggestBean>();
        if (TextUtils.isEmpty(kw)) {
            return result;
        }
        result = limitSuggestions(sbs, more, 5);
        return result;
    }

    /**
     * With more false, everything is copied. With more true and more than size entries, it returns
     * a subList view backed by the input, not a copy. For app and keyword matches, that input is
     * the static list.
     */
    private List<SuggestBean> limitSuggestions(List<SuggestBean> filtered, boolean more, int size) {
        List<SuggestBean> result = new ArrayList<SuggestBean>();
        int count = filtered.size();
        if (count == 0) {
            return result;
        }
        if (!more) {
            result.addAll(filtered);
            return result;
        }
        if (size < count) {
            result = filtered.subList(0, size);
        } else {
            result.addAll(filtered);
        }
        return result;
    }

    public List<SuggestBean> getWebSiteMatches(String query) {
        return this.matchAndLimit(webSites, query, true, 5);
    }

    public List<SuggestBean> getHistoryMatches(String query) {
        int limit = 3;
        if (TextUtils.isEmpty(query)) {
            // An empty query lists up to 10 entries, because the quoted empty pattern matches at
            // the start of any non-null title or subtitle. Otherwise at most 3 are returned.
            limit = 10;
        }
        return this.matchAndLimit(historyItems, query, true, limit);
    }

    public void setWebSites(List<DownloadTask> webSites) {
        if (webSites == null)
            return;
        synchronized (SuggestRepository.webSites) {
            SuggestRepository.webSites.clear();
            // Because the list was just cleared, nothing matches and every task is converted in
            // order, so this rebuilds the list from the input.
            RecommendUrlSuggestProvider.getInstance().moveMatchesToFront(SuggestRepository.webSites, webSites);
        }
    }

    public void setHotWords(List<ShareInfo> hotWords) {
        if (hotWords == null || hotWords.size() == 0)
            return;
        synchronized (SuggestRepository.hotWords) {
            SuggestRepository.hotWords.clear();
            addHotWords(hotWords);
        }
    }

    public void removeHistory(BookmarkRecord item) {
        synchronized (historyItems) {
            for (int i = 0; i < historyItems.size(); i++) {
                String url = historyItems.get(i).getSubtitle();
                // Entries whose subtitle equals the record's label are removed.
                if (url != null && url.equals(item.getLabel())) {
                    historyItems.remove(i);
                }
            }
        }
    }

    public void addHistory(BookmarkRecord item) {
        synchronized (historyItems) {
            List<BookmarkRecord> data = new ArrayList<BookmarkRecord>();
            data.add(item);
            // If an existing history suggestion matches the record, that entry moves to the front.
            // Otherwise the record is converted and inserted at the front.
            SearchHistorySuggestProvider.getInstance().moveMatchesToFront(historyItems, data);
        }
    }

    /**
     * 加载历史记录
     */
    public void loadHistory() {
        synchronized (historyItems) {
            List<BookmarkRecord> records = DaoManager.getInstance(context).getSearchHistoryDao().queryAll();
            // Replaces the in-memory history with the database contents.
            historyItems.clear();
            historyItems.addAll(SearchHistorySuggestProvider.getInstance().toSuggestions(records));
        }
    }

    public void clearHistory() {
        if (historyItems != null) {
            historyItems.clear();
        }
    }

    public void setAppSuggestions(List<ResourceInfo> resources) {
        if (resources == null) {
            appSuggestions.clear();
            return;
        }
        synchronized (appSuggestions) {
            appSuggestions.clear();
            for (int i = 0, len = resources.size(); i < len; ++i) {
                SuggestBean sb = new SuggestBean();
                ResourceInfo res = resources.get(i);
                // Maps ResourceInfo into a suggestion: type to title, path to subtitle, label to
                // keyword, level to tag as text, and name to url.
                sb.setTitle(res.getType());
                sb.setSubtitle(res.getPath());
                sb.setKeyword(res.getLabel());
                sb.setTag("" + res.getLevel());
                sb.setType(SuggestBean.SuggestType.TYPE_KEY_APP);
                sb.setUrl(res.getName());
                sb.setPayload(res.getPayload());
                appSuggestions.add(sb);
            }
        }
    }

    public void setKeywordSuggestions(List<AssociateWord> keyword) {
        if (keyword == null) {
            keywordSuggestions.clear();
            return;
        }
        synchronized (keywordSuggestions) {
            keywordSuggestions.clear();
            for (int i = 0, len = keyword.size(); i < len; ++i) {
                SuggestBean sb = new SuggestBean();
                // The word goes into the tag and the url is kept. Each entry is marked
                // TYPE_KEY_WORD.
                sb.setTag(keyword.get(i).getWord());
                sb.setUrl(keyword.get(i).getUrl());
                sb.setType(SuggestBean.SuggestType.TYPE_KEY_WORD);
                keywordSuggestions.add(sb);
            }
        }
    }

    public List<SuggestBean> getKeywordMatches(String query) {
        // Like app matches: the first 5 keyword suggestions for any non-empty query, with no text
        // filter.
        return matchFiltered(keywordSuggestions, query, true);
    }

    private SuggestRepository() {
        initialize();
    }

    private static final String[] PREFIXES = new String[]{"", "", "", ""};
    private static SuggestRepository instance;
    private Context context;
    private boolean ready;

    /**
     * These static lists are shared by every instance and serve as their own locks.
     */
    private static List<SuggestBean> historyItems = new ArrayList<SuggestBean>();
    private static List<SuggestBean> webSites = new ArrayList<SuggestBean>();
    private static List<SuggestBean> hotWords = new ArrayList<SuggestBean>();

    private static List<SuggestBean> keywordSuggestions = new ArrayList<SuggestBean>();
    private static final int PAGE_START = 0;
    private static List<SuggestBean> appSuggestions = new ArrayList<SuggestBean>();

    private static final int HISTORY_LIMIT_SHORT = 3;
    private static final int HISTORY_LIMIT_MEDIUM = 5;

    private static final int HISTORY_LIMIT_LONG = 10;

}

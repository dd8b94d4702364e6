/*
 * Process-wide access point for the table DAOs. A single lazily created instance keeps the context
 * it was first given and passes that context to each DAO's own getInstance factory, so every DAO
 * obtained here shares whatever context the first caller supplied.
 */
package com.xp.browser.db;

import android.content.Context;

public class DaoManager {

    private static DaoManager instance;

    private Context context;

    private DaoManager(Context context) {
        this.context=context;
    }

    /**
     * Only the first call's context is stored, and later arguments are ignored while the instance
     * exists. A null first context is kept as null and passed on to every DAO factory.
     */
    public static DaoManager getInstance(Context context) {
        if (instance == null) {
            instance = new DaoManager(context);
        }
        return instance;
    }

    public BookmarkDao getBookmarkDao() {
        return BookmarkDao.getInstance(context);
    }

    public HistoryDao getHistoryDao() {
        return HistoryDao.getInstance(context);
    }

    public HotSiteDao getHotSiteDao() {
        return HotSiteDao.getInstance(context);
    }

    public OfflineDao getOfflineDao() {
        return OfflineDao.getInstance(context);
    }

    public OnlineAppDao getOnlineAppDao() {
        return OnlineAppDao.getInstance(context);
    }

    public RecommendUrlSetDao getRecommendUrlSetDao() {
        return RecommendUrlSetDao.getInstance(context);
    }

    public SceneryDao getSceneryDao() {
        return SceneryDao.getInstance(context);
    }

    public SearchEngineDao getSearchEngineDao() {
        return SearchEngineDao.getInstance(context);
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return SearchHistoryDao.getInstance(context);
    }

    public SearchHotWordDao getSearchHotWordDao() {
        return SearchHotWordDao.getInstance(context);
    }

    public SplashAdDao getSplashAdDao() {
        return SplashAdDao.getInstance(context);
    }

    public WebsiteDao getWebsiteDao() {
        return WebsiteDao.getInstance(context);
    }

    public BannerDao getBannerDao() {
        return BannerDao.getInstance(context);
    }
}

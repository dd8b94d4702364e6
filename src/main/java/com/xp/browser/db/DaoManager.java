package com.xp.browser.db;

import android.content.Context;

/**
 * Process-wide holder that hands out the per-table DAO instances.
 */
public class DaoManager {

    private static DaoManager instance;

    private Context context;

    private DaoManager(Context context) {
        this.context=context;
    }

    /**
     * Only the first context is kept. Later calls return the same instance and ignore their
     * argument, and every DAO handed out receives that first context.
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

    public QuickAccessDao getOnlineAppDao() {
        return QuickAccessDao.getInstance(context);
    }

    public DownloadDao getSearchEngineDao() {
        return DownloadDao.getInstance(context);
    }

    public OnlineAppDao getSearchHistoryDao() {
        return OnlineAppDao.getInstance(context);
    }

    public WebsiteDao getSearchHotWordDao() {
        return WebsiteDao.getInstance(context);
    }

    public AdSiteDao getBannerDao() {
        return AdSiteDao.getInstance(context);
    }

    public HotSiteDao getHotSiteDao() {
        return HotSiteDao.getInstance(context);
    }

    public SearchHistoryDao getWebsiteDao() {
        return SearchHistoryDao.getInstance(context);
    }

    public RecommendUrlSetDao getRecommendUrlSetDao() {
        return RecommendUrlSetDao.getInstance(context);
    }

    public OfflineDao getOfflineDao() {
        return OfflineDao.getInstance(context);
    }

    public RecordDao getSceneryDao() {
        return RecordDao.getInstance(context);
    }

    public SplashAdDao getSplashAdDao() {
        return SplashAdDao.getInstance(context);
    }
}

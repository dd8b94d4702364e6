/*
 * Seeds the app's databases with default content. This covers hot sites on first start, default
 * websites, a default search engine and, depending on the operator property, online apps that may
 * also be stored as bookmarks. Each step loads entries from a provider and writes them through a
 * DAO that DaoManager returns for the application. The eager singleton owns one DataInitThread,
 * which calls runStartupTasks; the other public methods run on whichever thread calls them. When
 * loading fails with an IOException, the stack trace is printed and that step is skipped.
 */
package com.xp.browser;

import android.text.TextUtils;

import com.xp.browser.config.PlatformHelper;
import com.xp.browser.db.DaoManager;
import com.xp.browser.db.HotsiteProvider;
import com.xp.browser.db.LocalOnlineAppProvider;
import com.xp.browser.db.HotSiteDao;
import com.xp.browser.db.WebsiteDao;
import com.xp.browser.db.WebsiteProvider;
import com.xp.browser.model.data.BookMarkBean;
import com.xp.browser.model.data.NewsCard;
import com.xp.browser.model.data.NewsChannel;
import com.xp.browser.model.data.SortableAppInfo;
import com.xp.browser.model.data.SortableEntry;
import com.xp.browser.utils.Logger;
import com.xp.browser.utils.SettingsStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DataInitialiseWorker {
    private static final String TAG = "DataInitialiseWorker";
    private static DataInitialiseWorker instance = new DataInitialiseWorker();
    /**
     * Built together with the singleton; start() launches this thread rather than creating a new
     * one.
     */
    private Thread thread = new DataInitThread(this);

    private DataInitialiseWorker() {
    }

    private void importOp01Data() throws IOException {
        String operator = PlatformHelper.getOperatorProperty();
        // Runs only when the operator property equals OP01; the mobile-app list is then inserted
        // into the online-app table and also stored as bookmarks.
        if (!TextUtils.isEmpty(operator) && "OP01".equals(operator)) {
            LocalOnlineAppProvider provider = LocalOnlineAppProvider.getInstance();
            // The app list is copied, then written both to the online-app table and as
            // bookmarks.
            List<NewsCard> list = new CopyOnWriteArrayList<>(provider.getMobileApps());
            DaoManager.getInstance(BrowserApplication.getInstance())
                    .getOnlineAppDao().insertList(list);
            saveBookmarks(list);
        }
    }

    /**
     * Unlike the operator imports, this writes the online-app list with no operator check and adds
     * no bookmarks.
     */
    private void importDefaultData() throws IOException {
        LocalOnlineAppProvider provider = LocalOnlineAppProvider.getInstance();
        List<NewsCard> list = new CopyOnWriteArrayList<>(provider.getOnlineApps());
        DaoManager.getInstance(BrowserApplication.getInstance())
                .getOnlineAppDao().insertList(list);
    }

    private void importOp02Data() throws IOException {
        String operator = PlatformHelper.getOperatorProperty();
        // Same flow as the OP01 import, but for OP02, using the list from getUnicomApps.
        if (!TextUtils.isEmpty(operator) && "OP02".equals(operator)) {
            LocalOnlineAppProvider provider = LocalOnlineAppProvider.getInstance();
            List<NewsCard> list = new CopyOnWriteArrayList<>(provider.getUnicomApps());
            DaoManager.getInstance(BrowserApplication.getInstance())
                    .getOnlineAppDao().insertList(list);
            saveBookmarks(list);
        }
    }

    final void runStartupTasks() {
        // Hot sites are seeded only on the first start
        if (SettingsStore.isFirstStart()) {
            initHotSites();
            // Runs after initHotSites returns, including when that method caught an IOException,
            // so seeding is not retried on later starts.
            SettingsStore.markNotFirstStart();
        }
    }

    public void start() {
        // The isAlive check skips the call while the thread is still running.
        if (thread != null && !thread.isAlive()) {
            thread.start();
        }
    }

    public void ensureDefaultRecords() {
        try {
            List<NewsChannel> list = WebsiteProvider.getInstance().loadWebsites();
            WebsiteDao websiteDao = DaoManager.getInstance(BrowserApplication.getInstance()).getWebsiteDao();
            // Saves only into an empty table; if any website row exists, the loaded list is
            // discarded. The list is loaded before this check, so a load IOException skips the
            // step in both cases.
            if (websiteDao.queryAll().size() == 0) {
                websiteDao.saveList(list);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void initHotSites() {
        try {
            List<SortableAppInfo> list = HotsiteProvider.getInstance().loadHotsites();
            for (SortableAppInfo appInfo : list) {
                // Both loops only log labels and do not change what gets saved.
                Logger.verbose(TAG, "getLocalHotSite = " + appInfo.getLabel());
            }
            HotSiteDao hotSiteDao = DaoManager.getInstance(BrowserApplication.getInstance())
                    .getHotSiteDao();

            List<SortableAppInfo> hotSiteList = hotSiteDao.queryAll();
            for (SortableAppInfo hotSite : hotSiteList) {
                Logger.verbose(TAG, "getHotSiteDBHelper hotSite = " + hotSite.getLabel());
            }
            // Same rule as ensureDefaultRecords: the provider's list is stored only when the table
            // holds zero rows. For example, 0 rows means every loaded entry is saved, while 3 rows
            // means none are.
            if (hotSiteList.size() == 0) {
                hotSiteDao.saveList(list);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call inserts one more entry with the default name and URL template; nothing here checks
     * for an existing entry.
     */
    public void addDefaultSearchEngine() {
        SortableEntry entry = new SortableEntry();
        entry.setName(AppConstants.DEFAULT_SEARCH_ENGINE_NAME);
        entry.setKey(AppConstants.DEFAULT_SEARCH_URL);
        DaoManager.getInstance(BrowserApplication.getInstance()).getSearchEngineDao().insert(entry);
    }

    public static DataInitialiseWorker getInstance() {
        return instance;
    }

    /**
     * Converts each card to a bookmark, copying the title, the image as icon and the URL, then
     * inserts all of them in one call. An empty list gives an empty insert.
     */
    private void saveBookmarks(List<NewsCard> cardList) {
        List<BookMarkBean> bookMarkBeans = new ArrayList<>();
        for (NewsCard card : cardList) {
            BookMarkBean bookMarkBean = new BookMarkBean();
            bookMarkBean.setTitle(card.getTitle());
            bookMarkBean.setIcon(card.getImage());
            bookMarkBean.setUrl(card.getUrl());
            bookMarkBeans.add(bookMarkBean);
        }
        DaoManager.getInstance(BrowserApplication.getInstance()).getBookmarkDao().insertList(bookMarkBeans);
    }
}

/*
 * Keeps the browser's ordered list of open tabs, tracks which one is current, and places that
 * tab's content into the center container. A tab's content is either a View or a detail Fragment.
 * Intents from init and onNewIntent, URL loads, back, forward and home actions, and exits all
 * create, insert, remove or replace tabs, then go through selectTabInternal. selectTabInternal
 * shows the tab, resumes it, pauses the others, and pushes toolbar, progress, security, menu and
 * tab-count state to CacheHelper and the content controller. Tabs removed without being destroyed
 * are paused and parked in a background list until removeAllTabs destroys them. WebView JavaScript
 * dialogs and geolocation prompts are also routed through here.
 */
package com.xp.browser.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.location.BDLocation;
import com.hp.news.sdk.fragment.DetailFragment;
import com.xp.browser.BrowserApplication;
import com.xp.browser.R;
import com.xp.browser.controller.content.BrowserUi;
import com.xp.browser.dialog2.GuideDialog;
import com.xp.browser.host.BaseBrowserFragment;
import com.xp.browser.host.BrowserFragment;
import com.xp.browser.model.ETabType;
import com.xp.browser.model.TabConfig;
import com.xp.browser.model.WeatherBean;
import com.xp.browser.model.data.NewsChannel;
import com.xp.browser.model.data.SimpleInfoBean;
import com.xp.browser.multitab.TabSelectListener;
import com.xp.browser.utils.AppUiUtils;
import com.xp.browser.utils.DeviceUtils;
import com.xp.browser.utils.DialogUtil;
import com.xp.browser.utils.SettingsStore;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.utils.UrlUtils;
import com.xp.browser.view.LYWebView;
import com.xp.browser.view.MultiWindowView;
import com.xp.browser.view.NavigationPageManager;
import com.xp.browser.view.NavigationTab;
import com.xp.browser.view.NavigationTabView;
import com.xp.browser.view.NewsTab;
import com.xp.browser.view.PageState;
import com.xp.browser.view.PopupManager;
import com.xp.browser.view.Tab;
import com.xp.browser.view.WebTab;

import java.util.ArrayList;
import java.util.List;

import novel.manager.BusEvents;
import novel.ui.main.NovelSDKView;

/**
 * Control all tabs
 * 标签页控制类
 */
public class TabController {

    private static final String TAG = "TabController";

    /**
     * Position value meaning "append at the end" rather than "insert at this index", used by the
     * add methods.
     */
    private static final int APPEND_INDEX = -1;

    /**
     * Private so that getInstance is the only way in. It reads maxTabCount from resources on every
     * construction, and it needs BrowserController.getInstance() to already return a controller
     * for the toolbar lookup.
     */
    private TabController(BrowserController host) {
        mHost = host;
        maxTabCount = host.getContextOrApplication().getResources().getInteger(
                R.integer.maxTabCount);
        containerParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        toolbarController = BrowserController.getInstance()
                .getContentController();
    }

    //刷新多窗口数字记录
    private void refreshTabCount() {
        // Pushes the same total to CacheHelper once per tab, paired with that tab. With three
        // tabs, setTabCount(3, tab) is called three times.
        for (int i = 0; i < tabs.size(); i++) {
            CacheHelper helper = CacheHelper.getInstance();
            int size = tabs.size();
            Tab tab = tabs.get(i);
            helper.setTabCount(size, tab);
        }
    }

    /**
     * Syncs navigation mode first, then the progress bar, then the status refresh. Only non-news
     * tabs reach this, from selectTabInternal.
     */
    private void refreshToolbarState() {
        syncHostState();
        updateToolbarProgress();
        refreshStatusIfVisible();
    }

    /**
     * Lazy singleton: the host argument is used only by the first call. Later calls return the
     * existing controller even if they pass a different host, until resetInstance clears it.
     */
    public static TabController getInstance(BrowserController host) {
        if (instance == null) {
            instance = new TabController(host);
        }
        return instance;
    }

    /**
     * Static, so it is overwritten each time a controller is constructed. canAddTab compares the
     * tab count against it.
     */
    public static int maxTabCount;

    /**
     * Tabs taken out of view with destory=false in removeTab are paused and kept here, so they can
     * still be destroyed by removeTab or removeAllTabs later.
     */
    private ArrayList<Tab> backgroundTabs = new ArrayList<Tab>();

    private BrowserUi toolbarController;

    private ViewGroup.LayoutParams containerParams;

    private final static String RESULT_KEY = "result";

    /**
     * Set by exitCurrentTab. While it is true, geolocation prompts are dropped without a dialog
     * and without calling the callback.
     */
    private boolean geoBlocked = false;

    private ViewGroup tabContainer;

    private Tab currentTab;

    /**
     * Refreshed from the host frame at the start of each selection. Its type decides whether a
     * detail fragment is added over it or swapped with it.
     */
    private BaseBrowserFragment panel;

    private ArrayList<Tab> tabs = new ArrayList<Tab>();

    private static TabController instance;

    private final BrowserController mHost;

    /**
     * Appends a WebView tab titled with the URL. The tab is marked as coming from navigation when
     * the intent carries the back_to_navigation extra or is a web-search action; any other intent
     * marks it as coming from outside.
     */
    private Tab createTabFromIntent(Intent intent, String url) {
        TabConfig config = new TabConfig();
        config.setTitle(url);
        config.setTabType(ETabType.TYPE_WEBVIEW);
        Tab tab = addTabFromModel(config);
        Boolean isFromWidget = intent.getBooleanExtra("back_to_navigation", false);
        String action = intent.getAction();
        if (isFromWidget || Intent.ACTION_WEB_SEARCH.equals(action)) {
            tab.setWebFromType(Tab.TabWebFromType.FROM_NAVIGATION);
        } else {
            tab.setWebFromType(Tab.TabWebFromType.FROM_OUT);
        }
        return tab;
    }

    /**
     * Decides the first tab at startup. The novel deep link yields a home tab and schedules the
     * novel launch 400 ms later. A go-search link also yields a home tab, and handleIntent opens
     * search afterwards. Any other data URI yields a web tab, and no data yields a home tab.
     */
    private Tab initTab(Intent intent) {
        Tab tab;
        Uri dataUri = intent.getData();

        if (dataUri != null && dataUri.toString().startsWith("bsbrowser://novel/tabs?i=1")) {
            BusEvents.postChapterIndex(1);

            NovelSDKView.currentState = NovelSDKView.STATE_BOOKCITY;

            Handler handler = new Handler();
            handler.postDelayed(new NovelTabLaunchTask(this), 400);
            tab = createHomeTab();
        } else if (isGoSearchIntent(intent)) {
            tab = createHomeTab();
        } else {
            String url;
            if (intent != null && dataUri != null) {
                url = dataUri.toString();
                tab = createTabFromIntent(intent, url);
                Log.i(TAG, "initTab get url from intent: " + url);
            } else {
                tab = createHomeTab();
            }
        }

        return tab;
    }

    /**
     * Each path through initTab has added the tab to the list already. The status refresh runs
     * before selectTab, and search is opened only after the home tab is shown.
     */
    private void handleIntent(Intent intent) {
        Tab tab = initTab(intent);
        refreshStatusIfVisible();
        selectTab(tab);
        if (isGoSearchIntent(intent)) {
            CacheHelper.getInstance().openSearch();
        }
    }

    private boolean isGoSearchIntent(Intent intent) {
        if (null == intent) {
            return false;
        }
        if (null == intent.getData()) {
            return false;
        }
        String url = intent.getData().toString();
        Log.i(TAG, "isGoSearchPage: " + url);
        return isGoSearchUrl(url);
    }

    /**
     * The chosen tab gets setSuspended(true) plus onResume, and every other tab in the list gets
     * setSuspended(false) plus onPause. Only tabs in the main list are touched; background tabs
     * keep whatever state they had.
     */
    private void switchToTab(Tab tab) {
        currentTab = tab;
        for (Tab t : tabs) {
            if (t == tab) {
                t.setSuspended(true);
                t.onResume();
            } else {
                t.setSuspended(false);
                t.onPause();
            }
        }
    }

    /**
     * Only acts when the container is empty, as after the animated close in switchDetailFragment.
     * It then re-attaches the current tab's view if that view is a View rather than a fragment.
     */
    private void ensureContentView() {
        if (tabContainer.getChildCount() == 0) {
            clearContainer();
            Object v = currentTab.getView();
            if (v instanceof View) {
                tabContainer.addView((View) v, containerParams);
            }
        }
    }

    /**
     * Runs before currentTab is reassigned, so the news check refers to the tab being left: its
     * detail fragment is hidden before the new view is attached. Fragment-backed tabs skip the
     * container and go through updateDetailForTab.
     */
    private void showTab(Tab tab) {
        if (null == tab)
            return;
        Object v = tab.getView();
        if (v instanceof View) {
            if (null != currentTab && currentTab.getTabType() == ETabType.TYPE_NEWSVIEW) {
                switchDetailFragment(false);
            }
            clearContainer();
            PopupManager.getInstance().attachView((View) v, tabContainer,
                    containerParams);
        } else {
            updateDetailForTab(tab);
        }

        // Shows the guide dialog once, the first time a navigation tab is shown. The marker is
        // written before the dialog, so later selections skip it. This casts v to View, so a
        // navigation tab's content must be a View.
        if ((tab instanceof NavigationTab) && !SettingsStore.clearNovelFirstDisplay()) {
            SettingsStore.markNovelFirstDisplay();
            GuideDialog guideDialog = new GuideDialog(((View) v).getContext());
            guideDialog.setCancelable(false);
            guideDialog.build().show();
        }
    }

    /**
     * Called from selectTabInternal before setCurrentTab, so update() runs on the tab being left,
     * not the one being selected.
     */
    private void dismissMultiTab() {
        if (null != currentTab) {
            currentTab.update();
        }
    }

    private void setCurrentTab(Tab tab) {
        currentTab = tab;
    }

    private void clearContainer() {
        if (tabContainer.getChildCount() > 0) {
            tabContainer.removeAllViews();
        }
    }

    /**
     * Clears the static reference so that the next getInstance call builds a fresh controller.
     */
    private void resetInstance() {
        instance = null;
    }

    /**
     * True for a WebView tab opened from navigation, from an outside intent or as a child tab.
     * canGoBack reports such tabs as always able to go back, whatever their page history.
     */
    private boolean isExternalWebTab() {
        return currentTab.getTabType() == ETabType.TYPE_WEBVIEW
                && (currentTab.getWebFromType() == Tab.TabWebFromType.FROM_NAVIGATION
                || currentTab.getWebFromType() == Tab.TabWebFromType.FROM_OUT
                || currentTab.getWebFromType() == Tab.TabWebFromType.FROM_CREATE_TAB);
    }

    private FragmentTransaction beginFragmentTransaction() {
        return ((FragmentActivity) mHost.getActivity()).getSupportFragmentManager()
                .beginTransaction();
    }

    /**
     * Returns the final element directly, so the list must hold at least one tab; an empty list
     * makes get(-1) throw. A null list yields null.
     */
    private Tab getLastTab() {
        if (tabs != null) {
            return tabs.get(tabs.size() - 1);
        }
        return null;
    }

    private void hideBottomBar() {
        mHost.getContentController().hideBottomBar();
    }

    private void handlePendingState() {
        if (isPendingState()) {
            CacheHelper.getInstance().clearPending();
        }
    }

    private boolean isNavigationPanel() {
        return (panel instanceof BrowserFragment);
    }

    private boolean isPendingState() {
        return CacheHelper.getInstance().isPending();
    }

    /**
     * Navigation tabs never show progress. A LYWebView tab shows the bar until its progress reads
     * exactly 100. Other tab types leave the bar as it was.
     */
    private void updateToolbarProgress() {
        ETabType tabType = currentTab.getTabType();
        if (ETabType.TYPE_NAVIGATION == tabType) {
            mHost.getContentController().hideProgress();
        } else if (ETabType.TYPE_WEBVIEW == tabType
                && currentTab.getWebView() instanceof LYWebView) {
            final int progress = ((LYWebView) currentTab.getWebView())
                    .getProgress();
            if (100 == progress) {
                mHost.getContentController().hideProgress();
            } else {
                mHost.getContentController().showProgress();
            }
        }
    }

    private void hideLocationPanel() {
        if (mHost.isNavigationTab()) {
            NavigationPageManager.getInstance(getActivity())
                    .clearData();
        }
    }

    private void refreshStatusIfVisible() {
        if (mHost.isNavigationTab()) {
            CacheHelper.getInstance().refreshStatus();
        }
    }

    private void syncHostState() {
        final boolean navigationTab = mHost.isNavigationTab();
        CacheHelper.getInstance().setNavigationMode(navigationTab);
    }

    /**
     * Used where a tab must exist: falls back to creating, and appending, a new home tab when the
     * list is null or empty.
     */
    private Tab getOrCreateLastTab() {
        Tab tab;
        if (tabs != null && tabs.size() > 0) {
            tab = tabs.get(tabs.size() - 1);
        } else {
            tab = this.createHomeTab();
        }
        return tab;
    }

    private void refreshPanel() {
        panel = mHost.getAppFrame();
    }

    /**
     * The default root background is used only for a navigation tab while the root view is in
     * normal mode. With no current tab, getCurrentTabType counts as navigation.
     */
    private void updateRootViewState() {
        boolean available = getCurrentTabType() == ETabType.TYPE_NAVIGATION
                && mHost.getContentController().getRootView().isNormalMode();
        mHost.getContentController().getRootView().setUseDefaultBackground(available);
    }

    private void showBottomBar() {
        mHost.getContentController().showBottomBar();
    }

    /**
     * Reads the current tab from BrowserController, not this controller's own field.
     */
    public boolean isCurrentTabStarted() {
        Tab currentTab = BrowserController.getInstance().getCurrentTab();
        return currentTab != null && currentTab.isStarted();
    }

    public boolean isNavigationPageExpanded() {
        if (currentTab == null) {
            return false;
        }
        if (currentTab.getTabType() == ETabType.TYPE_NAVIGATION) {
            return NavigationPageManager.getInstance(getContext())
                    .getPage().isExpanded();
        }
        return false;
    }

    public boolean isNewsPanelOpen() {
        return NavigationTabView.getInstance(this).isNewsPanelOpen();
    }

    public boolean handleNewsBack() {
        return NavigationTabView.getInstance(this).handleNewsBack();
    }

    public Tab openBackgroundTab() {
        return this.createBackgroundTab();
    }

    /**
     * Empties both lists without pausing or destroying the tabs in them, unlike removeAllTabs. The
     * lists stay non-null, so later null checks pass.
     */
    public void onDestroy() {
        clearContainer();
        NavigationTabView.getInstance(this).onDestroy();
        if (null != tabs) {
            tabs.clear();
        }
        if (null != backgroundTabs) {
            backgroundTabs.clear();
        }
        Log.v(TAG, " onDestroy");
        currentTab = null;
    }

    public void dismissDialogs() {
        DialogUtil.dismissAllDialogs();
    }

    public void onLowMemory() {
        if (currentTab != null) {
            currentTab.onLowMemory();
        }
    }

    public void refreshNews() {
        NavigationTabView.getInstance(this).refreshNews();
    }

    public void onPause() {
        if (null != currentTab) {
            currentTab.onPause();
        }
        refreshCurrentTabState();
    }

    /**
     * After removeAllTabs the list is null, and after onDestroy it is empty. In either case this
     * rebuilds the list with one selected home tab, so the UI is never left without a tab.
     */
    public void onResume() {
        if (null != currentTab) {
            currentTab.onResume();
        }
        if (null == tabs || tabs.size() == 0) {
            tabs = new ArrayList<Tab>();
            Tab newTab = createHomeTab();
            selectTab(newTab);
        }
    }

    /**
     * Skipped while CacheHelper reports a pending state. The current tab's WebView is cast to
     * LYWebView, and the security state is forwarded only when that view has security info.
     */
    public void updateSecurityState() {

        if (null == currentTab) {
            return;
        }
        if (isPendingState()) {
            return;
        }
        LYWebView webView = (LYWebView) currentTab.getWebView();
        if (webView != null && webView.hasSecurityInfo()) {
            PageState.SecurityState state = webView.getSecurityState();
            CacheHelper.getInstance().setSecurityState(state);
        }
    }

    /**
     * The flag is read once and then always cleared, so a single outer call triggers at most one
     * switch to the last tab.
     */
    public void checkExitOuterCall() {
        if (SettingsStore.getBooleanOrDefaultFalse("exit_outer_call")) {
            switchToLastTab();
        }
        SettingsStore.putDefaultBooleanFlag("exit_outer_call", false);
    }

    public void releaseCurrentTab() {
        if (null != currentTab) {
            currentTab.releaseResources();
        }
    }

    public void refreshNavigationPage() {
        if (null == currentTab) {
            return;
        }
        if (currentTab.getTabType() == ETabType.TYPE_NAVIGATION) {
            NavigationPageManager.getInstance(getContext())
                    .getPage().refresh();
        }
    }

    /**
     * removeFromList is false, so the list keeps its size while each tab is destroyed in turn.
     * Then every background tab is paused and destroyed, and finally the list itself is set to
     * null. Afterward, methods that add tabs or onResume recreate the list.
     */
    public void removeAllTabs() {
        if (null == tabs) {
            return;
        }
        int size = tabs.size();
        for (int i = 0; i < size; i++) {
            this.removeTab(tabs.get(i), false, true);
        }
        if (null == backgroundTabs) {
            return;
        }
        int backgroundTabsSize = backgroundTabs.size();
        for (int j = 0; j < backgroundTabsSize; j++) {
            Tab tab = backgroundTabs.get(j);
            if (tab != null) {
                tab.onPause();
                tab.destory();
            }
        }
        backgroundTabs.clear();
        Log.v(TAG, " removeAllTabs ");
        currentTab = null;
        tabs.clear();
        tabs = null;
    }

    /**
     * An empty back/forward list means the tab never committed a page. It is closed and destroyed,
     * and the tab returned by its resolveBackgroundColor is selected in its place;
     * selectTabInternal does nothing if that is null.
     */
    public void closeTabIfHistoryEmpty() {
        Tab currentTab = getCurrentTab();
        if (currentTab != null && currentTab.getWebView() != null) {
            boolean isEmptyHistory = ((currentTab.getWebView().copyBackForwardList().getSize() == 0));
            if (isEmptyHistory) {
                Tab parent = currentTab.resolveBackgroundColor();
                closeTab(currentTab);
                selectTab(parent);
                updateTabCount();
            }
        }
    }

    public void showNavigationPage() {
        if (mHost.isNavigationTab()) {
            NavigationPageManager.getInstance(getActivity())
                    .showPage();
        }
    }

    public void scrollNewsToTop() {
        NavigationTabView.getInstance(this).scrollNewsToTop();
    }

    public void refreshCurrentTabState() {
        if (currentTab != null) {
            currentTab.syncState();
        }
    }

    /**
     * Picks the final tab in the list, or a new home tab when none exist.
     */
    public void switchToLastTab() {
        selectTab(getOrCreateLastTab());
        CacheHelper.getInstance().onTabSwitched();
    }

    public void resumeNavigationTab() {
        if (null == currentTab) {
            return;
        }
        if (currentTab.getTabType() == ETabType.TYPE_NAVIGATION) {
            ((NavigationTab) currentTab).resumeTabView();
        }
    }

    public void showMaxTabsWarning() {
        Toast.makeText(getContext(),
                getContext().getResources().getString(R.string.max_tabs_warning),
                Toast.LENGTH_SHORT).show();
    }

    public void onWebLayoutHidden() {
        if (currentTab != null && ETabType.TYPE_WEBVIEW == currentTab.getTabType()) {
            ((WebTab) currentTab).onLayoutHidden();
        }
    }

    public void stopLoading() {
        if (currentTab != null) {
            currentTab.stopLoading();
        }
    }

    public void pageDownCurrentTab() {
        if (null != currentTab) {
            currentTab.pageDown();
        }
    }

    /**
     * Inserts the tab returned by the current tab's resolveBackgroundColor at the given index. If
     * there is none, a new home tab is appended instead. The inserted tab gets the given tab as
     * its parent and is selected. The default background then follows the top layout's visibility
     * rather than the normal-mode rule.
     */
    public void openChildAt(Tab tab, int position) {
        Tab copy = insertCopyAt(position);
        if (copy == null) {
            copy = createHomeTab();
        }
        copy.setParentTab(tab);
        selectTab(copy);
        CacheHelper.getInstance().onTabRestored();
        boolean isLayoutVisible = mHost.getContentController().getRootView()
                .isTopLayoutVisible();
        mHost.getContentController().getRootView()
                .setUseDefaultBackground(isLayoutVisible);
    }

    public void refreshCurrentTab() {
        if (null != currentTab) {
            currentTab.refresh();
        }
    }

    public void showNewsList() {
        NavigationTabView.getInstance(this).showNewsList();
    }

    /**
     * In multi-window mode the count goes to the multi-window display. Otherwise a stub value of 2
     * selects the per-tab refresh, and any other value sends a single total.
     */
    public void updateTabCount() {
        if (null == tabs) {
            return;
        }

        if (BrowserController.getInstance().isInMultiWindow(getActivity())) {
            CacheHelper.getInstance().updateMultiWindowTabCount(tabs.size());
        } else {
            int stubValue = DeviceUtils.getStubValue(BrowserApplication.getInstance());
            if (2 == stubValue) {
                //刷新多窗口数字
                refreshTabCount();
            } else {
                CacheHelper.getInstance().updateTabCount(tabs.size());
            }
        }
    }

    /**
     * Forward is enabled by WebView forward history or a thumbnail tab; back follows canGoBack,
     * including the always-true case for external web tabs.
     */
    public void updateNavButtons() {
        boolean forwardEnabled = hasForwardTab();
        boolean backEnabled = canGoBack();
        CacheHelper.getInstance().setForwardEnabled(forwardEnabled);
        CacheHelper.getInstance().setBackEnabled(backEnabled);
    }

    /**
     * Only navigation and news tabs trigger the host's search-quit call.
     */
    public void updateHostMenu() {
        if (null == currentTab) {
            return;
        }
        if (ETabType.TYPE_NAVIGATION == currentTab.getTabType()
                || ETabType.TYPE_NEWSVIEW == currentTab.getTabType()) {
            BrowserController.getInstance().onSearchQuit(4);
        }
    }

    public void hideNewsList() {
        NavigationTabView.getInstance(this).hideNewsList();
    }

    /**
     * Appends a navigation tab with the checkBrower flag set, and updates the tab count. The tab
     * is not selected here.
     */
    public Tab createHomeTab() {
        Log.v("tabdev", "createHomeTab 140 ");
        return addNavigationTab(-1, true);
    }

    public void collapseNews() {
        NavigationTabView.getInstance(this).collapseNews();
    }

    /**
     * Matches only the exact string go_search_page; null, empty and other URLs return false.
     */
    private boolean isGoSearchUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        boolean result = false;
        if (url.equals("go_search_page")) {
            result = true;
        }
        return result;
    }

    /**
     * A position of -1 appends, and any other value is passed to ArrayList.add(index, …). An index
     * greater than the list size throws. The list is created here if removeAllTabs left it null.
     */
    public Tab addNavigationTab(int position, boolean checkBrower) {
        TabConfig config = new TabConfig();
        config.setTabType(ETabType.TYPE_NAVIGATION);
        NavigationTab tab = PreferenceCache.getInstance().createNavigationTab(this, config, checkBrower);
        if (null == tabs) {
            tabs = new ArrayList<Tab>();
        }
        if (position == APPEND_INDEX) {
            tabs.add(tab);
        } else {
            tabs.add(position, tab);
        }
        updateTabCount();
        return tab;
    }

    /**
     * The center layout must be stored before handleIntent, since showing the first tab attaches
     * its view into tabContainer.
     */
    public void init(BrowserController host, Intent intent) {
        tabContainer = host.getContentController().getCenterLayout();
        handleIntent(intent);
    }

    /**
     * Runs from showTab before currentTab changes. Over a BrowserFragment panel the tab's fragment
     * is added or shown on top. Over any other panel switchDetailFragment(true) acts on the tab
     * being left, not on this tab.
     */
    private void updateDetailForTab(Tab tab) {
        if(panel==null){
            return;
        }
        DetailFragment fragment = (DetailFragment) tab.getView();
        if (isNavigationPanel() && fragment != null) {
            showDetailFragment(fragment);
        } else if(fragment!=null){
            switchDetailFragment(true);
        }
    }

    public void onTabUpdated(Tab tab, boolean a) {
    }

    /**
     * Removes the tab from the list and destroys it. It returns true when the tab was current, but
     * currentTab itself is left pointing at the removed tab.
     */
    public boolean closeTab(Tab tab) {
        return removeTab(tab, true, true);
    }

    public void setTabSelectListener(TabSelectListener listener) {
        if (null == tabs) {
            return;
        }
        for (Tab tab : tabs) {
            tab.setListener(listener);
        }
    }

    /**
     * True only for a navigation tab that cannot go forward but can edit; every other tab type
     * gives false.
     */
    public boolean shouldHideTabView() {
        boolean result = false;
        if (currentTab != null && (currentTab instanceof NavigationTab)) {
            if (currentTab instanceof NavigationTab) {
                NavigationTab tab = (NavigationTab) currentTab;
                result = (!((NavigationTab) currentTab).canForward() && tab
                        .canEdit());
            }
        }
        return result;
    }

    public void setCurrentTabReady(boolean available) {
        if (null != currentTab) {
            currentTab.setReady(available);
        }
    }

    public Tab openNewsTab(Bundle bundle) {
        return addNewsTab(APPEND_INDEX, bundle);
    }

    /**
     * Passing a null intent makes loadUrlFromIntent build a plain web tab when it has to replace a
     * navigation tab.
     */
    public void loadUrlInLastTab(String url) {
        loadUrlFromIntent(null, url);
    }

    public void notifyUrlChanged(String url) {
        String processUrl = UrlUtils.formatUrl(url);
        if (!TextUtils.isEmpty(processUrl)) {
            BrowserController.getInstance().onUrlChanged(processUrl);
        }
    }

    /**
     * Same as selectTab except that the previous tab's update() is skipped. The menu is then
     * refreshed.
     */
    public void selectTabQuietly(Tab tab) {
        selectTabInternal(tab, false);
        MenuManager.getInstance().refresh();
    }

    public Tab addTabFromModel(TabConfig config) {
        return addTabAt(config, APPEND_INDEX);
    }

    /**
     * Only the append path goes through addTabFromModel; an explicit position is passed to
     * addTabAt, which inserts the tab without adding its view to the container.
     */
    public Tab addWebTab(String url, int position) {
        TabConfig config = new TabConfig();
        config.setTitle(url);
        config.setTabType(ETabType.TYPE_WEBVIEW);
        if (position == APPEND_INDEX) {
            return addTabFromModel(config);
        }
        return addTabAt(config, position);
    }

    public void setNeedThumbnail(boolean needThumb) {
        PreferenceCache.getInstance().setNeedThumbnail(needThumb);
    }

    /**
     * Does nothing when the current tab's content is a plain View. With animation, the fragment is
     * removed, the panel restored and the tab closed. Current then moves to the closed tab's
     * resolveBackgroundColor result, and ensureContentView refills the container if it is empty.
     * Without animation the fragment is only hidden behind the panel.
     */
    public void switchDetailFragment(boolean animated) {
        Object source = currentTab.getView();
        if (source instanceof View) {
            return;
        }
        DetailFragment fragment = (DetailFragment) source;
        FragmentTransaction transaction = beginFragmentTransaction();
        transaction.setCustomAnimations(R.anim.animator_enter, R.anim.animator_exit);
        if (animated) {
            transaction.remove(fragment);
            transaction.show(panel);
            transaction.commit();
            closeTab(currentTab);
            updateTabCount();
            setCurrentTab(currentTab.resolveBackgroundColor());
            ensureContentView();
        } else {
            transaction.hide(fragment);
            transaction.show(panel);
            transaction.commit();
        }
    }

    /**
     * The isAdded check stops the same fragment from being added twice. Its tag includes the hash
     * code, so each fragment instance gets its own tag under content_root.
     */
    protected void showDetailFragment(Fragment fragment) {
        FragmentTransaction transaction = beginFragmentTransaction();
        transaction.setCustomAnimations(R.anim.animator_enter, R.anim.animator_exit);
        if (!fragment.isAdded()) {
            transaction.add(R.id.content_root, fragment,
                    "goNewsDetilFragment_" + fragment.hashCode());
        }
        transaction.show(fragment);
        transaction.commit();
    }

    /**
     * Only appended WebView tabs have their view put into the container here. Inserted tabs, and
     * tabs of other types, get their view attached later when showTab runs.
     */
    public Tab addTabAt(TabConfig config, int position) {
        Tab tab = PreferenceCache.getInstance().createTab(this, config);
        if (tabs == null) {
            tabs = new ArrayList<Tab>();
        }
        if (position == APPEND_INDEX) {
            if (config.getTabType() == ETabType.TYPE_WEBVIEW) {
                PopupManager.getInstance().insertView((View) tab.getView(),
                        tabContainer, containerParams);
            }
            tabs.add(tab);
        } else {
            tabs.add(position, tab);
        }
        updateTabCount();
        return tab;
    }

    public void setSimpleInfos(List<SimpleInfoBean> list) {
    }

    /**
     * The argument is unused: the selection goes to whatever the current tab's
     * resolveBackgroundColor returns, then CacheHelper is told that the tab switched.
     */
    public void switchToCopy(Tab tab) {
        selectTab(currentTab.resolveBackgroundColor());
        CacheHelper.getInstance().onTabSwitched();
    }

    /**
     * A dialog is shown only for a non-empty message while the activity is alive and resumed.
     * Otherwise a non-null result is cancelled, so the page's confirm() returns false instead of
     * waiting for an answer.
     */
    public void onJsConfirm(String url, String message, JsResult result) {
        if (!TextUtils.isEmpty(message) && null != result
                && !mHost.getActivity().isFinishing()
                && mHost.isResumed()) {

            DialogUtil.showJsConfirmDialog(
                    AppUiUtils.getAppString(R.string.webview_js_confirm_title),
                    message, result);
        } else if (null != result) {
            result.cancel();
        }
    }

    /**
     * Returns null without touching the list when the current tab yields no tab. Otherwise the
     * count is refreshed after the insert.
     */
    private Tab insertCopyAt(int position) {
        Tab copy = currentTab.resolveBackgroundColor();
        if (copy != null) {
            tabs.add(position, copy);
            updateTabCount();
        }
        return copy;
    }

    /**
     * Return -1 if the tab is null or not in the list, which probably means that the
     * tab has been removed already. 返回-1如果tab为空或在表中没有这个tab，表示可能tab已经被移除
     */
    public int indexOfTab(Tab tab) {
        if (tab == null) {
            return -1;
        }
        return tabs.indexOf(tab);
    }

    public Tab getTabAt(int position) {
        if (null == tabs) {
            return null;
        }
        if (position < 0 || position >= tabs.size()) {
            return null;
        }
        return tabs.get(position);
    }

    /**
     * Returns the live list itself, so callers see later changes, and the value becomes null after
     * removeAllTabs.
     */
    public List<Tab> getTabs() {
        return tabs;
    }

    public boolean canGoBack() {
        if (currentTab == null) {
            return false;
        }
        if (isExternalWebTab()) {
            return true;
        }
        return currentTab.canGoBack();
    }

    /**
     * Yields an empty string, never null, when IntentUtils finds no URI.
     */
    private String getUrlFromIntent(Intent intent) {
        Uri uri = IntentUtils.getUri(intent);
        String url = "";
        if (uri != null) {
            url = uri.toString();
        }
        Log.i(TAG, "get url from intent: " + url);
        return url;
    }

    /**
     * Returns whether the tab was current; currentTab is never changed here, so callers must
     * select a replacement. With destory true, the tab also leaves the background list, a WebView
     * tab's view is taken out of the container, and the tab is paused and destroyed. With false it
     * is paused and parked in backgroundTabs, added once.
     */
    public boolean removeTab(Tab tab, boolean removeFromList, boolean destory) {
        if (tabs == null || !tabs.contains(tab)) {
            return false;
        }
        boolean isCurrent = currentTab.equals(tab);

        if (removeFromList) {
            tabs.remove(tab);
        }
        if (destory) {
            if (backgroundTabs.contains(tab)) {
                backgroundTabs.remove(tab);
            }
            if (tab.getTabType() == ETabType.TYPE_WEBVIEW) {
                View video = (View) tab.getView();
                if (null != video) {
                    tabContainer.removeView(video);
                }
            }
            tab.onPause();
            tab.destory();
        } else {
            tab.onPause();
            if (!backgroundTabs.contains(tab)) {
                backgroundTabs.add(tab);
            }
        }
        return isCurrent;
    }

    public void setNewsChannels(List<NewsChannel> list) {
        NavigationTabView.getInstance(this).setChannels(list);
    }

    /**
     * refreshPanel must run before showTab because updateDetailForTab reads the panel. showTab and
     * dismissMultiTab run before setCurrentTab, so they still see the previous tab. News tabs
     * return right after switching and skip the toolbar, security, menu and background updates.
     */
    private boolean selectTabInternal(Tab tab, boolean animate) {
        if (tab == null) {
            return false;
        }
        refreshPanel();
        handlePendingState();
        showTab(tab);
        if (animate) {
            dismissMultiTab();
        }
        setCurrentTab(tab);
        switchToTab(tab);
        if (ETabType.TYPE_NEWSVIEW == currentTab.getTabType()) {
            return true;
        }
        refreshToolbarState();
        updateNavButtons();
        resetState();
        updateSecurityState();
        mHost.getContentController().refreshLayout();
        updateHostMenu();
        updateRootViewState();
        return true;
    }

    /**
     * Acts on the final tab in the list. A navigation tab is replaced by a new tab built from the
     * intent, or from the URL alone when the intent is null. Tabs of other types ignore the URL.
     */
    private void loadUrlFromIntent(Intent intent, String url) {
        Tab tab = getLastTab();
        if (tab == null)
            return;
        ETabType tabType = tab.getTabType();
        if (tabType == ETabType.TYPE_WEBVIEW) {
            // If it is a webview tab, simply load the url in it.
            tab.loadUrl(url);
        } else if (tabType == ETabType.TYPE_NAVIGATION) {
            // If it is a navigation tab, close it and open the url in a new tab.
            closeTab(tab);
            Tab newTabByIntent = intent == null ? createTab(url)
                    : createTabFromIntent(intent, url);
            selectTab(newTabByIntent);
        }
    }

    /**
     * Same as createHomeTab except that the checkBrower flag is false.
     */
    public Tab createBackgroundTab() {
        return addNavigationTab(-1, false);
    }

    /**
     * The new web tab takes the navigation tab's index. Since removeTab leaves currentTab
     * unchanged, setChildTab links the new tab to the navigation tab it replaced, which has just
     * been destroyed.
     */
    private void openUrlFromNavigation(String url) {
        int position = getCurrentIndex();
        removeTab(currentTab, true, true);
        Tab newTab = addWebTab(url, position);
        newTab.setWebFromType(Tab.TabWebFromType.FROM_NAVIGATION);
        newTab.setChildTab(currentTab);
        selectTab(newTab);
    }

    /**
     * A thumbnail tab from initThumbnail counts as forward history even when the WebView itself
     * cannot go forward.
     */
    public boolean hasForwardTab() {
        if (currentTab == null) {
            return false;
        }
        Tab backThumb = currentTab.initThumbnail();
        if (currentTab.canGoForward() || backThumb != null) {
            return true;
        }
        return false;
    }

    /**
     * Unlike the other add methods, this one selects the new tab itself. The tab links back to the
     * tab that was current before it. The count is updated after selection.
     */
    public Tab addNewsTab(int position, Bundle bundle) {
        TabConfig config = new TabConfig();
        config.setTabType(ETabType.TYPE_NEWSVIEW);
        NewsTab tab = new NewsTab(this, bundle);
        if (tabs == null) {
            tabs = new ArrayList<Tab>();
        }
        if (position == -1) {
            tabs.add(tab);
        } else {
            tabs.add(position, tab);
        }

        tab.setWebFromType(Tab.TabWebFromType.FROM_CREATE_TAB);
        tab.setChildTab(currentTab);
        selectTab(tab);
        updateTabCount();
        return tab;
    }

    /**
     * Each tab's thumbnail tab and its resolveBackgroundColor tab are rethemed along with it. A
     * null entry ends the whole pass, so tabs after it keep the old theme.
     */
    public void changeTheme() {
        if (null == tabs) {
            return;
        }
        for (int i = 0, size = tabs.size(); i < size; i++) {
            Tab tab = tabs.get(i);
            if (tab == null)
                return;
            tab.changeTheme();
            Tab tempTab = tab.initThumbnail();
            if (tempTab != null) {
                tempTab.changeTheme();
            }
            tempTab = tab.resolveBackgroundColor();
            if (tempTab != null) {
                tempTab.changeTheme();
            }
        }
    }

    /**
     * The flag is passed straight to WebSettings, so true turns automatic image loading on for
     * every tab that has a WebView.
     */
    public void setLoadsImagesAutomatically(boolean isColseImages) {
        if (null == tabs) {
            return;
        }
        int size = tabs.size();
        for (int i = 0; i < size; i++) {
            Tab tab = tabs.get(i);
            WebView webView = tab.getWebView();
            if (null != webView) {
                webView.getSettings().setLoadsImagesAutomatically(isColseImages);
            }
        }
    }

    public boolean selectTab(Tab tab) {
        return selectTabInternal(tab, true);
    }

    public void resetNavigationPage() {
        if (currentTab == null) {
            return;
        }
        if (currentTab.getTabType() == ETabType.TYPE_NAVIGATION) {
            NavigationPageManager.getInstance(getContext())
                    .getPage().reset();
            this.showNavigationPage();
            ((NavigationTab) currentTab).canForward();
        }
    }

    /**
     * Ignored for an empty URL or when there is no current tab. A hidden web tab keeps its page
     * and the URL opens in a new tab; a navigation tab is replaced in place; news tabs ignore the
     * call.
     */
    public void openUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (null == currentTab) {
            return;
        }
        ETabType type = currentTab.getTabType();
        if (type == ETabType.TYPE_WEBVIEW) {
            if (currentTab.isHidden()) {
                Tab tab = createTab(url);
                selectTab(tab);
            } else {
                currentTab.loadUrl(url);
            }
        } else if (type == ETabType.TYPE_NAVIGATION) {
            openUrlFromNavigation(url);
        }
    }

    public Tab createTab(String url) {
        return addWebTab(url, -1);
    }

    /**
     * The tab is appended and linked back to the current tab, but not selected; openChildTab does
     * both steps.
     */
    public Tab createChildTab(String url) {
        TabConfig config = new TabConfig();
        config.setTitle(url);
        config.setTabType(ETabType.TYPE_WEBVIEW);
        Tab tab = addTabFromModel(config);
        tab.setWebFromType(Tab.TabWebFromType.FROM_CREATE_TAB);
        tab.setChildTab(currentTab);
        return tab;
    }

    public void expandNews() {
        NavigationTabView.getInstance(this).expandNews();
    }

    public Activity getActivity() {
        return mHost.getActivity();
    }

    /**
     * Returns the first hidden tab in list order, or null.
     */
    public Tab getHiddenTab() {
        if (tabs != null) {
            for (Tab tab : tabs) {
                if (tab.isHidden()) {
                    return tab;
                }
            }
        }
        return null;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        PreferenceCache.getInstance().onConfigurationChanged(newConfig);
    }

    public Context getContext() {
        return mHost.getContextOrApplication();
    }

    /**
     * Returns 0 both for a null list and when the current tab is not found. Callers that insert at
     * this index then use the front of the list.
     */
    public int getCurrentIndex() {
        if (null == tabs) {
            return 0;
        }
        for (int index = 0; index < tabs.size(); index++) {
            if (currentTab.equals(tabs.get(index))) {
                return index;
            }
        }
        return 0;
    }

    public Tab getCurrentTab() {
        return currentTab;
    }

    public ETabType getCurrentTabType() {
        ETabType type = ETabType.TYPE_NAVIGATION;
        if (null != currentTab) {
            type = currentTab.getTabType();
        }
        return type;
    }

    public boolean isCurrentTabReady() {
        if (currentTab != null) {
            return currentTab.isReady();
        } else {
            return false;
        }
    }

    public View createMultiWindowView() {
        MultiWindowView view = new MultiWindowView(getActivity());
        view.bind(this, tabs);
        view.setVisibility(View.VISIBLE);
        return view;
    }

    public void onLocationUpdated(BDLocation location, String cityId, String city, String province) {
        NavigationPageManager.getInstance(getActivity()).
                onLocationUpdated(location, cityId, city, province);
    }

    public void updateWeather(WeatherBean weatherbean) {
        NavigationTabView.getInstance(this).updateWeather(weatherbean);
    }

    /**
     * A full-screen custom view, such as fullscreen video, is closed first and counts as handling
     * back, before the tab's own history is used.
     */
    public boolean goBack() {
        //视频全屏的时候
        if (mHost.getContentController().isCustomViewShown()) {
            mHost.getContentController().hideCustomView();
            return true;
        }
        if (null == currentTab) {
            return false;
        } else {
            return currentTab.goBack();
        }
    }

    public boolean goForward() {
        if (null == currentTab) {
            return false;
        } else {
            return currentTab.goForward();
        }
    }

    /**
     * Inserts the thumbnail tab at the current index, which pushes the current tab one place
     * right, then removes the current tab into the background list. For a current tab at index 2,
     * the thumbnail ends up at 2 and the old tab leaves the list.
     */
    public boolean restoreForwardTab() {
        Tab backThumb = currentTab.initThumbnail();
        if (backThumb != null) {
            final int position = getCurrentIndex();
            tabs.add(position, backThumb);
            removeTab(currentTab, true, false);
            selectTab(backThumb);
            updateTabCount();
            updateNavButtons();
            CacheHelper helper = CacheHelper.getInstance();
            helper.onTabSwitched();
            return true;
        }
        return false;
    }

    /**
     * On a navigation tab this resets the page, and hides the tab view when it cannot go forward
     * but can edit. Any other tab is parked in the background list, and a new home tab is appended
     * with that tab as its parent, then selected.
     */
    public void goHome() {
        if (null == currentTab) {
            return;
        }
        if (currentTab.getTabType() == ETabType.TYPE_NAVIGATION) {
            NavigationPageManager.getInstance(getContext())
                    .getPage().reset();
            ((NavigationTab) currentTab).canForward();
            if (!((NavigationTab) currentTab).canForward()
                    && ((NavigationTab) currentTab).canEdit()) {
                ((NavigationTab) currentTab).hideTabView();
            }
        } else {
            removeTab(currentTab, true, false);
            Tab tab = createHomeTab();
            tab.setParentTab(currentTab);
            selectTab(tab);
            BrowserController.getInstance().resumeSession();
            ThemeManager.getInstance().notifyThemeChanged();
            try {
                ((NavigationTab) currentTab).canForward();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns false for a tab with no recorded origin. Otherwise geolocation prompts are blocked
     * from now on, and the tab is replaced according to where it came from.
     */
    public boolean exitCurrentTab() {
        Tab.TabWebFromType from = currentTab.getWebFromType();
        if (from == null) {
            return false;
        }
        setGeoBlocked(true);
        applyOpenMode(currentTab, from);
        updateTabCount();
        return true;
    }

    public void pauseNavigationTab() {
        if (null == currentTab) {
            return;
        }
        if (currentTab.getTabType() == ETabType.TYPE_NAVIGATION) {
            ((NavigationTab) currentTab).pauseTabView();
        }
    }

    public void onWebLayoutDestroyed() {
        if (currentTab != null && ETabType.TYPE_WEBVIEW == currentTab.getTabType()) {
            ((WebTab) currentTab).onLayoutDestroyed();
        }
    }

    private void resetState() {
    }

    /**
     * Only request code 201 is handled. handleResult accepts result code -1, which is
     * Activity.RESULT_OK, with non-null data, and hands the result string extra to CacheHelper.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 201) {
            handleResult(resultCode, data);
        }
    }

    private void handleResult(int resultCode, Intent data) {
        if (resultCode == -1 && data != null) {
            String updateURL = data.getExtras().getString(RESULT_KEY);
            CacheHelper helper = CacheHelper.getInstance();
            helper.onResultUrl(updateURL);
        }
    }

    /**
     * False when the list is null. With a limit of 10, a list of 10 tabs returns false, and
     * onNewIntent then loads the URL in the last tab instead.
     */
    protected boolean canAddTab() {
        if (tabs == null) {
            return false;
        }
        return tabs.size() < maxTabCount;
    }

    public void onNewIntent(Intent intent) {
        if (null == tabs) {
            tabs = new ArrayList<Tab>();
        }
        updateTabCount();
        // Open JS dialogs are dismissed before the new intent is handled, so they cannot answer
        // for a page that is being replaced.
        // (alert, confirm and prompt dialogs are the ones DialogManager holds)
        DialogUtil.clearDialogManager();

        String url = getUrlFromIntent(intent);
        // The novel deep link never creates a tab here. It does nothing beyond the event and state
        // updates while a video view is present. Otherwise it suspends the panels, and schedules
        // the novel task after 200 ms only when the host reports no tabs.
        if (url != null && url.startsWith("bsbrowser://novel/tabs?i=1")) {
            BusEvents.postChapterIndex(1);

            NovelSDKView.currentState = NovelSDKView.STATE_BOOKCITY;

            if (BrowserController.getInstance().hasVideoView()) {
                return;
            }

            if (BrowserController.getInstance().hasTabs()) {
                BrowserController.getInstance().suspendPanels();
            } else {
                BrowserController.getInstance().suspendPanels();
                Handler handler = new Handler();
                handler.postDelayed(new NovelTabDelayTask(this), 200);
            }
            return;
        } else if (isGoSearchUrl(url)) {
            CacheHelper.getInstance().openSearch();
            refreshCurrentTabState();
            return;
        }

        if (canAddTab()) {
            Tab tab = createTabForUrl(intent, url);
            if (tab == null) {
                // Tab was not successfully created, so return
                return;
            }
            selectTab(tab);
        } else {
            // Load the given url in the last tab.
            loadUrlFromIntent(intent, url);
        }

        refreshCurrentTabState();
    }

    /**
     * An empty URL with no tabs gives a home tab. A non-empty URL always gives a tab built from
     * the intent, because size() >= 0 always holds. An empty URL while tabs exist gives null, so
     * onNewIntent returns without selecting anything.
     */
    private Tab createTabForUrl(Intent intent, String url) {
        if (TextUtils.isEmpty(url) && tabs.size() == 0) {
            return createHomeTab();
        } else if (!TextUtils.isEmpty(url) && tabs.size() >= 0) {
            return createTabFromIntent(intent, url);
        }
        return null;
    }

    public void setGeoBlocked(boolean isGeo) {
        this.geoBlocked = isGeo;
    }

    /**
     * Shows the permission dialog only for a non-empty origin, a live callback and a resumed,
     * non-finishing activity, and only while geolocation is not blocked. In every other case the
     * callback is never invoked.
     */
    public void onGeolocationPermissionsShowPrompt(final String origin,
                  final GeolocationPermissions.Callback callback) {
        if (!TextUtils.isEmpty(origin) && null != callback
                && !mHost.getActivity().isFinishing()
                && mHost.isResumed()) {
            if (geoBlocked) {
                return;
            }
            DialogUtil.showGeolocationPermission(getActivity(), origin, callback);
        }
    }

    /**
     * Falls back to confirm() rather than cancel(), because an alert only has to be dismissed for
     * the page to continue.
     */
    public void onJsAlert(String url, String message, JsResult result) {
        if (!TextUtils.isEmpty(message) && null != result
                && !mHost.getActivity().isFinishing()
                && mHost.isResumed()) {
            DialogUtil.showJsAlertDialog(
                    AppUiUtils.getAppString(R.string.webview_js_confirm_title),
                    message, result);
        } else if (null != result) {
            result.confirm();
        }

    }

    /**
     * A prompt that cannot be shown is cancelled, so the page's prompt() receives no value instead
     * of the default.
     */
    public void onJsPrompt(String url, String message, String defaultValue,
                  final JsPromptResult result) {

        if (!TextUtils.isEmpty(message) && null != result
                && !mHost.getActivity().isFinishing()
                && mHost.isResumed()) {
            DialogUtil.showJsPromptDialog(
                    AppUiUtils.getAppString(R.string.webview_js_confirm_title),
                    message, defaultValue, result);
        } else if (null != result) {
            result.cancel();
        }
    }

    /**
     * The top view is reset on every navigation. While a navigation tab holds a WebView thumbnail
     * tab, the load is swallowed by returning true. Otherwise the current tab decides.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (currentTab != null) {
            toolbarController.resetTopView();
            if (currentTab.getTabType() == ETabType.TYPE_NAVIGATION
                    && null != currentTab.initThumbnail()
                    && currentTab.initThumbnail().getTabType() == ETabType.TYPE_WEBVIEW) {
                return true;
            }
            return currentTab.handleUrl(view, url);
        } else {
            return false;
        }
    }

    /**
     * Tabs from navigation or outside are parked in the background list and replaced at the same
     * index through openChildAt. Created child tabs are destroyed, and selection moves to the
     * current tab's resolveBackgroundColor result. Any other origin changes nothing, though
     * exitCurrentTab still returns true.
     */
    private void applyOpenMode(Tab from, Tab.TabWebFromType fromType) {
        switch (fromType) {
            case FROM_NAVIGATION:
            case FROM_OUT:
                int position = getCurrentIndex();
                removeTab(currentTab, true, false);
                openChildAt(from, position);
                break;
            case FROM_CREATE_TAB:
                closeTab(currentTab);
                switchToCopy(from);
                break;
            default:
                break;
        }
    }

    public Tab openChildTab(String url) {
        Tab tab = createChildTab(url);
        selectTab(tab);
        return tab;
    }

}

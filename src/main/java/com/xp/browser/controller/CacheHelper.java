/*
 * A singleton through which tab and page events reach the bars. Each event either refreshes the
 * bars through MenuManager.refresh or closes their open menus. Each setter fans one value out to
 * every bar registered with MenuManager, reading that list through a fresh copy on each call. The
 * enabled flag gates refreshStatus, so while it is false the handlers that only refresh do
 * nothing.
 */
package com.xp.browser.controller;

import android.graphics.Bitmap;

import com.xp.browser.controller.content.BrowserUi;
import com.xp.browser.view.BaseToolBarView;
import com.xp.browser.view.PageState;
import com.xp.browser.view.UrlBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * The browser's panel manager: keeps the url bar and the tool bar (their buttons, tab count, open
 * menus) in step with the tabs. Events from the pages and the tabs come in here and are passed to
 * the bars registered with MenuManager.
 */
public class CacheHelper {

    /** The page shown in the bars (implemented by the tabs, see WebController). */
    public interface OperationCallback {
        Bitmap getIcon();

        String getOriginalUrl();

        String getTitle();

        String getUrl();
    }

    private static CacheHelper instance;

    /**
     * This starts true, and release sets it back to true. While it is false, refreshStatus skips
     * MenuManager.refresh entirely.
     */
    private boolean enabled = true;
    private boolean pending;

    /**
     * The instance is created lazily on first use, and synchronized keeps two threads from each
     * creating one.
     */
    public static synchronized CacheHelper getInstance() {
        if (instance == null) {
            instance = new CacheHelper();
        }
        return instance;
    }

    /**
     * The loops walk a copy, so a bar registering or MenuManager.clear running during a loop
     * cannot throw ConcurrentModificationException.
     */
    private List<BaseToolBarView> bars() {
        return new ArrayList<BaseToolBarView>(MenuManager.getInstance().getListeners());
    }

    /**
     * This is null until the content controller exists, and getTopView and setNavigationMode check
     * for that.
     */
    private BrowserUi ui() {
        return BrowserController.getInstance().getContentController();
    }

    public OperationCallback getCallback() {
        return MenuManager.getInstance().getCallback();
    }

    public UrlBarView getTopView() {
        BrowserUi ui = ui();
        return ui == null ? null : ui.getTopView();
    }

    /** Brings the bars up to date with the current tab. */
    public void refreshStatus() {
        if (enabled) {
            MenuManager.getInstance().refresh();
        }
    }

    /**
     * The flag is stored for refreshStatus and passed to every bar. Turning it back on does not
     * refresh the bars by itself.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        for (BaseToolBarView bar : bars()) {
            bar.setEnabledFlag(enabled);
        }
    }

    public void setBackEnabled(boolean enabled) {
        for (BaseToolBarView bar : bars()) {
            bar.setBackEnabled(enabled);
        }
    }

    public void setForwardEnabled(boolean enabled) {
        for (BaseToolBarView bar : bars()) {
            bar.setForwardEnabled(enabled);
        }
    }

    public void updateTabCount(int count) {
        for (BaseToolBarView bar : bars()) {
            bar.setWindowsCount(count);
        }
    }

    public void updateMultiWindowTabCount(int count) {
        updateTabCount(count);
    }

    public void setTabCount(int count, com.xp.browser.view.Tab tab) {
        updateTabCount(count);
    }

    public void setSecurityState(PageState.SecurityState state) {
        for (BaseToolBarView bar : bars()) {
            bar.onSecurityStateChanged(state);
        }
    }

    /** The home page shows its own search box instead of the url bar. */
    public void setNavigationMode(boolean navigation) {
        BrowserUi ui = ui();
        if (ui != null) {
            ui.setNavigationVisible(navigation);
        }
    }

    /** The menu open in one of the bars, or -1. */
    public int getOpenPanel() {
        // The bars are asked in registration order, and the first type other than -1 wins. With no
        // bars registered the result is -1, so isPanelShowing is false.
        for (BaseToolBarView bar : bars()) {
            int type = bar.getOpenMenuType();
            if (type != -1) {
                return type;
            }
        }
        return -1;
    }

    public boolean isPanelShowing() {
        return getOpenPanel() != -1;
    }

    public void closePanel(int type) {
        // The same type goes to every bar, not only to the bar that getOpenPanel found it in.
        for (BaseToolBarView bar : bars()) {
            bar.dismissMenu(type);
        }
    }

    public void dismissMenu() {
        for (BaseToolBarView bar : bars()) {
            bar.closeMenu();
        }
    }

    /**
     * This only closes menus; restorePanels does not reopen them and just refreshes the status.
     */
    public void suspendPanels() {
        dismissMenu();
    }

    public void restorePanels() {
        refreshStatus();
    }

    public void clear() {
        // Menus are closed first, so the refresh that follows runs with no menu open.
        dismissMenu();
        refreshStatus();
    }

    public void closeMultiWindow() {
        refreshStatus();
    }

    public void openSearch() {
        BrowserController.getInstance().showSearchPage();
    }

    public void openUrl(String url) {
        BrowserController.getInstance().onUrlChanged(url);
    }

    public void onResultUrl(String url) {
        openUrl(url);
    }

    public boolean isPending() {
        return pending;
    }

    public void clearPending() {
        pending = false;
    }

    public void flush() {
        // pending is cleared before the refresh, so isPending is false by the time the bars
        // update.
        clearPending();
        refreshStatus();
    }

    public void onTabSwitched() {
        refreshStatus();
    }

    public void onTabRestored() {
        refreshStatus();
    }

    public void onNewWindow() {
        refreshStatus();
    }

    public void onUrlChanged() {
        refreshStatus();
    }

    public void onUrlOpened() {
        refreshStatus();
    }

    public void onSearchSubmitted() {
        refreshStatus();
    }

    /**
     * This handler and onPanelShown close the bars' menus instead of refreshing them.
     */
    public void onSearchPageShown() {
        dismissMenu();
    }

    public void onPanelShown() {
        dismissMenu();
    }

    public void onMenuOpened() {
        refreshStatus();
    }

    public void onAuthCancelled() {
        refreshStatus();
    }

    public void onPrivateTabStop() {
        refreshStatus();
    }

    public void onPrivateTabClose() {
        refreshStatus();
    }

    /** The activity is going away: the bars are let go. */
    public void release() {
        // Both flags go back to their starting values. After MenuManager.clear no bars are left,
        // so the setters loop over nothing until bars register again.
        pending = false;
        enabled = true;
        MenuManager.getInstance().clear();
    }
}

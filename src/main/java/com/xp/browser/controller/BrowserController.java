/*
 * Coordinates the browser activity's lifecycle, keys, menus and WebView client events with the tab
 * controller, content UI, panel helper, session manager and dialog view, as one process-wide
 * instance. The activity is expected to call attachActivity, then initFromIntent, which obtains
 * the tab controller, panel helper and session manager, starts the session and builds the dialog
 * view; setContentController must also run before onResume or onPause, which use the content UI
 * without a null check. Most other calls forward to the tab controller and return quietly while it
 * is null. onKeyDown and onKeyUp share a pressed flag, and Back is routed through open panels, tab
 * history and then an exit prompt or double press. onDestroy cancels a pending file chooser,
 * destroys the controllers and nulls the activity, context and UI references so the singleton does
 * not keep them.
 */
package com.xp.browser.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.ActionMode;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.android.volley.Response;
import com.baidu.location.BDLocation;
import com.ly.abp.AbpConfig;
import com.xp.browser.BrowserApplication;
import com.xp.browser.R;
import com.xp.browser.activity.AddBookmarkActivity;
import com.xp.browser.activity.FavoritesActivity;
import com.xp.browser.config.LocaleChecker;
import com.xp.browser.controller.content.BrowserUi;
import com.xp.browser.controller.content.PhoneUi;
import com.xp.browser.controller.services.NewsManager;
import com.xp.browser.extended.download.DownloadNotificationManager;
import com.xp.browser.extended.share.ShareManager;
import com.xp.browser.host.BaseBrowserFragment;
import com.xp.browser.model.EOperationStatus;
import com.xp.browser.model.ETabType;
import com.xp.browser.model.HotFixBean;
import com.xp.browser.model.WeatherBean;
import com.xp.browser.model.data.BookMarkBean;
import com.xp.browser.model.data.NewsChannel;
import com.xp.browser.model.data.SimpleInfoBean;
import com.xp.browser.netinterface.ApiFacade;
import com.xp.browser.netinterface.NetInterfaceManager;
import com.xp.browser.upgrade.UpgradeManager;
import com.xp.browser.utils.ActivePushManager;
import com.xp.browser.utils.DialogUtil;
import com.xp.browser.utils.HotWordsManager;
import com.xp.browser.utils.ImageLoader;
import com.xp.browser.utils.NetworkUtils;
import com.xp.browser.utils.SettingsStore;
import com.xp.browser.view.CrashRecoveryTabInfo;
import com.xp.browser.view.MainWindowView;
import com.xp.browser.view.NavigationPageManager;
import com.xp.browser.view.Tab;
import com.xp.browser.view.UrlBarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the activity callbacks; the dispatch, menu, context menu and search callbacks here
 * return false or do nothing, and the real work is in the lifecycle, key, result and WebView
 * client methods.
 */
public class BrowserController implements ActivityCallbacks {

    private static final int DOUBLE_BACK_INTERVAL_MS = 2000;
    private static final String TAG = "LYController";
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd  HH:mm:ss";
    public static final long ONE_DAY_MS = 86400000L;
    /**
     * Created on first getInstance call without synchronization and kept for the life of the
     * process.
     */
    private static BrowserController INSTANCE;
    public static final String BACK_TO_NAVIGATION = "back_to_navigation";

    /**
     * 当前的 Activity 对象
     */
    private Activity activity;
    /**
     * 当前的 Context 对象
     */
    Context context;
    /**
     * Set through setRootView and returned by getRootView; onDestroy leaves it as is.
     */
    private View rootView;

    /**
     * Tab controller obtained in initFromIntent; it is null before that and after onDestroy, which
     * is why most methods check it before forwarding.
     */
    private TabController presenter;
    private SessionManager sessionManager;
    /**
     * The CacheHelper singleton, used for the open panel state, menu and URL change events; set in
     * initFromIntent.
     */
    private CacheHelper panelManager;
    /**
     * Replaced with a new handler on every file chooser request; onActivityResult routes request
     * codes 202 and 205 to it, and onDestroy cancels it if it has not been handled.
     */
    private FileChooserHandler fileChooser;
    private BrowserUi contentController;
    /**
     * Shows the HTTP auth and SSL error dialogs; created in initFromIntent and cleared in
     * onDestroy, after which auth requests are cancelled.
     */
    private MainWindowView authHandler;
    /**
     * Set by initFromIntent and onNewIntent, cleared by clearIntent, exitApp and onDestroy.
     */
    private Intent intent;
    private BaseBrowserFragment appFrame;
    /**
     * Created lazily by acquireWakeLock and reused on later calls; onDestroy only drops the
     * reference.
     */
    private PowerManager.WakeLock wakeLock = null;
    /**
     * Time of the last Back press that showed the exit hint; starting at 0 makes the first press
     * always show the hint.
     */
    private long lastBackPressTime = 0;
    private boolean resumed = true;
    /**
     * Set by onKeyDown and consumed by onKeyUp, so a key-up whose key-down did not pass through
     * onKeyDown is ignored.
     */
    private boolean keyPressed = false;
    private ArrayList<TouchListener> touchListeners = new ArrayList<>();
    private static final String RESULT_KEY = "result";

    /**
     * Chooses between the confirm dialog and the double-press exit according to the quit prompt
     * setting.
     */
    private void onBackKey() {
        if (SettingsStore.isQuitPrompt()) {
            showExitDialog();
        } else {
            onBackPressed();
        }
    }

    private void stopPresenter() {
        if (presenter != null) {
            presenter.releaseCurrentTab();
        }
    }

    /**
     * Clears the exited flag that exitApp sets to true.
     */
    final void resetCrashFlag() {
        SettingsStore.setExited(false);
    }

    /**
     * Shows the press-again-to-quit toast; does nothing while no context is attached.
     */
    private void showExitHint() {

        if (context == null) {
            return;
        }
        if (context.getResources() != null) {
            Toast.makeText(context, context.getResources().getString(R.string.double_click_quit), Toast.LENGTH_SHORT).show();
        }
    }

    private static final long CHECK_INTERVAL_MS = 10 * 60 * 1000;
    private static final long INITIAL_TIME = 0;

    /**
     * Keeps the hot fix request within a daily quota: when the stored timestamp falls on a
     * different calendar day than now, the used count is reset to 0, and the request is sent only
     * while used is below the limit. For example, with a limit of 3 and 3 used today it returns
     * early; on the next day the count is reset and the request goes out. Nothing is sent without
     * a network.
     */
    private void requestHotFix() {
        if (!NetworkUtils.getInstance().isNetworkAvailable(context))
            return;

        long time = SettingsStore.getLimitTimesTimestamp();
        boolean isSameDay = isSameDayMillis(time, System.currentTimeMillis());
        if (!isSameDay) {
            Log.d("ZNHOTFIX", " not one day " + time + " " + System.currentTimeMillis());
            SettingsStore.setLimitTimesUsed(0);
        }

        if (SettingsStore.getLimitTimesUsed() >= SettingsStore.getLimitTimes()) {
            Log.d("ZNHOTFIX", " request times outtimes");
            return;
        }

        ApiFacade.getInstance().fetchHotFix(hotFixListener);
    }

    /**
     * Built during field initialization, so it exists as soon as the singleton does; it receives
     * the fetchHotFix response.
     */
    private Response.Listener<HotFixBean> hotFixListener = new HotFixListener(this);

    /**
     * Starts the startup requests one after another; requestHotFix is called last and applies its
     * own network and quota checks before fetching.
     */
    final void initServices() {
        UpgradeManager.getInstance().checkUpdateSilently(activity);
        ApiFacade.getInstance().fetchBanner();
        ApiFacade.getInstance().fetchAppUpdate();
        ApiFacade.getInstance().fetchSplashAd();
        ApiFacade.getInstance().fetchAssociateWords();
        ApiFacade.getInstance().fetchAssociateApps();
        NetInterfaceManager.getInstance().requestSearchEngine();
        HotWordsManager.getInstance().fetchHotWords();  //推荐词拉取
        ActivePushManager.getInstance().refresh();
        NewsManager.getInstance().refreshConfig();
        requestHotFix();
    }

    public static BrowserController getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new BrowserController();
        }
        return INSTANCE;
    }

    private BrowserController() {
    }

    /**
     * Sends the tab controller to its home page and then suspends the panels, skipping each step
     * whose collaborator is null.
     */
    public void suspendPanels() {
        if (this.presenter != null) {
            this.presenter.goHome();
        }
        if (this.panelManager != null) {
            panelManager.suspendPanels();
        }
    }

    /**
     * Requires the content UI to be set.
     */
    public void suspendContent() {
        contentController.showCrashRecovery();
    }

    /**
     * Acts only while a custom view is shown: hides it and invalidates the options menu so it is
     * rebuilt.
     */
    public void refreshMenu() {
        if (contentController.isCustomViewShown()) {
            contentController.hideCustomView();
            activity.invalidateOptionsMenu();
        }
    }

    /**
     * Switches theme through the tab controller and turns night mode off on the navigation page;
     * needs an attached context for the page lookup.
     */
    public void disableNightMode() {
        if (this.presenter != null) {
            this.presenter.changeTheme();
        }
        NavigationPageManager.getInstance(context.getApplicationContext()).getPage().setNightMode(false);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent ev) {
        return false;
    }

    public boolean isResumed() {
        return resumed;
    }

    public boolean canGoBack() {
        if (this.presenter != null) {
            return this.presenter.canGoBack();
        }
        return false;
    }

    /**
     * Also true while no tab controller exists.
     */
    public boolean isNavigationTab() {
        return presenter == null || presenter.getCurrentTabType() == ETabType.TYPE_NAVIGATION;
    }

    public boolean isNewsTab() {
        // Also true while no tab controller exists, like isNavigationTab.
        return presenter == null || presenter.getCurrentTabType() == ETabType.TYPE_NEWSVIEW;
    }

    public boolean hasVideoView() {
        if (this.contentController != null) {
            return this.contentController.isCustomViewShown();
        }
        return false;
    }

    /**
     * Returns the content UI's full-screen state; requires the content UI to be set.
     */
    public boolean isHomePage() {
        return contentController.isFullScreen();
    }

    public boolean isMultiTabMode() {
        if (this.contentController != null) {
            return this.contentController.isTabSwitcherActive();
        }
        return false;
    }

    /**
     * Refetches update and associate data, then refreshes the navigation page only while it is not
     * expanded; the tab controller is obtained through TabController.getInstance rather than the
     * presenter field.
     */
    public void refreshData() {
        ApiFacade.getInstance().fetchAppUpdate();
        ApiFacade.getInstance().fetchAssociateWords();
        ApiFacade.getInstance().fetchAssociateApps();
        if (!TabController.getInstance(this).isNavigationPageExpanded()) {
            TabController.getInstance(this).refreshNavigationPage();
        }
    }

    public void flushCache() {
        // Requires initFromIntent to have run: the tab controller is used without a null check.
        this.presenter.refreshCurrentTabState();
    }

    /**
     * Marks the navigation page for recreation and clears the preference cache before
     * saveTabState, which calls the tab controller's removeAllTabs.
     */
    public void prepareExit() {
        NavigationPageManager.needRecreate = true;
        PreferenceCache.getInstance().clear();
        BrowserController.getInstance().saveTabState();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    public void pauseTabs() {
        if (this.presenter != null) {
            this.presenter.updateSecurityState();
        }
    }

    public void resumeTabs() {
        if (this.presenter != null) {
            this.presenter.checkExitOuterCall();
        }
    }

    /**
     * Creates a screen-bright wake lock once, tagged with the package name, then acquires it on
     * every call without a timeout; onPause releases it through releaseWakeLock. Needs an attached
     * context on first use.
     */
    public void acquireWakeLock() {
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) this.context.getApplicationContext()
                    .getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, this.context.getPackageName());
        }
        wakeLock.acquire();
    }

    /**
     * Sets up the tab switcher with the current tab controller and restores the panels, skipping
     * each step whose collaborator is null.
     */
    public void restoreUi() {
        if (contentController != null) {
            contentController.initTabSwitcher(this.presenter);
        }
        if (this.panelManager != null) {
            panelManager.restorePanels();
        }
    }

    /**
     * Tabs are removed and the current tab released before the exited flag is set and the activity
     * finished; the process-wide helpers (cache, stored intent, download notifications, session
     * and AbpConfig) are released afterwards, since this singleton outlives the activity.
     */
    public void exitApp() {
        saveTabState();

        stopPresenter();
        SettingsStore.setExited(true);
        activity.finish();
        CacheHelper.getInstance().release();
        clearIntent();
        DownloadNotificationManager.getInstance().clearDownloadNotifications();
        stopSession();

        AbpConfig.destory();
    }

    public void pauseMedia() {
        if (this.presenter != null) {
            this.presenter.refreshCurrentTab();
        }
    }

    public void saveTabState() {
        if (this.presenter != null) {
            // Saving here is done by removing every tab through the tab controller.
            this.presenter.removeAllTabs();
        }
    }

    public void reloadTab() {
        if (this.presenter != null) {
            this.presenter.closeTabIfHistoryEmpty();
        }
    }

    public void showOverflowMenu() {

        if (this.presenter != null) {
            this.presenter.refreshCurrentTabState();
        }
    }

    public void enableNightMode() {
        if (this.presenter != null) {
            this.presenter.changeTheme();
        }
        NavigationPageManager.getInstance(context.getApplicationContext()).getPage().setNightMode(true);
    }

    public void openNewTab() {
        if (this.presenter != null) {
            // Opening a tab from here only shows the tab controller's maximum tabs warning.
            presenter.showMaxTabsWarning();
        }
    }

    public void showExitDialog() {
        // The listener keeps a reference to this controller to act on the user's choice.
        DialogUtil.showQuitDialog(activity, new ExitConfirmListener(this));
    }

    public void showSearchPage() {
        // Looks up the content UI through the singleton, so it must be set; the report is sent
        // with an empty parameter map only when toggleBookmarksMenu yields a view with a context.
        UrlBarView topView = BrowserController.getInstance().getContentController().getTopView();
        if (topView != null) {
            // focuses the address bar (focusAndShowKeyboard): its focus sets EDIT_EMPTY and shows the drop-down
            topView.canGoBack();
            if (topView.toggleBookmarksMenu() != null && topView.toggleBookmarksMenu().getContext() != null) {
                BrowserApplication.getInstance().getMainController().report(topView.toggleBookmarksMenu().getContext(), "search_page", new HashMap<String, String>());
            }
        }
    }

    public void hideSearchPage() {
        if (this.presenter != null) {
            presenter.resumeNavigationTab();
        }
    }

    public void closeTabPage() {
        if (this.presenter != null) {
            presenter.stopLoading();
        }
    }

    /**
     * When the tab controller allows another tab, the URL opens as a child tab; otherwise it is
     * loaded through openUrl.
     */
    public void loadUrl(String url) {
        if (this.presenter == null) {
            return;
        }
        if (hasActiveTab()) {
            this.presenter.openChildTab(url);
        } else {
            this.presenter.openUrl(url);
        }
    }

    public void restoreTabs() {
        if (this.presenter != null) {
            this.presenter.switchToLastTab();
        }
    }

    /**
     * False when there is no controller, its tab list is null or the list is empty.
     */
    public boolean hasTabs() {
        if (this.presenter == null) {
            return false;
        }
        return this.presenter.getTabs() != null && !this.presenter.getTabs().isEmpty();
    }

    public void clearTabs() {
        if (this.presenter != null) {
            this.presenter.updateHostMenu();
        }
    }

    public void onTabLoaded() {
        if (this.presenter != null) {
            this.presenter.changeTheme();
        }
    }

    public void doNothing() {
        if (this.presenter != null) {

        }
    }

    public void clearIntent() {
        this.intent = null;
    }

    public void stopSession() {
        if (this.sessionManager != null) {
            this.sessionManager.stop();
        }
    }

    /**
     * Releases only a held lock, so it does nothing when the lock was never created or is already
     * released.
     */
    public void releaseWakeLock() {
        if (this.wakeLock != null && this.wakeLock.isHeld()) {
            this.wakeLock.release();
        }
    }

    /**
     * A press more than 2000 ms after the last hinted press shows the hint and restarts the
     * window; one within it exits. For example, a first press at t=100000 is 100000 ms after 0, so
     * the hint shows; a press at t=101500 is 1500 ms later and calls exitApp, while one at
     * t=103000 would be 3000 ms later and show the hint again.
     */
    public void onBackPressed() {
        if (System.currentTimeMillis() - this.lastBackPressTime > DOUBLE_BACK_INTERVAL_MS) {
            showExitHint();
            this.lastBackPressTime = System.currentTimeMillis();
        } else {
            exitApp();
        }
    }

    public Activity getActivity() {
        return this.activity;
    }

    public BaseBrowserFragment getAppFrame() {
        return this.appFrame;
    }

    public Context getContext() {
        return this.context;
    }

    /** The activity's context, or the application's while no activity is attached. */
    public Context getContextOrApplication() {
        return this.context != null ? this.context : BrowserApplication.getInstance();
    }

    public void goForward() {
        if (this.presenter != null) {
            this.presenter.goForward();
        }
    }

    /** The tab switcher (tool bar's windows button). */
    public void showMultiWindow() {
        if (this.contentController != null) {
            this.contentController.initTabSwitcher(this.presenter);
        }
    }

    /**
     * 0 when there is no controller or no tab list.
     */
    public int getTabCount() {
        return (presenter != null && presenter.getTabs() != null) ? presenter.getTabs().size() : 0;
    }

    /**
     * Null when there is no tab controller.
     */
    public Tab getCurrentTab() {
        return presenter != null ? presenter.getCurrentTab() : null;
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        // Nothing to do here
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        // Nothing to do here
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches by request code: 1 stores the returned data string as the download path and
        // toasts success on RESULT_OK, 201 goes to handleGameResult, 205 and 202 go to the file
        // chooser's capture and regular result handlers when a chooser exists, and other codes,
        // including the 0 used by the favorites screens, are ignored.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    handleIntentUrl(data);
                    if (context != null) {
                        Toast.makeText(context, R.string.setting_download_folder_success, Toast.LENGTH_SHORT).show();
                    }

                }
                return;
            case 201:
                handleGameResult(resultCode, data);
                return;
            case 205:
                if (fileChooser != null) {
                    this.fileChooser.onCaptureResult(resultCode, data);
                }
                return;
            case 202:
                if (fileChooser == null) {
                    return;
                }
                this.fileChooser.onActivityResult(resultCode, data);
                return;
            default:
        }

    }

    private void handleGameResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && null != data) {
            Bundle extras = data.getExtras();
            String url = extras.getString(RESULT_KEY);
            if (url != null && url.startsWith("migamecenter://")) {
                try {
                    Intent intent = Intent.parseUri(url, 0);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            CacheHelper.getInstance().openUrl(url);
        }
    }

    @Override
    public void onContextMenuClosed(Menu menu) {
        // Nothing to do here
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Nothing to do here
    }

    @Override
    public void onDestroy() {
        // A chooser still waiting is answered with RESULT_CANCELED and null data first so the
        // page's callback is not left pending. NavigationPageManager and ShareManager are called
        // with context and activity before those fields are nulled, so this order must be kept.
        DialogUtil.clearDialogManager();
        if (fileChooser != null && (!fileChooser.isHandled())) {
            this.fileChooser.onActivityResult(Activity.RESULT_CANCELED, null);
            this.fileChooser = null;
        }
        if (presenter != null) {
            this.presenter.onDestroy();
        }
        if (contentController != null) {
            this.contentController.onDestroy();
        }
        this.wakeLock = null;
        this.fileChooser = null;
        this.authHandler = null;

        this.intent = null;
        NavigationPageManager.getInstance(context).destroy();
        PreferenceCache.getInstance().clear();
        ShareManager.getInstance(activity).release();
        this.presenter = null;
        this.appFrame = null;
        this.activity = null;
        this.contentController = null;
        this.context = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Marks every key-down so onKeyUp accepts the matching key-up; only volume keys are
        // consumed, and only while volume page turning is enabled.
        keyPressed = true;
        boolean volumePageTurn = SettingsStore.isVolumeTurnPage();
        if (isVolumeKey(keyCode)) {
            if (volumePageTurn) {
                handleVolumeKey(keyCode);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (!keyPressed) {
            return false;
        }
        keyPressed = false;
        switch (keyCode) {
            // Back is tried in order: close the open panel (getOpenPanel gives -1 when none is
            // open), swallow the key while the tab switcher is up, go back in tab history, and
            // otherwise prompt or run the double-press exit; it is always consumed.
            case KeyEvent.KEYCODE_BACK:
                if (panelManager != null) {
                    int status = panelManager.getOpenPanel();
                    if (-1 != status) {
                        panelManager.closePanel(status);
                        return true;
                    }
                }
                if (contentController != null && contentController.isTabSwitcherActive()) {
                    return true;
                }
                if (!closeTopPanel()) {
                    onBackKey();
                }
                return true;
            case KeyEvent.KEYCODE_MENU:
                // Menu refreshes the current tab state unless a panel is showing, and returns
                // false in both cases.
                if (CacheHelper.getInstance().isPanelShowing()) {
                    return false;
                }
                showOverflowMenu();
                return false;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
                // Volume key-ups are consumed while page turning is on, matching the consumed
                // key-down.
                boolean resetTurnOn = SettingsStore.isVolumeTurnPage();
                if (resetTurnOn) {
                    return true;
                }
                break;
            default:
                break;

        }
        return false;
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onLowMemory() {
        // Clears the image loader's memory cache before letting the tab controller free its own
        // memory.
        ImageLoader.getInstance().clearMemory();
        if (presenter != null) {
            presenter.onLowMemory();
        }
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {

        // Requires initFromIntent to have set the panel helper, as it is used without a null
        // check.
        this.panelManager.onMenuOpened();
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        // Nothing to do here
    }

    @Override
    public void onPause() {
        // Marks the controller paused, dismisses the popup menu, releases the wake lock and
        // dismisses the share sheet, then pauses the content UI (which must be set) and the tabs,
        // tells ForegroundTracker and runs PauseTask through AsyncTask's serial executor.
        resumed = false;

        DialogUtil.dismissPopupMenu();
        releaseWakeLock();
        ShareManager.getInstance(activity).dismissShareSheet();

        contentController.onPause();
        if (this.presenter != null) {
            this.presenter.onPause();
        }
        ForegroundTracker.onActivityPaused(activity);
        AsyncTask.execute(new PauseTask(this));
    }

    @Override
    public void onSaveState(Bundle lastPaused) {
        // Ignores the bundle and only records the last-paused flag, which onResume clears.
        SettingsStore.setLastPaused(true);
    }

    @Override
    public void onPageLoaded(WebView view, String url, boolean isOnline) {
        if (contentController.isCustomViewShown()) {

        } else if (!TextUtils.isEmpty(url) && !url.regionMatches(true, 0, "about:", 0, 6)) {
            resumeSession();

        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return false;
    }

    public void resumeSession() {
        if (this.sessionManager != null) {
            this.sessionManager.resume();
        }
    }

    @Override
    public void onResume() {
        // PauseTask's counterpart ResumeTask is queued first; the content UI (which must be set)
        // and the tabs resume next, the wake lock is taken again only when the long screen
        // brightness setting is on, and the last-paused flag is cleared.
        resumed = true;
        AsyncTask.execute(new ResumeTask(this));
        contentController.onResume();
        if (this.presenter != null) {
            this.presenter.onResume();
        }
        acquireWakeLockIfNeeded();
        ForegroundTracker.onActivityResumed(activity, this);
        SettingsStore.enableOpenFileDialog();
        SettingsStore.setLastPaused(false);
    }

    /** The current tab is ready: its client marks it so when its page has finished loading. */
    public boolean isLoading() {
        return presenter != null && this.presenter.isCurrentTabReady();
    }

    public View getCurrentView() {
        // Builds a new view from the tab controller on each call, or returns null without one.
        return presenter != null ? presenter.createMultiWindowView() : null;
    }

    public Bitmap getScreenshot() {
        // Expects the content UI to be a PhoneUi; any other BrowserUi makes this cast throw.
        return ((PhoneUi) contentController).captureScreenshot();
    }

    public List<Tab> getTabs() {
        return presenter != null ? presenter.getTabs() : null;
    }

    public BrowserUi getContentController() {
        return contentController;
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Dismisses the popup menu when the content UI is set, then returns whether the tab controller
     * went back; false lets onKeyUp fall through to the exit flow.
     */
    public boolean closeTopPanel() {
        if (contentController != null)
            DialogUtil.dismissPopupMenu();
        return presenter != null && presenter.goBack();
    }

    public void hideTabsPanel() {
        if (this.presenter == null) {
            return;
        }
        // Passes true to the tab controller's switchDetailFragment; does nothing without a
        // controller.
        this.presenter.switchDetailFragment(true);
    }

    public void openFavorites() {
        Intent intent = new Intent(activity, FavoritesActivity.class);
        // Request code 0 has no branch in onActivityResult, so its result is ignored.
        activity.startActivityForResult(intent, 0);
    }

    public void openMainMenu() {
        if (this.presenter != null) {
            this.presenter.goForward();
        }
    }

    /**
     * Volume up is handled by the current tab and volume down by the controller's page-down;
     * expects a tab controller with a current tab.
     */
    private void handleVolumeKey(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            presenter.getCurrentTab().onVolumeUp();
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            presenter.pageDownCurrentTab();
        }
    }

    @Override
    public boolean onSearchRequested() {
        return false;
    }

    /**
     * Must run before initFromIntent, which reads the activity's intent, and before anything that
     * uses the context.
     */
    public void attachActivity(Activity activity) {
        this.activity = activity;
        context = activity;
    }

    @Override
    public void initFromIntent(Intent intent) {
        // Stores the activity's own intent, while the parameter is what the tab controller's init
        // receives. StartTask runs on AsyncTask's serial executor while the rest continues on the
        // calling thread; the session started here is stopped by exitApp.
        this.intent = this.activity.getIntent();
        AsyncTask.execute(new StartTask(this));
        this.panelManager = CacheHelper.getInstance();
        this.presenter = TabController.getInstance(this);
        this.presenter.init(this, intent);
        this.sessionManager = SessionManager.getInstance(this);
        this.sessionManager.start();
        this.authHandler = new MainWindowView(context, this);

    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public void openUrlInNewTab(String url) {
        openUrlWithFallback(url, false);
    }

    /**
     * Compares era, year and day of year, so the last day of one year and the first day of the
     * next differ; false when either calendar is null.
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        return cal1 != null && cal2 != null &&
                cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }


    /**
     * Formats each millisecond value with the pattern and parses it back, which drops sub-second
     * precision, then compares days in the default time zone; for example 23:59:59 and 00:00:01 on
     * consecutive local days give different days and return false. Any exception is printed and
     * yields false.
     */
    public static boolean isSameDayMillis(long lastTime, long currTime) {
        try {
            Calendar cal1 = Calendar.getInstance();
            Calendar cal2 = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME_PATTERN);
            SimpleDateFormat sdf2 = new SimpleDateFormat(DATE_TIME_PATTERN);
            Long longT = new Long(lastTime);
            Long longT2 = new Long(currTime);
            String format = sdf.format(longT);
            String format2 = sdf2.format(longT2);
            Date date = sdf.parse(format);
            Date date2 = sdf2.parse(format2);
            cal1.setTime(date);
            cal2.setTime(date2);
            return isSameDay(cal1, cal2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Opens a news tab from the bundle when the controller allows another tab; otherwise
     * openNewTab only shows the maximum tabs warning.
     */
    public void restoreState(Bundle bundle) {
        if (presenter == null) {
            return;
        }
        if (hasActiveTab()) {
            this.presenter.openNewsTab(bundle); //add new tab
        } else {
            openNewTab();
        }
    }

    public boolean hasActiveTab() {
        // True only when a tab controller exists and reports that another tab can be added; the
        // open methods use it to choose how a URL is opened.
        return this.presenter != null && this.presenter.canAddTab();
    }

    public void setSearchMode(boolean isSearch) {
        if (this.presenter != null) {
            // Passes the flag through as the automatic image loading setting.
            this.presenter.setLoadsImagesAutomatically(isSearch);
        }
    }

    private void applyConfiguration(Configuration newConfig) {
        Configuration currentConfig = context.getResources().getConfiguration();
        if (!LocaleChecker.getInstance().isSameLocale(currentConfig, newConfig)) {
        }
    }

    /**
     * Loads the URL in the tab controller, then notifies the panel helper, each when present.
     */
    public void onUrlChanged(String url) {
        if (presenter != null) {
            presenter.openUrl(url);
        }

        if (panelManager != null) {
            this.panelManager.onUrlChanged();
        }

    }

    public void onHistoryChanged(List<NewsChannel> history) {
        if (presenter == null) {
            return;
        }
    }

    public void setResumed(boolean enableResume) {
        // Lets callers override the flag that onPause and onResume otherwise maintain.
        this.resumed = enableResume;
    }

    public void onPanelShown() {
        if (panelManager != null) {
            panelManager.onPanelShown();
        }
    }

    public void openFavoritesWith(Bundle bundle) {
        // Like openFavorites but forwards the bundle's extras; request code 0 is again ignored by
        // onActivityResult.
        Intent intent = new Intent(activity, FavoritesActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * Stores the returned data string as the download path; a null intent is ignored.
     */
    private void handleIntentUrl(Intent data) {
        if (data == null) {
            return;
        }
        SettingsStore.setDownloadPath(data.getDataString());
    }

    @Override
    public void onStop() {

        // Nothing to do here
    }

    public void openAddBookmark(Context context) {
        startAddBookmark(context, null, AddBookmarkActivity.ENTRYTYPE.ADD);
    }

    private boolean isVolumeKey(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            return true;
        } else {
            return false;
        }
    }

    public void openUrl(String url) {
        // Same as openUrlInTab with the new-tab flag off, so without room for another tab it only
        // shows the maximum tabs warning.
        openUrlInTab(url, false);
    }

    /**
     * When another tab can be added, the URL opens as a child tab. Otherwise, with openInNewTab,
     * the URL is loaded and the tab at index maxTabCount - 1 is selected quietly when it exists,
     * e.g. index 9 for a maxTabCount of 10; without the flag only the maximum tabs warning is
     * shown.
     */
    public void openUrlWithFallback(String url, boolean openInNewTab) {
        if (presenter == null) {
            return;
        }
        if (hasActiveTab()) {
            this.presenter.openChildTab(url); //add new tab
        } else if (openInNewTab) {
            this.presenter.openUrl(url);
            Tab tab = this.presenter.getTabAt(TabController.maxTabCount - 1);
            if (tab != null) {
                this.presenter.selectTabQuietly(tab);
            }
        } else {
            openNewTab();
        }
    }

    public void setContentController(BrowserUi contentController) {
        // Must be called before onResume, onPause and the other methods that use the content UI
        // without a null check.
        this.contentController = contentController;
    }

    public void setTabsData(List<NewsChannel> tabsHistory) {
        if (presenter != null && tabsHistory != null) {
            this.presenter.setNewsChannels(tabsHistory);
        }
    }

    /**
     * Resets the operation status to NORMAL first. When the view from toggleBookmarksMenu has a
     * context, the input text is read before the tool bar state is reset, and reported with the
     * exit way converted to a string, e.g. entryWay 2 becomes "2".
     */
    public void onSearchQuit(int entryWay) {
        UrlBarView topView = BrowserController.getInstance().getContentController().getTopView();
        if (topView != null) {
            MenuManager.getInstance().updateOperationStatus(EOperationStatus.NORMAL);
            if (topView.toggleBookmarksMenu() != null && topView.toggleBookmarksMenu().getContext() != null) {
                String word = topView.getInputText();
                topView.resetToolBarState();
                HashMap params = new HashMap<String, String>();
                params.put("queryWord", word);
                params.put("exitWay", entryWay + "");
                BrowserApplication.getInstance().getMainController().report(topView.toggleBookmarksMenu().getContext(), "click_search_quit", params);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Stored before the null check, so a null intent also clears the previous one.
        this.intent = intent;
        if (intent == null) {
            return;
        }
        if (presenter != null) {
            this.presenter.onNewIntent(intent);
        }
    }

    /**
     * ADD passes only the entry type; EDIT also passes the bookmark under "key_bookmark"; any
     * other entry type starts nothing.
     */
    public void startAddBookmark(Context context, BookMarkBean bookMarkBean, AddBookmarkActivity.ENTRYTYPE entrytype) {
        Intent intent = new Intent(context, AddBookmarkActivity.class);
        if (AddBookmarkActivity.ENTRYTYPE.ADD == entrytype) {
            intent.putExtra("entryType", AddBookmarkActivity.ENTRYTYPE.ADD);
            context.startActivity(intent);
        } else if (AddBookmarkActivity.ENTRYTYPE.EDIT == entrytype) {
            intent.putExtra("entryType", AddBookmarkActivity.ENTRYTYPE.EDIT);
            intent.putExtra("key_bookmark", bookMarkBean);
            context.startActivity(intent);
        }

    }

    /**
     * Differs from openUrlWithFallback in using createTab when another tab can be added and in not
     * selecting a tab after openUrl.
     */
    public void openUrlInTab(String url, boolean openInNewTab) {
        if (presenter == null) {
            return;
        }
        if (hasActiveTab()) {
            this.presenter.createTab(url); //add new tab
        } else if (openInNewTab) {
            this.presenter.openUrl(url);
        } else {
            openNewTab();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Applies the configuration to the tab controller, then to each tab; any exception, such
        // as from a null controller or tab list, is caught and ignored, which also skips the
        // remaining tabs.
        try {
            applyConfiguration(newConfig);
            presenter.onConfigurationChanged(newConfig);
            List<Tab> tabs = getTabs();
            for (int index = 0; index < tabs.size(); index++) {
                Tab tab = tabs.get(index);
                tab.applyConfiguration(newConfig);
            }
        } catch (Exception e) {

        }

    }


    @Override
    public void onFullscreenChanged(boolean isFullscreen) {
        // Uses the full-screen flag both as the current tab's ready state, which isLoading
        // reports, and as each tab's editing state; exceptions are ignored like in
        // onConfigurationChanged.
        try {
            this.presenter.setCurrentTabReady(isFullscreen);
            List<Tab> tabs = getTabs();
            for (int index = 0; index < tabs.size(); index++) {
                Tab tab = tabs.get(index);
                tab.setEditing(isFullscreen);
            }
        } catch (Exception e) {

        }
    }

    public void onShowCustomView(View view, int requestedOrientation,
                                 WebChromeClient.CustomViewCallback callback) {
        // Only one custom view is shown at a time: a second request is refused by calling
        // onCustomViewHidden on its own callback; otherwise the view is shown and the options menu
        // invalidated.
        if (contentController.isCustomViewShown()) {
            callback.onCustomViewHidden();
        } else {
            contentController.showCustomView(view, requestedOrientation, callback);
            activity.invalidateOptionsMenu();
        }
    }

    public void acquireWakeLockIfNeeded() {
        if (SettingsStore.isLongScreenBrightness()) {
            acquireWakeLock();
        }

    }

    /**
     * Each chooser variant replaces the stored handler, whose result arrives later through
     * onActivityResult; all need an attached activity.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        fileChooser = new FileChooserHandler(activity);
        fileChooser.openFileChooser(uploadMsg, acceptType, capture);
    }

    public void openFileChooserLegacy(ValueCallback<String[]> uploadFiles, String acceptType, boolean capture) {
        fileChooser = new FileChooserHandler(activity);
        fileChooser.openFilesChooser(uploadFiles, acceptType, capture);
    }

    /**
     * Returns whatever the new handler's showFileChooser returns.
     */
    public boolean onShowFileChooser(
            WebView webView, ValueCallback<Uri[]> filePathCallback,
            WebChromeClient.FileChooserParams fileChooserParams) {
        fileChooser = new FileChooserHandler(activity);
        return fileChooser.showFileChooser(webView, filePathCallback, fileChooserParams);
    }

    public void onReceivedHttpAuthRequest(WebView view, final HttpAuthHandler handler, final String host, final String realm) {
        String name = null;
        String password = null;
        // Saved credentials are used only when the handler allows it and the WebView returns
        // exactly two strings for the host and realm; otherwise the dialog view asks for them for
        // the current tab, and without a dialog view (before initFromIntent or after onDestroy)
        // the request is cancelled.
        if (handler.useHttpAuthUsernamePassword() && view != null) {
            String[] credentials = view.getHttpAuthUsernamePassword(host, realm);
            if (credentials != null && credentials.length == 2) {
                name = credentials[0];
                password = credentials[1];
            }
        }
        if (name != null && password != null) {
            handler.proceed(name, password);
        } else {
            if (authHandler != null) {
                authHandler.showHttpAuthDialog(getCurrentTab(), handler, host, realm);
            } else {
                handler.cancel();
            }
        }
    }

    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The error and its handler are passed to the dialog view only when it exists.
        if (authHandler != null) {
            authHandler.showSslErrorDialog(view, handler, error);
        }
    }

    public void restoreCrashedTabs(CrashRecoveryTabInfo info) {
        // Requires the content UI to be set.
        contentController.showCrashRecoveryTabs(info);
    }

    public void onTabChanged(Tab tab, boolean hasFlag) {
        if (presenter != null) {
            this.presenter.onTabUpdated(tab, hasFlag);
        }
    }

    public void onWeatherReceived(WeatherBean weatherBean) {
        if (presenter == null || weatherBean == null) {
            return;
        }
        weatherBean.getTodayWeatherItem();
    }

    public void setBookmarks(List<SimpleInfoBean> bookmarks) {
        if (this.presenter != null) {
            this.presenter.setSimpleInfos(bookmarks);
        }
    }

    public void onLocationReceived(BDLocation bdLocation, String province, String city, String cityCode) {
        if (presenter != null) {
            presenter.onLocationUpdated(bdLocation, province, city, cityCode);
        }
    }

    public void setAppFrame(BaseBrowserFragment appFrame) {
        this.appFrame = appFrame;
    }

    /**
     * Listeners are kept in a list, so one added twice is notified twice and a single remove drops
     * one copy.
     */
    public void addTouchListener(TouchListener touchListener) {
        touchListeners.add(touchListener);
    }

    public void removeTouchListener(TouchListener touchListener) {
        touchListeners.remove(touchListener);
    }

    /**
     * Listeners must not add or remove listeners from inside onMotionEvent, since the for-each
     * iteration would then throw ConcurrentModificationException.
     */
    public void notifyTouchListeners(MotionEvent ev) {
        for (TouchListener listener : touchListeners) {
            listener.onMotionEvent(ev);
        }
    }

    /**
     * False for null, for non-activity contexts and below API level N, where isInMultiWindowMode
     * does not exist.
     */
    public boolean isInMultiWindow(Context curActivity) {
        if (curActivity == null) return false;
        boolean isMultiWindow = false;
        if (curActivity instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            isMultiWindow = ((Activity) curActivity).isInMultiWindowMode();
        }
        return isMultiWindow;
    }
}

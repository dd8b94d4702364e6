/*
 * Abstract base for a browser tab shown in the tab switcher. It keeps per-tab flags (ready,
 * hidden, suspended, started), links to a parent and a child tab, where the page load came from,
 * and whether the tab was opened in private mode. Subclasses supply the page itself and the menu
 * state. The switcher's title, icon and thumbnail reach getDisplayTitle, getIcon and
 * TabThumbnailWindow's cached thumbnail through chained accessors. Most WebController hooks here
 * are empty or return fixed values, and reload acts only when getWebView returns a view.
 */
package com.xp.browser.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.webkit.WebView;

import com.xp.browser.controller.TabController;
import com.xp.browser.controller.settings.WebController;
import com.xp.browser.model.ETabType;
import com.xp.browser.model.TabConfig;
import com.xp.browser.multitab.TabSelectListener;
import com.xp.browser.multitab.TabThumbnailWindow;
import com.xp.browser.utils.SettingsStore;

public abstract class Tab extends TabThumbnailWindow implements WebController {

    /**
     * tab窗口是否ready
     */
    private boolean ready = false;

    /**
     * tab窗口是否隐藏
     */
    private boolean hidden;

    /**
     * 父tab
     */
    private Tab parentTab;

    /**
     * 子tab
     */
    private Tab childTab;

    /**
     * Where the tab's page load started, as a TabWebFromType; null until setWebFromType is called.
     */
    private TabWebFromType webFromType;

    private boolean suspended;

    protected Context context;

    /**
     * Passed to updateMenuState by syncState; nothing in this class sets it.
     */
    protected boolean started;

    protected TabController controller;

    /**
     * A tab opened while incognito is on stays private.
     */
    private final boolean privateMode = SettingsStore.getBooleanOrFalse("key_incognito");

    /**
     * Stops endless recursion between linked tabs. If tab A has child B and B has parent A, A
     * passes the call to B. B tries to pass it back to A, and A returns at once because its flag
     * is still set.
     */
    private boolean applyingConfiguration;

    public void applyConfiguration(Configuration newConfig) {
        if (applyingConfiguration) {
            return;
        }
        applyingConfiguration = true;
        try {
            if (null != parentTab) {
                parentTab.applyConfiguration(newConfig);
            }
            if (null != childTab) {
                childTab.applyConfiguration(newConfig);
            }
        } finally {
            applyingConfiguration = false;
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    public TabWebFromType getWebFromType() {
        return webFromType;
    }

    public void setWebFromType(TabWebFromType webFromType) {
        this.webFromType = webFromType;
    }


    public enum TabWebFromType {
        /**
         * 从导航页跳转进行网页加载
         */
        FROM_NAVIGATION,
        /**
         * 从外部跳进来的网页
         */
        FROM_OUT,
        /**
         * 从新建tab进行网页加载
         */
        FROM_CREATE_TAB;
    }

    /**
     * Both constructors set the same state and take the context from controller.getContext().
     */
    public Tab(TabController controller, TabConfig config) {
        super(controller);
        this.controller = controller;
        this.context = controller.getContext();
    }

    public abstract void setEditing(boolean value);

    public abstract boolean handleUrl(WebView view, String value);

    public Tab(TabController controller) {
        super(controller);
        this.controller = controller;
        this.context = controller.getContext();
    }

    /**
     * 设置ready
     */
    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return this.ready;
    }

    /**
     * 设置hidden
     */
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    /**
     * 设置父Tab
     */
    public void setParentTab(Tab tab) {
        this.parentTab = tab;
    }


    /**
     * 设置子Tab
     */
    public void setChildTab(Tab tab) {
        this.childTab = tab;
    }

    /**
     * 获取子Tab
     */
    public Tab resolveBackgroundColor() {
        // Returns the link stored by setChildTab, or null if none was set.
        return this.childTab;
    }

    /**
     * 获取父Tab
     */
    public Tab initThumbnail() {
        // Returns the link stored by setParentTab, or null if none was set.
        return this.parentTab;
    }

    /**
     * 获取当前Tab所属的类型
     */
    public abstract ETabType getTabType();


    @Override
    public Object getView() {
        return null;
    }


    @Override
    public void pageDown() {

    }


    @Override
    public void onVolumeUp() {

    }

    /**
     * 可截屏
     */
    @Override
    public boolean isCapturable() {
        // A tab counts as capturable only while setSuspended(true) is in effect.
        return suspended;
    }


    /**
     * 启动
     */
    public void onResume() {
    }

    /**
     * 停止显示时执行
     */
    public void onPause() {
    }


    /**
     * 通知内存仍然较低时
     */
    @Override
    public void onLowMemory() {

    }


    /**
     * 销毁
     */
    @Override
    public void destory() {

    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void changeTheme() {

    }

    protected abstract void updateMenuState(boolean isAdd);

    public boolean isPrivateMode() {
        return privateMode;
    }

    public boolean isSuspended() {
        return suspended;
    }

    public boolean isActiveTab() {
        // Compares by identity with the controller's current tab, so only this exact object counts
        // as active.
        return controller.getCurrentTab() == this;
    }

    /**
     * The page finished loading or got its icon (LYWebView.closeHostTab): the tab's thumbnail for
     * the tab switcher is taken again; the tab stays open.
     */
    public void close() {
        scheduleCapture();
    }

    public void setSelectListener(TabSelectListener listener) {
        setListener(listener);
    }

    public void syncState() {
        // Menu state follows the started flag, the same value isStarted reports.
        updateMenuState(started);
    }

    public void refresh() {
        // refresh and reload do the same thing here: they reload the WebView when getWebView
        // returns one and otherwise do nothing.
        reload();
    }

    public void reload() {
        WebView webView = getWebView();
        if (webView != null) {
            webView.reload();
        }
    }

    public void pageUp() {
    }

    @Override
    public void releaseResources() {
    }

    public boolean isEditMode() {
        return false;
    }

    public boolean isHomePage() {
        return false;
    }

    public String getDisplayTitle() {
        // The switcher title runs from getTabTitle to getDisplayTitle to getTitle, so a subclass
        // that overrides getDisplayTitle changes the switcher title as well.
        return getTitle();
    }

    @Override
    public String getTabTitle() {
        return getDisplayTitle();
    }

    public Bitmap getTabIcon() {
        return getIcon();
    }

    public Bitmap getMultiTabIcon() {
        // The multi-tab icon falls through getTabIcon to getIcon unless a subclass overrides one
        // of them.
        return getTabIcon();
    }

    public void setSnapshot(Bitmap bitmap) {
    }

    @Override
    public Bitmap getThumbnail() {
        // getThumbnail, getSnapshot and buildPicture all end at getCachedThumbnail; this class
        // keeps no snapshot of its own.
        return getCachedThumbnail();
    }

    public Bitmap getSnapshot() {
        return getCachedThumbnail();
    }

    @Override
    public boolean shouldCreateThumbnail() {
        return false;
    }

    @Override
    public Bitmap buildPicture() {
        return getSnapshot();
    }
}

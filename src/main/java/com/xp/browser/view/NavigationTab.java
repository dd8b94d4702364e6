/*
 * Models the browser's home navigation screen as a Tab with no WebView of its own. Its visuals and
 * state live in a NavigationTabView supplied through setTabView, which must happen before most
 * calls, because they use that view without a null check. URL, snapshot, history and web view
 * queries return null or false, and links caught by handleUrl are handed to the controller's
 * openUrl. Back first asks the tab view and then exits the tab through the controller, while
 * forward is left to the controller. Destroy and pause also reach the tab returned by
 * initThumbnail.
 */
package com.xp.browser.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.xp.browser.R;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.controller.TabController;
import com.xp.browser.model.ETabType;

public class NavigationTab extends Tab {
    private NavigationTabView tabView;
    public static final String TAG = "NavigationTab";
    public NavigationTab(TabController controller) {
        super(controller);
    }

    public void hideTabView() {
        tabView.hideView();
    }

    @Override
    public void setSnapshot(Bitmap bitmap) {
        tabView.setSnapshot(bitmap);

    }

    @Override
    public void changeTheme() {
        if (tabView != null) {
            tabView.changeTheme();
        }
    }

    @Override
    protected void updateMenuState(boolean forward) {
        // Either navigation direction only marks the tab as started; no menu is touched.
        started = true;
    }

    @Override
    public void destory() {
        tabView.destroy();
        // The tab returned by initThumbnail is destroyed along with this one, and the link to it
        // is then cleared.
        Tab parentTab = initThumbnail();
        if (parentTab != null) {
            parentTab.destory();
            setParentTab(null);
        }
    }

    @Override
    public Bitmap getMultiTabIcon() {
        Bitmap result;
        Resources resources = controller.getContext().getResources();
        if (isActiveTab()) {
            result = BitmapFactory.decodeResource(resources, R.drawable.multi_tab_item_icon_active);
        } else {
            result = BitmapFactory.decodeResource(resources, R.drawable.multi_tab_item_icon);
        }
        return result;
    }

    @Override
    public String getDisplayTitle() {
        return getTitle();
    }

    @Override
    public Bitmap getIcon() {
        Resources resources = controller.getContext().getResources();
        return  BitmapFactory.decodeResource(resources, R.drawable.multi_window_listview_item_icon);
    }

    @Override
    public String getTitle() {
        // The title is always the app name; getDisplayTitle returns the same.
        return controller.getContext().getResources().getString(R.string.app_name);
    }

    @Override
    public boolean goBack() {
        // When the tab view consumes the back press the tab stays; otherwise the controller tries
        // to leave the tab, and its result is returned.
        boolean back = tabView.goBack();
        if (back) {
            return back;
        }
        return controller.exitCurrentTab();
    }

    @Override
    public boolean goForward() {

       return controller.restoreForwardTab();
    }

    @Override
    public void onPause() {
        tabView.onPause();

        // Pausing also reaches the tab from initThumbnail, but onResume does not.
        Tab parentTab = initThumbnail();
        if (parentTab != null) {
            parentTab.onPause();
        }
    }

    @Override
    public void onResume() {
        tabView.onResume();
    }

    @Override
    public ETabType getTabType() {
        return ETabType.TYPE_NAVIGATION;
    }

    public boolean canEdit() {
        return tabView.canEdit();
    }

    public boolean canForward() {
        return tabView.canForward();
    }

    public void pauseTabView() {
        tabView.pauseLocation();
    }

    @Override
    public UrlBarView getWebViewContainer() {
        return BrowserController.getInstance().getContentController().getTopView();
    }

    public void resumeTabView() {
        tabView.resumeView();
    }

    @Override
    public boolean isEditMode() {
        return tabView.isEditMode();
    }

    @Override
    public View getView() {
        return tabView.getView();
    }

    @Override
    public boolean handleUrl(WebView view, String url) {
        // Every URL is handed to the controller and true is returned, so it counts as handled here
        // and is not loaded in place.
        Log.d(TAG,"shouldOverrideUrlLoading url = "+url);
        controller.openUrl(url);
        return true;
    }

    @Override
    public Bitmap getSnapshot() {
        return null;
    }

    @Override
    public void reload() {
        
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public boolean canGoForward() {
        return false;
    }

    @Override
    public String getOriginalUrl() {
        return null;
    }

    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public WebView getWebView() {
        return null;
    }

    @Override
    public boolean isHomePage() {
        return true;
    }

    @Override
    public void loadUrl(String url) {

    }

    public void setTabView(NavigationTabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public void setEditing(boolean isEditing) {
        // Normal mode is the opposite of editing. Leaving edit mode only restores normal mode and
        // does not restart location.
        tabView.setNormalMode(!isEditing);
        if (isEditing) {
            tabView.dismissSearchPopup(); //清除搜索框popupwindow
            tabView.pauseLocation(); //暂停定位
        }
    }
}

/*
 * Presents the native navigation page as a WebPageView by wrapping a NavPagerContainer. The
 * constructor builds the container and its view from the activity held by BrowserController, and
 * nearly every method then forwards to the container. Since onDestroy nulls the container, most
 * forwarders check it first and fall back to doing nothing or returning false. Queries that only
 * make sense for web content answer false or null, because the page has no WebView. Editing,
 * configuration, low-memory, pause and resume calls are accepted without effect.
 */
package com.xp.browser.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.location.BDLocation;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.model.data.NewsChannel;
import com.xp.browser.model.data.SortableAppInfo;
import com.xp.browser.widget.MainViewPager;

import java.util.List;

public class NavigationPage implements WebPageView {

    private final String tag = "NavigationPage";

    private Context context;
    private NavPagerContainer pageView;
    private View view;


    public NavigationPage(Context context) {
        this.context = context;
        initView();
    }

    /**
     * Unlike the guarded methods, this one and updateHistory, clearData, refresh and showPage use
     * the container directly, so they may only be called before onDestroy.
     */
    public void updateData(List<NewsChannel> list) {
        pageView.getTopContainer().updateHomeSites(list);
    }

    public void updateHistory(List<SortableAppInfo> list) { pageView.getTopContainer().setHotSites(list);}


    /**
     * Answers with the container's location-loading state, and false once the page is destroyed.
     */
    public boolean isPageShown() {
        if (pageView != null)
            return pageView.isLoadingLocation();
        return false;
    }

    @Override
    public void changeTheme() {
        if (pageView != null) {
            pageView.changeTheme();
        }
    }

    protected void initView() {
        pageView = new NavPagerContainer();
        // The controller's activity must be a FragmentActivity, or this cast throws
        // ClassCastException. The created view stays in view after onDestroy, so getView keeps
        // returning it.
        view = pageView.createView(context, (FragmentActivity) BrowserController.getInstance().getActivity());
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public boolean isPageReady() {
        return false;
    }

    /**
     * True while the container shows its news stream; isExpanded reports the same value.
     */
    public boolean hasContent() {
        if (pageView != null)
            return pageView.isStreamShown();
        return false;
    }

    public void clearData() {
        pageView.getTopContainer().refreshHotSites();
    }

    /**
     * Does the same as reset, but without the null check.
     */
    public void refresh() {
        pageView.hideStream();
    }

    @Override
    public WebView getWebView() {
        return null;
    }

    @Override
    public View getView() {
        return view;
    }

    public void hidePage() {
        if (pageView != null) {
            pageView.pauseStream();
        }
    }

    public void showPage() {
        pageView.resumeStream();
    }

    @Override
    public void setEditing(boolean isEditing) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {
        // Destroys the container first, then drops it so the guarded methods become no-ops.
        pageView.onDestroy();
        pageView = null;
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (pageView != null) {
            pageView.handleActivityResult(requestCode, resultCode, data);
        }
    }

    public void setTopVisible(boolean visible) {
        if (pageView != null) {
            pageView.setTopContainerEnabled(visible);
        }
    }

    public void setBottomVisible(boolean visible) {
        if (pageView != null) {
            pageView.setStreamVisible(visible);
        }
    }

    public void setLayoutVisible(boolean visible) {
        if (pageView != null) {
            pageView.setSearchVisible(visible);
        }
    }

    public void setViewPager(MainViewPager viewPager) {
        if (pageView != null) {
            pageView.bindPager(viewPager);
        }
    }

    public void onLocationUpdated(BDLocation location, String cityId, String city, String province) {
        if (pageView != null) {
            pageView.onLocationUpdate(location, cityId, city, province);
        }
    }

    /**
     * The flag is not passed on; the call only asks the container to change its theme.
     */
    public void setNightMode(boolean nightMode) {
        changeTheme();
    }

    /**
     * Folds the news stream back, leaving the top of the page as it is.
     */
    public void reset() {
        if (pageView != null) {
            pageView.hideStream();
        }
    }

    public boolean isExpanded() {
        return hasContent();
    }

    /**
     * The page shows no web images, so no-image mode leaves it as it is.
     */
    public void setNoImageMode(boolean noImage) {
    }

    /**
     * Keeping the screen on is the activity's wake lock; the page has nothing to change.
     */
    public void setScreenLightOn(boolean on) {
    }
}

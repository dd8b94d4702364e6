/*
 * Tab holding a news SDK detail fragment instead of a WebView; it has no URL, title, icon or
 * history of its own, so back and forward go to the tab controller and loadUrl opens a new tab.
 */
package com.xp.browser.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;

import com.hp.news.sdk.fragment.DetailFragment;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.controller.TabController;
import com.xp.browser.model.ETabType;

/**
 * Tab showing one news article; its view is the news SDK's detail fragment, which loads the
 * article the bundle names.
 */
public class NewsTab extends Tab {

    private final DetailFragment fragment;

    public NewsTab(TabController controller, Bundle bundle) {
        super(controller);
        Intent intent = new Intent();
        // A null bundle leaves the intent without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Built once here, so getView hands the same fragment back on each call.
        fragment = DetailFragment.newInstance(intent);
    }

    @Override
    public Object getView() {
        return fragment;
    }

    @Override
    public ETabType getTabType() {
        return ETabType.TYPE_NEWSVIEW;
    }

    @Override
    public void setEditing(boolean value) {
    }

    @Override
    public boolean handleUrl(WebView view, String value) {
        // Returning false leaves every URL to the caller.
        return false;
    }

    @Override
    protected void updateMenuState(boolean isAdd) {
        // isAdd is ignored; the tab is only marked started.
        started = true;
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public boolean canGoForward() {
        return false;
    }

    /**
     * Back leaves the article for the tab it was opened from.
     */
    @Override
    public boolean goBack() {
        return controller.exitCurrentTab();
    }

    @Override
    public boolean goForward() {
        return controller.restoreForwardTab();
    }

    @Override
    public Bitmap getIcon() {
        return null;
    }

    @Override
    public String getOriginalUrl() {
        // Gives the empty string from getUrl.
        return getUrl();
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getUrl() {
        return "";
    }

    @Override
    public WebView getWebView() {
        return null;
    }

    @Override
    public void loadUrl(String url) {
        // With no WebView to load into, the URL opens in a new tab through the browser controller.
        BrowserController.getInstance().openUrlInNewTab(url);
    }

    @Override
    public UrlBarView getWebViewContainer() {
        // The container is the content controller's top view, not a view of this tab.
        return BrowserController.getInstance().getContentController().getTopView();
    }
}

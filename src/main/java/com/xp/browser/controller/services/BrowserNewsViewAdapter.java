/*
 * Implements NewsView by forwarding each call to a BrowserNewsMainView built from the given
 * activity, so callers holding a NewsView can drive it the same way as the SDK view.
 * NewsManager.createNewsView builds it only for MODE_BROWSER_NEWS. The calls map one to one, using
 * the wrapped view's own method spellings such as resetNewsListview and setAllowScorll.
 */
package com.xp.browser.controller.services;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.news.sdk.view.BrowserNewsMainView;

public class BrowserNewsViewAdapter implements NewsView {

    /**
     * Assigned once in the constructor; only refreshNewsList and isLoaded check it for null, and
     * the other methods use it directly.
     */
    private BrowserNewsMainView newsView;

    public BrowserNewsViewAdapter(FragmentActivity activity) {
        newsView = new BrowserNewsMainView(activity);
    }

    @Override
    public ViewPager getViewPager() {
        return newsView.getViewPage();
    }

    @Override
    public void refreshNewsList() {
        if (null != newsView) {
            newsView.refreshNewsList();
        }
    }

    @Override
    public void resetNewsListView() {
        newsView.resetNewsListview();
    }

    @Override
    public void changeTheme() {
        newsView.changeTheme();
    }

    @Override
    public View getChannelTitleView() {
        return newsView.getChannelTitle();
    }

    @Override
    public void updateTextSize() {
        newsView.updateTextSize();
    }

    @Override
    public View getChannelContainer() {
        // The channel container handed out is the wrapped view's channel ViewPager.
        return newsView.getChannelViewPager();
    }

    @Override
    public boolean isLoaded() {
        // Reports false rather than failing when no view is held.
        if (null != newsView) {
            return newsView.isLoaded();
        } else {
            return false;
        }
    }

    @Override
    public View asView() {
        // Returns the wrapped view itself, which is the widget callers place in their layout.
        return newsView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passed through unchanged; the adapter keeps no request codes of its own.
        newsView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // The adapter holds nothing else, so forwarding teardown is all it does.
        newsView.onDestroy();
    }

    @Override
    public void onTabReselect(int tabIdx) {
        // Tab indexes go through as given, with no range check here.
        newsView.onTabReselect(tabIdx);
    }

    @Override
    public void onTabSelect(int tabIdx) {
        newsView.onTabSelect(tabIdx);
    }

    @Override
    public void setAllowScroll(boolean isAllow) {
        newsView.setAllowScorll(isAllow);
    }
}

/*
 * Implements NewsView by forwarding each call to an SdkNewsView built from the given activity.
 * NewsManager.createNewsView builds it for MODE_SDK_NEWS and for any unrecognised mode. Method
 * names follow the wrapped view's spellings, such as resetNewsListview and setAllowScorll.
 */
package com.xp.browser.controller.services;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.hp.news.sdk.view.SdkNewsView;

public class SdkNewsViewAdapter implements NewsView{

    /**
     * Assigned once in the constructor; only refreshNewsList and isLoaded guard against null, and
     * the others call it directly.
     */
    private SdkNewsView newsView;

    public SdkNewsViewAdapter(FragmentActivity activity) {
        newsView = new SdkNewsView(activity);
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
        // The channel container is the wrapped view's channel ViewPager.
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
        // Returns the wrapped SDK view, which is the widget callers place in their layout.
        return newsView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded unchanged; the adapter tracks no requests itself.
        newsView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        newsView.onDestroy();
    }

    @Override
    public void onTabReselect(int tabIdx) {
        // Tab indexes pass through as given, with no range check here.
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

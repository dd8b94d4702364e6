/*
 * Common interface over the two news view adapters, so callers switch between them without knowing
 * the concrete view. NewsManager.createNewsView returns one, and each adapter forwards every call
 * to its wrapped view.
 */
package com.xp.browser.controller.services;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public interface NewsView {

    /**
     * 重置新闻列表
     */
    public void resetNewsListView();

    /**
     * 改变主题
     */
    public void changeTheme();

    /**
     * 更新字体大小
     */
    public void updateTextSize();

    /**
     * Both adapters return false when they hold no wrapped view.
     */
    public boolean isLoaded();

    /**
     * Gives the widget itself, for adding to a layout.
     */
    public View asView();

    public View getChannelContainer();

    public ViewPager getViewPager();

    public void refreshNewsList();

    public View getChannelTitleView();

    public void onActivityResult(int requestCode, int resultCode, Intent data);

    public void onDestroy();

    public void onTabReselect(int tabIdx);

    public void onTabSelect(int tabIdx);

    public void setAllowScroll(boolean isAllow);

}

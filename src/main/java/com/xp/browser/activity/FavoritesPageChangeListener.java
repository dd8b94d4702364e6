/*
 * Forwards each page selection of the favorites ViewPager to the activity's onTabSelected, so the
 * tabs follow swipes. Scroll progress and scroll-state changes are ignored.
 */
package com.xp.browser.activity;

import androidx.viewpager.widget.ViewPager;

/**
 * Swiping the favorites pager selects the tab of the page shown.
 */
class FavoritesPageChangeListener implements ViewPager.OnPageChangeListener {

    final FavoritesActivity activity;

    FavoritesPageChangeListener(FavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The zero-based page index is used as the tab index, so pages and tabs must share their
        // order.
        activity.onTabSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

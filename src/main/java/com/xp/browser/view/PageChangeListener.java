/*
 * Reacts to page selection in a NavigationTabView's ViewPager. Only selecting index 1 does
 * anything, and only when the page at that index is a NovelTabCell.
 */
package com.xp.browser.view;

import androidx.viewpager.widget.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final NavigationTabView newsFeedHost;

    PageChangeListener(NavigationTabView newsFeedHost) {
        this.newsFeedHost = newsFeedHost;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The null check on pages runs before the size check and the get.
        if (position == 1 && newsFeedHost.pages != null) {
            if (newsFeedHost.pages.size() > 1 && newsFeedHost.pages.get(1) instanceof NovelTabCell) {
                // Calls onResume on the host's currentPage, not on the page at index 1.
                newsFeedHost.currentPage.onResume();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

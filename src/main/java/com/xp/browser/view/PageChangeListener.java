package com.xp.browser.view;

import androidx.viewpager.widget.ViewPager;

/**
 * Resumes the current page when the second pager page is selected.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

    final NavigationTabView newsFeedHost;

    PageChangeListener(NavigationTabView newsFeedHost) {
        this.newsFeedHost = newsFeedHost;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // Acts only when at least two pages exist and page 1 is a NovelTabCell.
        if (arg0 == 1 && newsFeedHost.pages != null) {
            if (newsFeedHost.pages.size() > 1 && newsFeedHost.pages.get(1) instanceof NovelTabCell) {
                newsFeedHost.currentPage.onResume();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}

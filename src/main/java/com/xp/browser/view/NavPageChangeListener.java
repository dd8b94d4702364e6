package com.xp.browser.view;

import androidx.viewpager.widget.ViewPager;

/**
 * Page changes of the home pager; the home page follows them through the view observers.
 */
class NavPageChangeListener implements ViewPager.OnPageChangeListener {

    final NavPagerContainer container;

    NavPageChangeListener(NavPagerContainer container) {
        this.container = container;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

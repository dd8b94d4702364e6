/*
 * Forwards ViewPager page changes to the activity. When a page becomes selected, its index goes to
 * switchTab; scroll progress and scroll-state changes are ignored.
 */
package com.xp.browser.activity;

import androidx.viewpager.widget.ViewPager;

class AddOnlineAppPageListener implements ViewPager.OnPageChangeListener {

    final AddOnlineAppActivity activity;

    AddOnlineAppPageListener(AddOnlineAppActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // position is the zero-based index of the page that is now selected.
        activity.switchTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

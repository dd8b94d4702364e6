/*
 * On each page selection, calls the activity's highlightTab with the new index, then makes the
 * same index its tab layout's current tab; the scroll callbacks do nothing.
 */
package novel.ui.bookstack;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps CatTabActivity's tab strip in step with pager swipes.
 */
class CatTabPageChangeListener implements ViewPager.OnPageChangeListener {
    final CatTabActivity activity;

    CatTabPageChangeListener(CatTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.highlightTab(position);
        activity.tablayout.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

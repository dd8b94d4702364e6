/*
 * Reacts only to page selection. The selected index goes first to the fragment's app bar builder
 * and then to the fragment's own selectTab, so both follow a swipe; the scroll and scroll-state
 * callbacks do nothing.
 */
package novel.ui.bookshelf;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the shelf's tab bar on the page the user swiped to.
 */
class HomeBookshelfPageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeBookshelfFragment fragment;

    HomeBookshelfPageChangeListener(HomeBookshelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        fragment.appBarBuilder.selectTab(position);
        fragment.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

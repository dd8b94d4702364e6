/*
 * Handles only page selection, passing the new index to the fragment's app bar builder so its tabs
 * match the page; the scroll and scroll-state callbacks are left empty.
 */
package novel.ui.bookstack;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the categories' tab bar on the page the user swiped to.
 */
class CatTabFragmentPageListener implements ViewPager.OnPageChangeListener {
    final CatTabFragment fragment;

    CatTabFragmentPageListener(CatTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        fragment.appBarBuilder.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

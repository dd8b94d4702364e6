package novel.ui.recommend;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the store's tab bar on the page the user swiped to and remembers the reader group.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final BookCityFragment fragment;

    PageChangeListener(BookCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        fragment.appBarBuilder.selectTab(position);
        fragment.saveSexPreference(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

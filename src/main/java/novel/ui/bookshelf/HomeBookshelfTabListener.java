/*
 * Moves the hosting fragment's ViewPager to whichever tab is tapped; a repeated tap on the current
 * tab sets the same page again.
 */
package novel.ui.bookshelf;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * 选择书架的tab
 */
class HomeBookshelfTabListener implements OnTabSelectListener {

    final HomeBookshelfFragment fragment;

    HomeBookshelfTabListener(HomeBookshelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelect(int position) {
        fragment.viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {
        fragment.viewPager.setCurrentItem(position);
    }
}

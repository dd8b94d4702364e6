/*
 * Keeps the book city pager in step with its tab strip. Selecting a tab moves the pager;
 * reselecting the current tab also moves it and passes the position to saveSexPreference.
 */
package novel.ui.recommend;

import com.flyco.tablayout.listener.OnTabSelectListener;

class BookCityTabListener implements OnTabSelectListener {
    final BookCityFragment fragment;

    BookCityTabListener(BookCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabReselect(int position) {

        fragment.viewPager.setCurrentItem(position);
        fragment.saveSexPreference(position);
    }

    @Override
    public void onTabSelect(int position) {
        fragment.viewPager.setCurrentItem(position);
    }
}

/*
 * Handles tab taps in NovelSDKView: records the chosen position, moves the view pager to that
 * page, hides the soft keyboard, and logs one tracking event for each known tab.
 */
package novel.ui.main;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.x.mvp.utils.SoftInputUtil;

import novel.utils.EventTracker;

/**
 * NovelSDKView 中 Tab 选择监听器
 */

class MainTabSelectListener implements OnTabSelectListener {
    final NovelSDKView view;

    MainTabSelectListener(NovelSDKView novelSDKView) {
        this.view = novelSDKView;
    }

    @Override
    public void onTabSelect(int position) {
        view.selectedTab = position;
        view.viewPager.setCurrentItem(position);
        // Only tab 2 is spared; on any other tab the soft keyboard is hidden, using the pager as
        // the view whose window holds the input.
        if (position != 2) {
            SoftInputUtil.hideSoftInput(view.viewPager);
        }
        // Positions other than 0, 1 and 2 still move the pager but log no event.
        if (position == 0) {
            EventTracker.track(view.getContext(), "novel-bookshelf-click");
        } else if (position == 1) {
            EventTracker.track(view.getContext(), "novel-bookcity-click");
        } else if (position == 2) {
            EventTracker.track(view.getContext(), "novel-classification-click");
        }
    }

    @Override
    public void onTabReselect(int position) {

    }
}

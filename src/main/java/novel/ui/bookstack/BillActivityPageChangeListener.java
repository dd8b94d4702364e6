/*
 * Keeps BillActivity's tab strip in step with its pager: when a page is selected, that same index
 * is highlighted, stored as initialTab and set as the tab strip's current tab, while scroll
 * callbacks are ignored.
 */
package novel.ui.bookstack;

import androidx.viewpager.widget.ViewPager;

class BillActivityPageChangeListener implements ViewPager.OnPageChangeListener {
  final BillActivity activity;

  BillActivityPageChangeListener(BillActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    activity.highlightTab(position);
    activity.initialTab = position;
    activity.tablayout.setCurrentTab(position);
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }
}

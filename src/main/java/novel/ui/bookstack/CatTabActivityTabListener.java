/*
 * Links CatTabActivity's tab strip to its pager: selecting a tab moves viewPager to that index and
 * then highlights the tab, while reselection is ignored.
 */
package novel.ui.bookstack;

import com.flyco.tablayout.listener.OnTabSelectListener;

class CatTabActivityTabListener implements OnTabSelectListener {
  final CatTabActivity activity;

  CatTabActivityTabListener(CatTabActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTabSelect(int position) {
    activity.viewPager.setCurrentItem(position);
    activity.highlightTab(position);
  }

  @Override
  public void onTabReselect(int position) {

  }
}

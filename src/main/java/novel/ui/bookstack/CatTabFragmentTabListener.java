/*
 * Moves CatTabFragment's viewPager to the tapped tab's index on first selection and on reselection
 * alike, so tapping the current tab still sets the pager.
 */
package novel.ui.bookstack;

import com.flyco.tablayout.listener.OnTabSelectListener;

class CatTabFragmentTabListener implements OnTabSelectListener {
  final CatTabFragment fragment;

  CatTabFragmentTabListener(CatTabFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onTabReselect(int position) {
    fragment.viewPager.setCurrentItem(position);
  }

  @Override
  public void onTabSelect(int position) {
    fragment.viewPager.setCurrentItem(position);
  }
}

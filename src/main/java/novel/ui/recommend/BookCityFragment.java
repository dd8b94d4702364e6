/*
 * Hosts the book-city screen: a tabbed app bar fragment above a ViewPager of two recommendation
 * pages, one for each SEX value, 1 and 2. initView builds the app bar from the presenter's tab
 * entities and puts it in the appbar container. It then creates both pages with their SEX
 * arguments and wires up the pager adapter and the page listener. The fragments list and both page
 * fields are filled only there, so refreshFragments and the pager adapter depend on initView
 * having run first.
 */
package novel.ui.recommend;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.x.mvp.R;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.appbar.TabAppBarConfig;
import com.x.mvp.appbar.TransAppBarFragment;
import com.x.mvp.base.contract.fragment.MvpFragment;

import java.util.ArrayList;
import java.util.List;

import novel.ExtraKeys;
import novel.di.NovelFragmentComponent;
import novel.manager.BusEvents;
import novel.ui.search.SearchActivity;
import novel.utils.EventLogger;

public class BookCityFragment extends MvpFragment<BookCityPresenter> {

  TabAppBarConfig appBarBuilder;

  TransAppBarFragment appBarFragment;
  @BindView(R.id.tabpager)
  ViewPager viewPager;
  /**
   * The pager adapter reads from this list, so list order is page order: index 0 is the SEX 1 page
   * and index 1 is the SEX 2 page.
   */
  List<Fragment> fragments = new ArrayList<>();
  BookRecommendFragmentNew firstFragment;
  BookRecommendFragmentNew secondFragment;

  /**
   * Only posts a refresh-all event on the bus.
   */
  private void clearHistory() {
    BusEvents.postRefreshAll();
  }

  /**
   * Maps a tab id to the stored SEX value: 0 gives 1, and every other id, including negative ones,
   * gives 2.
   */
  final void saveSexPreference(int id) {
    if (id == 0) {
      EventLogger.getInstance().putInt("SEX", 1);
    } else {
      EventLogger.getInstance().putInt("SEX", 2);
    }
  }

  @Override
  protected void setupComponent() {
    ((NovelFragmentComponent) getFragmentComponent()).inject(this);
  }

  /**
   * Both page fields are set in initView, which must run before this method; the first page
   * refreshes before the second.
   */
  public void refreshFragments() {
    firstFragment.onRefresh();
    secondFragment.onRefresh();
  }

  @Override
  protected void initView() {
    appBarBuilder = new TabAppBarConfig();
    Bundle args = getArguments();
    // Missing arguments count as false, so the back-style layout is added only when the caller
    // asks for it.
    boolean hasLeft = args != null && args.getBoolean("TitleShowNavigationIcon", false);
    if (hasLeft) {
      appBarBuilder.setRightLayoutRes(R.layout.toolbar_left_back).setRightClickListener(v -> clearHistory());
    }
    appBarFragment = appBarBuilder.setTabs(presenter.getTabEntities()).setTabSelectListener(
        new BookCityTabListener(this)).setLeftLayoutRes(R.layout.toolbar_menu_search).setLeftClickListener(v -> SearchActivity.startWithQuery(
        getContext(), null)).createFragment();
    appBarFragment.setArguments(AppBarFragment.newArguments(1, ""));
    // Using replace means a repeated initView swaps out any app bar fragment already in the
    // container instead of adding a second one.
    getChildFragmentManager().beginTransaction().replace(R.id.appbar_container, appBarFragment).commit();
    firstFragment = new BookRecommendFragmentNew();
    secondFragment = new BookRecommendFragmentNew();
    Bundle firstArgs = new Bundle();
    // The first page gets SEX 1 and the second SEX 2, the same values saveSexPreference writes.
    firstArgs.putInt(novel.ExtraKeys.SEX, 1);
    firstFragment.setArguments(firstArgs);
    Bundle secondArgs = new Bundle();
    secondArgs.putInt(ExtraKeys.SEX, 2);
    secondFragment.setArguments(secondArgs);
    fragments.add(firstFragment);
    fragments.add(secondFragment);
    // Both pages are added before the adapter is set, because the adapter's count is the list
    // size.
    viewPager.setAdapter(new BookCityPagerAdapter(getChildFragmentManager()));
    viewPager.addOnPageChangeListener(new PageChangeListener(this));
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.fragment_book_city;
  }

  @Override
  protected void onVisibilityChanged(boolean visible) {
    super.onVisibilityChanged(visible);
  }

  /**
   * Serves pages straight from the fragments list by position; page titles are always empty
   * strings.
   */
  private class BookCityPagerAdapter extends FragmentStatePagerAdapter {

    public BookCityPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public int getCount() {
      return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
      return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return "";
    }

  }

}

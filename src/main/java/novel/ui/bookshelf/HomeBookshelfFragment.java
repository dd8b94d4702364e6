/*
 * Hosts the shelf and the reading record as two ViewPager pages under a tabbed app bar. Tab taps
 * move the pager through HomeBookshelfTabListener, while CountHolder bus events and the
 * presenter's delayed setCurrentTab move both the tab bar and the pager. refresh forwards to both
 * pages. The fragment registers on RxBus in onAttach and unregisters in onDetach, so bus events
 * reach it only while it is attached.
 */
package novel.ui.bookshelf;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.x.mvp.R;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.appbar.TabAppBarConfig;
import com.x.mvp.appbar.TransAppBarFragment;
import com.x.mvp.base.contract.fragment.MvpFragment;

import java.util.ArrayList;
import java.util.List;

import novel.di.NovelFragmentComponent;
import novel.entity.CountHolder;
import novel.manager.BusEvents;
import novel.ui.book.ReadRecordView;
import novel.ui.dialog.ShelfMenuPopup;
import novel.ui.main.Refreshable;

public class HomeBookshelfFragment extends MvpFragment<HomeBookshelfPresenter> implements Refreshable, BookshelfFragment.ShelfSelectListener {

    TransAppBarFragment appBar;
    TabAppBarConfig appBarBuilder;

    /**
     * Page order is fixed: index 0 is BookshelfFragment and index 1 is ReadRecordView, matching
     * the order of the presenter's two tab titles.
     */
    List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.tabpager)
    ViewPager viewPager;

    TabSelectListener tabListener;


    public HomeBookshelfFragment() {
    }

    @Override
    protected void setupComponent() {
        NovelFragmentComponent fc = (NovelFragmentComponent) getFragmentComponent();
        fc.inject(this);
    }


    public void showShelfMenu() {
        ShelfMenuPopup.show(viewPager);
    }

    @Override
    protected void initView() {
        appBarBuilder = new TabAppBarConfig();
        boolean showBackButton = false;
        // The back button appears only when the arguments carry TitleShowNavigationIcon as true;
        // tapping it posts a refresh-all event through openSettings.
        if (getArguments() != null) {
            showBackButton = getArguments().getBoolean("TitleShowNavigationIcon", false);
        }
        if (showBackButton) {
            appBarBuilder.setLeftLayoutRes(R.layout.toolbar_left_back)
                    .setLeftClickListener(view -> openSettings());
        }
        // createTabEntities also posts the delayed tab selection 300 ms later; by then
        // appBarBuilder and the pager adapter set below are in place.
        appBar = appBarBuilder
                .setTabs(presenter.createTabEntities())
                .setTabSelectListener(new HomeBookshelfTabListener(this))
                .setRightLayoutRes(R.layout.toolbar_menu_icon)
                .setRightClickListener(view -> showShelfMenu())
                .createFragment();
        appBar.setArguments(AppBarFragment.newArguments(1, ""));

        // The app bar is committed into appbar_container, and commit applies the transaction later
        // rather than at once.
        getChildFragmentManager().beginTransaction().replace(R.id.appbar_container, appBar).commit();

        BookshelfFragment shelfFragment = BookshelfFragment.newInstance();

        // The shelf reports selections through onShelfSelected, which forwards them to tabListener
        // if one is set.
        shelfFragment.setListener(this);
        fragments.add(shelfFragment);
        fragments.add(ReadRecordView.newInstance());

        // The child fragment manager ties the pages to this fragment's lifecycle.
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
        viewPager.addOnPageChangeListener(new HomeBookshelfPageChangeListener(this));
    }

    private void openSettings() {
        BusEvents.postRefreshAll();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home_bookshelf;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration here pairs with unregister in onDetach, so onShelfChangeSelected only fires
        // while the fragment is attached.
        RxBus.get().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        tabListener = null;
        RxBus.get().unregister(this);
    }


    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onShelfChangeSelected(CountHolder holder) {
        // The event's count is used as the tab index, so 0 shows the shelf and 1 the reading
        // record; no other value is filtered out here.
        int type = holder.count;
        appBarBuilder.selectTab(type);
        viewPager.setCurrentItem(type);
        selectTab(type);
    }


    @Override
    public void refresh() {
        // Each page is refreshed by its type; a page of neither type is skipped.
        if (isActive() && presenter != null) {
            List<Fragment> list = fragments;
            if (list != null) {
                for (Fragment fragment : list) {
                    if (fragment instanceof BookshelfFragment) {
                        ((BookshelfFragment) fragment).refresh();
                    } else if (fragment instanceof ReadRecordView) {
                        ((ReadRecordView) fragment).refresh();
                    }
                }
            }
        }
    }

    final void selectTab(int index) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
        }
    }

    /**
     * Serves pages straight from fragments, so the count is always that list's size; page titles
     * are empty strings.
     */
    private class TabPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    private void emptyHook() {
    }

    public void setTabListener(TabSelectListener tabListener) {
        this.tabListener = tabListener;
    }

    @Override
    public void onShelfSelected(int index) {
        if (tabListener != null) {
            tabListener.onTabSelected(index);
        }
    }

    public void setCurrentTab(boolean triggerListener, int index) {
        // With false, the call does nothing; with true, both the tab bar and the pager move to
        // index.
        if (!triggerListener) {
            return;
        }
        appBarBuilder.selectTab(index);
        viewPager.setCurrentItem(index);
        selectTab(index);
    }

    public interface TabSelectListener {

        void onTabSelected(int position);
    }

}

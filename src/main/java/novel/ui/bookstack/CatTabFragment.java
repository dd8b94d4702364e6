/*
 * Embeds the three category tag pages (male, female, press) inside a fragment. Its
 * TransAppBarFragment, built by TabAppBarConfig, carries the tabs and a search button. When the
 * TitleShowNavigationIcon argument is true, it also carries a back control that posts a
 * refresh-all bus event. initView builds the app bar and commits it to appbar_container through
 * the child fragment manager, then fills the fragments list before giving the pager its adapter.
 * refresh forwards to every page while the fragment is active.
 */
package novel.ui.bookstack;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.x.mvp.R;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.appbar.TabAppBarConfig;
import com.x.mvp.appbar.TransAppBarFragment;
import com.x.mvp.base.contract.fragment.MvpFragment;

import java.util.ArrayList;
import java.util.List;

import novel.di.NovelFragmentComponent;
import novel.manager.BusEvents;
import novel.ui.main.Refreshable;
import novel.ui.search.SearchActivity;

public class CatTabFragment extends MvpFragment<CatTabFragmentPresenter> implements Refreshable{
    @BindView(R.id.tabpager) ViewPager viewPager;
    TransAppBarFragment appBar;
    TabAppBarConfig appBarBuilder;

    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void setupComponent() {
        ((NovelFragmentComponent) getFragmentComponent()).inject(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_cat_tab;
    }

    private void onBackClick(){
        BusEvents.postRefreshAll();
    }

    @Override
    protected void initView() {

        appBarBuilder = new TabAppBarConfig();
        // Missing arguments count as false, so no back control is added.
        boolean showBackIcon = getArguments() != null
                ? getArguments().getBoolean("TitleShowNavigationIcon", false)
                : false;
        if (showBackIcon) {
            // onBackClick only posts the refresh-all event; it does not pop this fragment.
            appBarBuilder.setRightLayoutRes(R.layout.toolbar_left_back)
                    .setRightClickListener(v -> onBackClick());
        }
        appBar = appBarBuilder.setTabs(presenter.getTabEntities())
                .setTabSelectListener(new CatTabFragmentTabListener(this))
                .setLeftLayoutRes(R.layout.toolbar_menu_search)
                .setLeftClickListener(v -> SearchActivity.startWithQuery(getContext(), null))
                .createFragment();
        appBar.setArguments(AppBarFragment.newArguments(1, ""));
        // The child fragment manager is used because the app bar is nested inside this fragment.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.appbar_container, appBar)
                .commit();

        fragments.add(TagsFragment.newInstance("male"));
        fragments.add(TagsFragment.newInstance("female"));
        fragments.add(TagsFragment.newInstance("press"));

        // The child manager is used again, so the pages belong to this fragment rather than the
        // activity.
        viewPager.setAdapter(new CatTabFragmentPagerAdapter(getChildFragmentManager()));
        viewPager.addOnPageChangeListener(new CatTabFragmentPageListener(this));
    }


    @Override
    public void refresh() {
        // Skips the pass until the fragment is active and its presenter has been injected.
        if (isActive() && presenter != null && fragments != null) {
            // every page added in initView is a TagsFragment
            for (TagsFragment f : (List<TagsFragment>) (List) fragments) {
                f.refresh();
            }
        }
    }


    /**
     * Pages are served from the fragments list filled in initView.
     */
    private class CatTabFragmentPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

        public CatTabFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

}

/*
 * Shows three TagsFragment pages for the "male", "female" and "press" types in a ViewPager with a
 * CommonTabLayout. Above them sits an AppBarFragment whose back icon finishes the activity and
 * whose menu opens search. initView does all setup in one pass from onCreate: the app bar
 * transaction, the pages, the adapter, the tab data, the initial highlight, the tab size, and then
 * the starting page from the stored SEX value. The pager and tab listeners each receive this
 * activity. The starting page is set once, not on every resume.
 */
package novel.ui.bookstack;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.hwangjr.rxbus.RxBus;
import com.x.mvp.R;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.base.view.activity.ActivityView;
import com.x.mvp.utils.PhoneScJudge;

import java.util.ArrayList;
import java.util.List;

import novel.di.NovelActivityComponent;
import novel.ui.search.SearchActivity;
import novel.utils.EventLogger;
import novel.utils.ScreenUtils;

public class CatTabActivity extends ActivityView<CatTabActivityPresenter> {
    @BindView(R.id.tabpager) ViewPager viewPager;
    @BindView(R.id.tablayout) CommonTabLayout tablayout;

    /**
     * Holds the app bar built in initView, which a fragment transaction places in
     * appbar_container.
     */
    AppBarFragment appBar;
    List<Fragment> fragments = new ArrayList<>();


    @Override
    protected void setupComponent() {
        ((NovelActivityComponent) getActivityComponent()).inject(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_bill;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CatTabActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        RxBus.get().register(this);
        initView();
    }



    protected void initView() {
        // Forced visible here, whatever the layout declares.
        tablayout.setVisibility(View.VISIBLE);
        appBar = new AppBarFragment()
                .setBackClickListener(v -> {
                    finish();
                })
                .setBackIcon(R.drawable.ic_back_black)
                .setToolbarBackground(R.color.white)
                .setTitle("")
                .setMenuResource(R.menu.menu_found)
                .setOnMenuItemClickListener(item -> {
                    // Opens search with a null query. Returning false reports the item as not
                    // handled by this listener.
                    SearchActivity.startWithQuery(CatTabActivity.this, null);
                    return false;
                });
        // Arguments must be set before the transaction below attaches the fragment.
        appBar.setArguments(AppBarFragment.newArguments(1, ""));
        // commit only schedules the transaction, so the app bar is added after this call returns
        // rather than on this line.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.appbar_container, appBar)
                .commit();


        fragments.add(TagsFragment.newInstance("male"));
        fragments.add(TagsFragment.newInstance("female"));
        fragments.add(TagsFragment.newInstance("press"));

        // The adapter reads the fragments list, which is filled just above.
        viewPager.setAdapter(new CatTabPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new CatTabPageChangeListener(this));
        // Tab data comes before highlightTab(0), because highlightTab reads title views 0 to 2.
        setTabs(presenter.getTabEntities());
        highlightTab(0);

        // Passes 40% of the screen width and 48dp in pixels. For example, a 1080px-wide screen at
        // 3x density gives 432 and 144.
        PhoneScJudge.SetViewWH(tablayout, (int) (ScreenUtils.getScreenWidth() * 0.4), (int) (ScreenUtils.dpToPx(48.0F)));

        // SEX 1 opens page 0. Any other value, including the default 0 when nothing is stored,
        // opens page 1.
        int sex = EventLogger.getInstance().getInt("SEX", 0);
        if (sex == 1) {
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(1);
        }

        tablayout.setOnTabSelectListener(new CatTabActivityTabListener(this));

    }



    @Override
    public void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    /**
     * The selected title is bold at 18sp and the others are normal at 14sp; backgrounds are not
     * touched. A position outside 0 to 2 leaves the titles as they are.
     */
    final void highlightTab(int position) {
        switch (position) {
            case 0:

                Typeface systemfont = Typeface.defaultFromStyle(Typeface.NORMAL);
                Typeface boldfont = Typeface.defaultFromStyle(Typeface.BOLD);
                tablayout.getTitleView(0).setTypeface(boldfont);
                tablayout.getTitleView(1).setTypeface(systemfont);
                tablayout.getTitleView(2).setTypeface(systemfont);

                tablayout.getTitleView(0).setTextSize(18);
                tablayout.getTitleView(1).setTextSize(14);
                tablayout.getTitleView(2).setTextSize(14);

                break;
            case 1:

                systemfont = Typeface.defaultFromStyle(Typeface.NORMAL);
                boldfont = Typeface.defaultFromStyle(Typeface.BOLD);

                tablayout.getTitleView(0).setTypeface(systemfont);
                tablayout.getTitleView(1).setTypeface(boldfont);
                tablayout.getTitleView(2).setTypeface(systemfont);

                tablayout.getTitleView(0).setTextSize(14);
                tablayout.getTitleView(1).setTextSize(18);
                tablayout.getTitleView(2).setTextSize(14);

                break;
            case 2:

                systemfont = Typeface.defaultFromStyle(Typeface.NORMAL);
                boldfont = Typeface.defaultFromStyle(Typeface.BOLD);
                tablayout.getTitleView(0).setTypeface(systemfont);
                tablayout.getTitleView(1).setTypeface(systemfont);
                tablayout.getTitleView(2).setTypeface(boldfont);

                tablayout.getTitleView(0).setTextSize(14);
                tablayout.getTitleView(1).setTextSize(14);
                tablayout.getTitleView(2).setTextSize(18);

                break;
        }
    }

    public void setTabs(ArrayList<CustomTabEntity> tabs) {
        tablayout.setTabData(tabs);
    }

    /**
     * Serves the prebuilt TagsFragment instances by position, with empty titles.
     */
    private class CatTabPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

        public CatTabPagerAdapter(FragmentManager fm) {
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

/*
 * Shows three ranking pages, built as RankingLstFragment instances for the "male", "female" and
 * "press" types, in a ViewPager paired with a CommonTabLayout whose tab entities come from the
 * presenter. Callers open it with start, or with startWithTabs to preselect an entry inside one
 * page. initView reads those extras, builds the pages, and hands this activity to the pager and
 * tab listeners. The page shown is initialTab, which is derived from the stored SEX value, and
 * placeholderHook reapplies it on every resume. highlightTab restyles the three tab titles, so it
 * can run only after setTabs has given the layout its title views.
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
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.hwangjr.rxbus.RxBus;
import com.x.mvp.R;
import com.x.mvp.base.view.activity.ActivityView;
import com.x.mvp.utils.PhoneScJudge;

import java.util.ArrayList;
import java.util.List;

import novel.di.NovelActivityComponent;
import novel.utils.EventLogger;
import novel.utils.ScreenUtils;

public class BillActivity extends ActivityView<BillActivityPresenter> {
    @BindView(R.id.tabpager) ViewPager viewPager;
    @BindView(R.id.tablayout) CommonTabLayout tablayout;

    /**
     * Page index taken from the SEX preference: 0 when SEX is 1, otherwise 1, which includes the
     * default 0 when nothing is stored. It is still 0 while initView runs, because onCreate
     * assigns it only after initView returns.
     */
    int initialTab;
    List<Fragment> fragments = new ArrayList<>();


    @Override
    protected void setupComponent() {
        ((NovelActivityComponent) getActivityComponent()).inject(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_bill_list;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, BillActivity.class);
        context.startActivity(intent);
    }

    /**
     * topcurrent picks which page (0 male, 1 female, 2 press) receives leftcurrent, and the other
     * two pages get 0. For example, topcurrent 2 with leftcurrent 3 gives the press page 3.
     * topcurrent does not choose the visible page.
     */
    public static void startWithTabs(Context context, int topcurrent, int leftcurrent) {
        Intent intent = new Intent(context, BillActivity.class)
                .putExtra("topcurrent", topcurrent)
                .putExtra("leftcurrent", leftcurrent);
        context.startActivity(intent);
    }

    @OnClick(R.id.rlBackIcon)
    public void onClick(View v) {
        // Only the back icon is bound to this handler, so any other id is ignored.
        if(v.getId() == R.id.rlBackIcon) {
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        RxBus.get().register(this);
        // initView runs before initialTab is assigned below, so its setCurrentItem calls select
        // page 0. The page chosen from the preference first appears when onResume calls
        // placeholderHook.
        initView();
        // set default tab according to userpreference
        int sex = EventLogger.getInstance().getInt("SEX", 0);
        if (sex == 1) {
            initialTab = 0;
        } else {
            initialTab = 1;
        }

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    void initView() {
        // Tab data must be set before highlightTab, because highlightTab reads title views 0 to 2
        // from the layout.
        setTabs(presenter.getTabEntities());
        highlightTab(0);

        // Passes the tab layout with 40% of the screen width and 48dp converted to pixels. For
        // example, a 1080px-wide screen at 3x density gives 432 and 144.
        PhoneScJudge.SetViewWH(tablayout, (int) (ScreenUtils.getScreenWidth() * 0.4), (int) (ScreenUtils.dpToPx(48.0F)));

        // Both extras default to 0 when the activity was opened with start, so the male page then
        // gets leftcurrent 0.
        int topcurrent = getIntent().getIntExtra("topcurrent", 0);

        int leftcurrent = getIntent().getIntExtra("leftcurrent", 0);
        fragments.add(RankingLstFragment.newInstance("male", (topcurrent == 0) ? leftcurrent : 0));
        fragments.add(RankingLstFragment.newInstance("female", (topcurrent == 1) ? leftcurrent : 0));
        fragments.add(RankingLstFragment.newInstance("press", (topcurrent == 2) ? leftcurrent : 0));

        // The adapter serves the instances already in fragments, so the list must be filled before
        // this line.
        viewPager.setAdapter(new BillPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new BillActivityPageChangeListener(this));
        viewPager.setCurrentItem(initialTab);

        placeholderHook();

        // Tab Select listener
        tablayout.setOnTabSelectListener(new BillActivityTabListener(this));
    }

    /**
     * Reselects initialTab. This runs from initView and from every onResume, so returning to this
     * activity moves the pager back to that page, whichever page was open before.
     */
    public void placeholderHook() {
        viewPager.setCurrentItem(initialTab);
    }

    @Override
    public void onResume() {
        super.onResume();
        placeholderHook();
    }

    @Override
    public void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    /**
     * The selected title gets the bold face, 18sp and the shadow background; the other two get the
     * normal face, 16sp and white. A position outside 0 to 2 changes nothing.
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
                tablayout.getTitleView(1).setTextSize(16);
                tablayout.getTitleView(2).setTextSize(16);

                tablayout.getTitleView(0).setBackgroundResource(R.drawable.shadow_bill_scroll_bg);
                tablayout.getTitleView(1).setBackgroundResource(R.color.white);
                tablayout.getTitleView(2).setBackgroundResource(R.color.white);
                break;
            case 1:

                systemfont = Typeface.defaultFromStyle(Typeface.NORMAL);
                boldfont = Typeface.defaultFromStyle(Typeface.BOLD);

                tablayout.getTitleView(0).setTypeface(systemfont);
                tablayout.getTitleView(1).setTypeface(boldfont);
                tablayout.getTitleView(2).setTypeface(systemfont);

                tablayout.getTitleView(0).setTextSize(16);
                tablayout.getTitleView(1).setTextSize(18);
                tablayout.getTitleView(2).setTextSize(16);

                tablayout.getTitleView(0).setBackgroundResource(R.color.white);
                tablayout.getTitleView(1).setBackgroundResource(R.drawable.shadow_bill_scroll_bg);
                tablayout.getTitleView(2).setBackgroundResource(R.color.white);
                break;
            case 2:
                systemfont = Typeface.defaultFromStyle(Typeface.NORMAL);
                boldfont = Typeface.defaultFromStyle(Typeface.BOLD);
                tablayout.getTitleView(0).setTypeface(systemfont);
                tablayout.getTitleView(1).setTypeface(systemfont);
                tablayout.getTitleView(2).setTypeface(boldfont);

                tablayout.getTitleView(0).setTextSize(16);
                tablayout.getTitleView(1).setTextSize(16);
                tablayout.getTitleView(2).setTextSize(18);

                tablayout.getTitleView(0).setBackgroundResource(R.color.white);
                tablayout.getTitleView(1).setBackgroundResource(R.color.white);
                tablayout.getTitleView(2).setBackgroundResource(R.drawable.shadow_bill_scroll_bg);
                break;
        }
    }

    public void setTabs(ArrayList<CustomTabEntity> tabs) {
        tablayout.setTabData(tabs);
    }

    /**
     * Pages come from the fragments list built in initView. Titles are empty because the tab text
     * comes from the entities given to the CommonTabLayout.
     */
    private class BillPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

        public BillPagerAdapter(FragmentManager fm) {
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

        /**
         * Returns the prebuilt instance rather than creating a new one, so position must lie
         * within 0 to fragments.size() - 1.
         */
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

}

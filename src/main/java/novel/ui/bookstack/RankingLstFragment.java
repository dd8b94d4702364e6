/*
 * Shows a ranking screen as a vertical list of range titles next to a pager that holds one
 * BookLstFragment per range. onCreate restores the selected position and reads leftcurrent from
 * the arguments. initView then sets up the list and calls loadRanges, which reads a RangeList from
 * the arguments, builds the child pages and wires the list, the pager and their listeners. The
 * shared position field decides both which page is shown first and which row RangeHolder draws as
 * checked. onResume and refresh ask the presenter to fetch the ranking list.
 */
package novel.ui.bookstack;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.x.mvp.R;
import com.x.mvp.base.contract.fragment.MvpFragment;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.mvp.base.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import novel.di.NovelFragmentComponent;
import novel.ui.book.BookLstFragment;
import novel.ui.main.Refreshable;

import service.entity.RangeList;

public class RankingLstFragment extends MvpFragment<RankingLstPresenter> implements Refreshable {
    public final static String KEY_POSITION = "key_position";

    @BindView(R.id.tablayout)
    RecyclerView tabLayout;

    @BindView(R.id.tabpager)
    ViewPager tabPager;

    /**
     * One child page per range, in the same order as ranges, so a list row and a pager page with
     * the same index show the same range.
     */
    List<Fragment> fragments = new ArrayList();

    /**
     * Index of the selected range. It is 0 unless it is restored or matched, and RangeHolder
     * compares it with each row's position when binding.
     */
    int position = 0;

    RangeAdapter adapter;

    List<RangeList.Range> ranges;

    public static RankingLstFragment newInstance(String rangeType) {
        RankingLstFragment fragment = new RankingLstFragment();
        Bundle args = new Bundle();
        args.putString("range_type", rangeType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Also stores leftcurrent, a range id that loadRanges later matches against Range._id to pick
     * the starting tab.
     */
    public static RankingLstFragment newInstance(String rangeType, int leftCurrent) {
        RankingLstFragment fragment = new RankingLstFragment();
        Bundle args = new Bundle();
        args.putString("range_type", rangeType);
        args.putInt("leftcurrent", leftCurrent);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupComponent() {
        NovelFragmentComponent component = (NovelFragmentComponent) getComponent();
        component.inject(this);
    }

    /**
     * Created once and then reused, so the click listener is attached only on the first call;
     * tabLayout must already be bound by then.
     */
    protected BaseRecyclerAdapter getAdapter() {
        if (adapter == null) {
            adapter = new RangeAdapter(tabLayout);
            adapter.setOnItemClickListener(new RankingTabClickListener(this));
        }
        return adapter;
    }

    public void initRecycler() {
        tabLayout.setLayoutManager(new LinearLayoutManager(this.getContext()));
        tabLayout.setAdapter(getAdapter());
    }

    int leftCurrent;

    public void loadRanges() {

        // If this entry is missing, the method returns, leaving the fragment without ranges, pages
        // or list rows.
        RangeList rangeList = (RangeList) this.getArguments().getSerializable("range_tAB");
        if (rangeList == null) {
            return;
        }

        List<RangeList.Range> ranges = rangeList.ranges;
        this.ranges = ranges;
        fragments.clear();
        addFragments(ranges);
        // Keeps up to five pages on each side of the current page alive instead of recreating
        // them.
        tabPager.setOffscreenPageLimit(5);
        getAdapter().setItems(ranges);
        tabPager.addOnPageChangeListener(new RankingPageChangeListener(this));
        tabPager.setAdapter(new RangePagerAdapter(getChildFragmentManager()));


        // Select the tab whose range id matches the one passed in the arguments.
        if (leftCurrent != 0) {
            // The match compares strings, so leftcurrent 12 selects the range whose _id is "12".
            // If several ranges match, the last one wins; if none match, position keeps its
            // earlier value.
            for (int i = 0; i < ranges.size(); i++) {
                if (ranges.get(i)._id.equals(String.valueOf(leftCurrent))) {
                    position = i;
                }
            }

            // Reset so that a later call to loadRanges keeps the current position instead of
            // jumping back to the preset range.
            leftCurrent = 0;
        }

        // Both views are moved to the same index, so the list and the pager start in step.
        tabLayout.scrollToPosition(position);
        tabPager.setCurrentItem(position);
    }

    @Override
    protected void initView() {
        initRecycler();
        loadRanges();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_range;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored state overrides the default 0: for example, after rotation while on the third
        // range, position comes back as 2.
        position = savedInstanceState == null ? 0 : savedInstanceState.getInt(KEY_POSITION, 0);
        // getArguments() is used directly here, so the fragment must be created through one of the
        // newInstance methods.
        leftCurrent = this.getArguments().getInt("leftcurrent", 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.fetchRankingList();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_POSITION, this.position);
    }

    @Override
    public void refresh() {
        // Skips the fetch while the fragment is inactive, has no view or has no presenter yet.
        if (isActive() && getView() != null && presenter != null) {
            presenter.fetchRankingList();
        }

    }

    void addFragments(List<RangeList.Range> ranges) {
        for (int i = 0; i < ranges.size(); i++) {
            this.fragments.add(BookLstFragment.newRangeInstance(ranges.get(i)._id, ranges.get(i).is_show_hot));
        }
    }

    /**
     * Reads fragments and ranges from the enclosing fragment on every call, so page count and
     * titles follow whatever loadRanges last stored.
     */
    private class RangePagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {


        public RangePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return RankingLstFragment.this.fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return RankingLstFragment.this.ranges.get(position).title;
        }

    }

    class RangeAdapter extends BaseRecyclerAdapter<RangeList.Range, RangeHolder> {

        public RangeAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_renge;
        }

        @Override
        protected RangeHolder createViewHolder(View view, int viewType) {
            return new RangeHolder(view);
        }

        @Override
        protected void bindViewHolder(RangeHolder holder, int position, int viewType, boolean inflated) {
            holder.bind(getItems().get(position), position);
        }

        @Override
        protected int getViewType(int position) {
            return 0;
        }
    }

    class RangeHolder extends BaseViewHolder<RangeList.Range> {
        @BindView(R.id.name)
        CheckBox name;
        @BindView(R.id.viewRed)
        ImageView viewRed;

        public RangeHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(RangeList.Range data) {
            name.setText(data.title);
        }

        @Override
        public void bind(RangeList.Range data, int position) {

            // Titles longer than five characters are cut, so "ABCDEFGH" shows as "ABCDE", while a
            // title of five characters or fewer is kept whole.
            String title = data.title.length() > 5 ? data.title.substring(0, 5) : data.title;
            name.setText(title);

            // Only the row at the fragment's position is checked with its red marker shown; every
            // other row is unchecked and its marker is removed from layout.
            if (position == RankingLstFragment.this.position) {
                name.setChecked(true);
                viewRed.setVisibility(View.VISIBLE);
            } else {
                name.setChecked(false);
                viewRed.setVisibility(View.GONE);
            }
        }

    }
}

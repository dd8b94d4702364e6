/*
 * Shows caller-built views as a swipeable banner with one indicator dot per page, optional
 * autoplay and optional wrap-around. The page list, position, drag flag, handler and timing fields
 * are package-private and shared with AutoScrollTask, AutoScrollHandler and ItemClickWrapper,
 * which read and drive them. onCreateView must run before setData, setScrollable and the indicator
 * methods, which use the views it finds. It must also run before setAutoPlay, which needs the
 * handler it creates. In infinite mode, pager page 0 stands for the last real page and the final
 * page stands for the first, and the fragment jumps off them when a scroll settles.
 */
package com.x.mvp.widget.cycleview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.x.mvp.R;
import com.x.mvp.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class CycleFragment extends Fragment implements ViewPager.OnPageChangeListener {

    public static final int STYLE_SCALE = 1;
    public static final int STYLE_DEFAULT = 0;

    private FrameLayout contentLayout;
    private View rootView;
    private BaseViewPager lockedPager;
    private LinearLayout indicatorLayout;
    private CycleAdapter adapter;
    private ImageView[] indicators;
    /**
     * Kept so that a style set before onCreateView is applied there.
     */
    private int pageStyle = STYLE_DEFAULT;

    List<View> views = new ArrayList<>();
    ItemClickListener itemClickListener;
    /**
     * Raw list whose elements go to ItemClickListener; in infinite mode item i matches pager page
     * i + 1.
     */
    List items;
    int intervalMs = 7000;
    /**
     * Pager index of the selected page; in infinite mode onPageSelected rewrites an end-copy index
     * to its matching real page.
     */
    int currentPosition = 0;
    /**
     * True from the start of a drag until the scroll settles or goes idle; AutoScrollHandler skips
     * advancing while it is set.
     */
    boolean dragging = false;
    ContextHandler handler;
    boolean infinite = false;
    boolean autoPlay = false;
    /**
     * Time of the last autoplay scroll or idle settle, which AutoScrollTask compares against.
     */
    long lastScrollTime = 0;
    int MSG_SCROLL_NEXT = 100;
    int MSG_CHECK_SCROLL = 101;
    final Runnable autoScrollTask = new AutoScrollTask(this);
    BaseViewPager viewPager;

    public void setPageStyle(int style) {
        this.pageStyle = style;

        if (this.viewPager != null) {
            if (style == STYLE_SCALE) {

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
                int[] sizes = DensityUtil.getScreenWidthAndHeight(getContext());
                // The pager takes 80% of the screen width with a 10% margin on each side: a 1080
                // px screen gives width 864 and margins of 108. The cast assumes the pager sits in
                // a RelativeLayout.
                layoutParams.width = (int) (0.8 * sizes[0]);
                layoutParams.leftMargin = layoutParams.rightMargin = (int) (sizes[0] * 0.1);
                layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.padding_tiny);
                layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.padding_medium);
                viewPager.setLayoutParams(layoutParams);

                viewPager.setPageTransformer(true, new ScalePageTransformer());
            } else {

                viewPager.setPageTransformer(true, null);
            }
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public BaseViewPager getViewPager()
    {
        return viewPager;
    }

    public void hideContent()
    {
        contentLayout.setVisibility(View.GONE);
    }

    public boolean isInfinite() {
        return infinite;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void notifyDataChanged() {
        // The adapter reports POSITION_NONE, so each notify rebuilds every page.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void fillParent() {
        // Needs the fragment's view to exist already.
        getView().getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        notifyDataChanged();
    }

    public void layoutIndicatorBelow() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.viewPager);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        indicatorLayout.setLayoutParams(layoutParams);
    }

    public void layoutIndicatorAtBottom() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        indicatorLayout.setLayoutParams(layoutParams);
    }

    public void setIntervalMs(int intervalMs) {
        this.intervalMs = intervalMs;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so a recreated view reuses the same hierarchy and only one
        // handler is ever made.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.view_cycle_viewpager_contet, container, false);
            indicatorLayout = rootView.findViewById(R.id.layout_viewpager_indicator);
            contentLayout = rootView.findViewById(R.id.layout_viewager_content);
            viewPager = rootView.findViewById(R.id.viewPager);
            setPageStyle(pageStyle);
            // The handler binds to the thread running onCreateView, so autoplay messages are
            // handled on that thread.
            handler = new AutoScrollHandler(this, getActivity());
        }
        return rootView;
    }

    public void setIndicatorVisible(boolean visible) {
        if (visible) {
            indicatorLayout.setVisibility(View.VISIBLE);
        } else {
            indicatorLayout.setVisibility(View.GONE);
        }
    }

    public void setData(List<View> views, List items, ItemClickListener itemClickListener) {
        setData(views, items, itemClickListener, 0);
    }

    public void setScrollable(boolean scrollable)
    {
        viewPager.setScrollable(scrollable);
    }

    private void updateIndicator(int position) {

        for (int i = 0; i < indicators.length; i++) {
            indicators[i].setBackgroundResource(R.mipmap.tag_ind_norm);
        }
        // A position past the last dot leaves every dot unselected.
        if (indicators.length > position) {
            indicators[position].setBackgroundResource(R.mipmap.tag_ind_sel);
        }
    }

    public void setData(List<View> views, List items, ItemClickListener itemClickListener, int
            currentItem) {
        this.itemClickListener = itemClickListener;
        this.items = items;

        // The caller's views are copied into the fragment's own list, which the adapter and
        // autoplay read.
        this.views.clear();
        // An empty list hides the content and returns before the indicators and adapter are
        // rebuilt.
        if (views.size() == 0) {
            contentLayout.setVisibility(View.GONE);
            return;
        }
        contentLayout.setVisibility(View.VISIBLE);
        for (View view : views) {

            this.views.add(view);
        }
        int count = views.size();
        indicators = new ImageView[count];
        // Infinite mode needs at least two views, because the two end copies get no dot: 5 views
        // give 3 dots.
        if (infinite) {
            indicators = new ImageView[count - 2];
        }
        indicatorLayout.removeAllViews();
        for (int i = 0; i < indicators.length; i++) {
            View indicatorView = LayoutInflater.from(getActivity()).inflate(R.layout.view_cycle_viewpager_indicator, null);
            indicators[i] = indicatorView.findViewById(R.id.image_indicator);
            indicatorLayout.addView(indicatorView);
        }
        adapter = new CycleAdapter();

        updateIndicator(0);
        viewPager.setOffscreenPageLimit(3);
        viewPager.setOnPageChangeListener(this);
        viewPager.setAdapter(adapter);
        // An out-of-range start falls back to 0 before the infinite shift, so in infinite mode 0
        // means the first real page, pager page 1.
        if (currentItem < 0 || currentItem >= views.size()) {
            currentItem = 0;
        }
        if (infinite) {
            currentItem = currentItem + 1;
        }
        viewPager.setCurrentItem(currentItem);

    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (autoPlay && handler != null) {
            // Calling this twice posts two ticks; the first message handled removes pending ticks
            // and posts one, so they collapse. Turning autoplay off posts nothing, and the pending
            // tick then sees the flag and ends the loop.
            handler.postDelayed(autoScrollTask, intervalMs);
        }
    }

    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // With wrap-around and 5 views, count is 4: selecting page 0 maps to page 3, page 4 maps
        // to page 1, and the dot index is currentPosition minus 1.
        int count = views.size() - 1;
        currentPosition = position;
        if (infinite) {
            if (position == 0) {
                currentPosition = count - 1;
            } else if (position == count) {
                currentPosition = 1;
            }
            position = currentPosition - 1;
        }
        updateIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

        // Autoplay makes no page change while a drag holds.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            dragging = true;

            return;
        }
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            if (lockedPager != null) {
                lockedPager.setScrollable(true);
            }

            lastScrollTime = System.currentTimeMillis();
            // Without wrap-around this reselects the current page; with it, the pager jumps from
            // an end copy to its real page without animation.
            viewPager.setCurrentItem(currentPosition, false);
        }
        dragging = false;
    }

    class CycleAdapter extends PagerAdapter {

        // lets click listeners outside this class reach the fragment
        final CycleFragment fragment = CycleFragment.this;

        private CycleAdapter() {
        }

        @Override
        public int getCount() {

            return views.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Each page is the caller's own view, added directly, so the views must be distinct
            // and not attached elsewhere.
            View view = views.get(position);
            if (itemClickListener != null) {
                view.setOnClickListener(new ItemClickWrapper(this));
            }
            container.addView(view);

            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

    }

    /**
     * The given pager stays unable to scroll until this pager next reaches the idle state.
     */
    public void lockScroll(BaseViewPager viewPager) {
        if (viewPager != null) {
            viewPager.setScrollable(false);
            lockedPager = viewPager;
        }
    }

    public interface ItemClickListener {
        /**
         * The first argument receives an element of items, not an index.
         */
        public void onItemClick(Object position, int viewPagerPosition, View view);
    }
}

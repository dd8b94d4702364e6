/*
 * Frame layout that shows hot-site entries in a grid. setup inflates the grid and its adapter,
 * starts a background thread running HotSiteLoadTask, and applies the dark theme when night mode
 * is on. New data comes in through setHotSites, which stores it in hotSites and posts a
 * HotSiteLayoutRunnable to the handler 100 ms later. getHotSiteFromDB reads every entry from the
 * hot-site DAO.
 */
package com.xp.browser.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.xp.browser.R;
import com.xp.browser.db.DaoManager;
import com.xp.browser.model.data.SortableAppInfo;
import com.xp.browser.view.adapter.HotsiteAdapter;
import com.xp.browser.widget.HotSiteGridView;
import com.xp.browser.widget.PopupMenuController;

import java.util.List;

/**
 * 网址导航(hotsite)布局
 */
public class HotSiteLayout extends LYFrameLayout {
    private HotSiteGridView gridView;
    private Context context;
    HotsiteAdapter adapter;
    /**
     * Created during construction, so it posts to that thread's looper.
     */
    private Handler handler = new Handler();
    /**
     * The first non-null list is kept by reference; later lists are copied into it.
     */
    List<SortableAppInfo> hotSites;

    public HotSiteLayout(Context context) {
        super(context);
        setup(context);
    }

    public HotSiteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    private void setup(Context context) {
        this.context = context;
        // initView must run first, because changeTheme uses gridView and adapter.
        initView();
        loadHotSitesAsync();
        if (isNightMode()) {
            changeTheme();
        }
    }

    /**
     * 在后台线程加载网址导航的数据
     */
    private void loadHotSitesAsync() {
        HotSiteLoadTask loader = new HotSiteLoadTask(HotSiteLayout.this);
        Thread thread = new Thread(loader);
        thread.start();
    }

    public void setHotSites(List<SortableAppInfo> data) {
        if (data == null) {
            return;
        }

        if (hotSites == null) {
            hotSites = data;
        } else {
            hotSites.clear();
            hotSites.addAll(data);
        }

        scheduleRefresh();

    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent; only the grid is added to this layout, at full width and
        // wrap-content height.
        View v = inflater.inflate(R.layout.hotsite, null);
        gridView = v.findViewById(R.id.hotsite);
        PopupMenuController pmc = gridView.getPopupMenuHepler();
        adapter = new HotsiteAdapter(context, pmc);
        gridView.setAdapter(adapter);
        addView(gridView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
    }

    /**
     * 延时100ms刷新
     */
    final void scheduleRefresh() {
        HotSiteLayoutRunnable runnable = new HotSiteLayoutRunnable(HotSiteLayout.this);
        // Each call posts a new runnable and none are removed, so three quick calls queue three
        // refreshes.
        handler.postDelayed(runnable, 100);
    }

    public void refreshAdapter() {
        if (adapter != null) {
            adapter.refreshIfNeeded();
        }
    }

    @Override
    public void changeTheme() {
        // Padding is saved first because setting a background drawable can replace the view's
        // padding with the drawable's own; it is restored right after.
        int pleft = gridView.getPaddingLeft(), ptop = gridView.getPaddingTop();
        int pright = gridView.getPaddingRight(), pbottom = gridView.getPaddingBottom();

        gridView.setBackgroundResource(isNightMode() ? R.drawable.hotsite_bg_dark : R.drawable.hotsite_bg);
        gridView.setPadding(pleft, ptop, pright, pbottom);

        adapter.notifyDataSetChanged();
    }

    final List<SortableAppInfo> getHotSiteFromDB() {
        // Runs the query on the calling thread.
        return DaoManager.getInstance(context).getHotSiteDao().queryAll();
    }
}

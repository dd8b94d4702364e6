/*
 * A frame layout that hosts a website grid. Both constructors inflate the grid, attach a
 * WebSiteAdapter and run a WebSiteLoadRunnable on a new thread. When night mode is on they also
 * apply the theme. setSites replaces the list in place and posts a WebSiteRefreshRunnable to a
 * Handler. refreshAdapter notifies the adapter, and getWebSiteFromDB queries the website table on
 * the calling thread.
 */
package com.xp.browser.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.xp.browser.R;
import com.xp.browser.db.DaoManager;
import com.xp.browser.model.data.NewsChannel;
import com.xp.browser.view.adapter.WebSiteAdapter;
import com.xp.browser.widget.PopupMenuController;
import com.xp.browser.widget.WebSiteGridView;

import java.util.List;

public class WebSiteLayout extends LYFrameLayout {

	private WebSiteGridView gridView;
	WebSiteAdapter siteAdapter;
	List<NewsChannel> sites;
	private Context context;
	/**
	 * Handler() binds to the looper of the constructing thread, so posted refresh tasks run there.
	 */
	private Handler handler = new Handler();

	public WebSiteLayout(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		initGridView();
		// Loading runs on another thread while construction continues, so the grid may show no
		// sites at first.
		loadSitesInBackground();
		
		if (isNightMode()) {
			changeTheme();
		}
	}

	public WebSiteLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	/**
	 * 初始化gridview
	 */
	private void initGridView() {
		// Inflated without a parent. addView below supplies match_parent width and wrap_content
		// height.
		gridView = (WebSiteGridView) LayoutInflater.from(context).inflate(R.layout.website, null);
		PopupMenuController popupMenuHelper = gridView.getPopupMenuHepler();

		siteAdapter = new WebSiteAdapter(context, popupMenuHelper);
		gridView.setAdapter(siteAdapter);
		addView(gridView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Clears and refills the existing list object, then posts a refresh instead of notifying the
	 * adapter directly, so the adapter update runs on the handler's thread.
	 */
	public void setSites(final List<NewsChannel> sites) {
		this.sites.clear();
		this.sites.addAll(sites);
		postSitesRefresh();
	}

	final void postSitesRefresh() {
		Runnable refreshTask = new WebSiteRefreshRunnable(this);
		handler.post(refreshTask);
	}


	final List<NewsChannel> getWebSiteFromDB() {
		return DaoManager.getInstance(context).getWebsiteDao().queryAll();
	}

	/**
	 * Asks the adapter to refresh; the sites list itself is left as it is.
	 */
	public void clearSites() {
		siteAdapter.refresh();
	}
	
	@Override
	public void changeTheme() {
	}
	
	/**
	 * 重新设置gridview的padding
	 */
	private void reapplyGridPadding() {
		int paddingLeft = this.gridView.getPaddingLeft();
		int paddingTop = this.gridView.getPaddingTop();
		int paddingRight = this.gridView.getPaddingRight();
		int paddingBottom = this.gridView.getPaddingBottom();
		this.gridView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
	}
	
	/**
	 * notifyDataSetChanged must be called on the UI thread; callers on other threads can go
	 * through postSitesRefresh.
	 */
	final void refreshAdapter() {
		this.siteAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Each call starts a new, unpooled thread.
	 */
	private void loadSitesInBackground() {
		WebSiteLoadRunnable loadTask = new WebSiteLoadRunnable(this);
		new Thread(loadTask).start();
	}
	
}

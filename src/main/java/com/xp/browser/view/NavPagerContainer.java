/*
 * Builds and holds the navigation page. createView inflates the content layout once, creates the
 * hot-site panel and attaches the news view supplied by NewsManager; that view's title and channel
 * container become toolBarView and streamView. Scroll observers for the main pager and the news
 * stream are registered in the constructor and removed in onDestroy. StreamScrollObserver reads
 * toolBarView, streamView and statusBarHeight from here to move the stream. createView must run
 * before changeTheme, onDestroy or handleActivityResult, since these use the views it builds.
 */
package com.xp.browser.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.xp.browser.R;
import com.xp.browser.controller.ThemeAware;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.controller.services.NewsManager;
import com.xp.browser.controller.services.NewsView;
import com.xp.browser.utils.SettingsStore;
import com.xp.browser.viewobserver.MainViewPagerChangedObservable;
import com.xp.browser.viewobserver.ProcessViewChangedObserver;
import com.xp.browser.viewobserver.StreamViewChangedObservable;
import com.xp.browser.viewobserver.ViewChangedObservableManager;
import com.xp.browser.widget.MainViewPager;

/**
 * 导航页容器
 */

public class NavPagerContainer implements ThemeAware {

	private final String TAG = "NavPagerContainer";

	/**
	 * Pixel height of the status bar, recomputed on each createView call.
	 */
	int statusBarHeight;

	public ViewGroup contentView;

	private Activity activity;

	private HotSiteCenterPanel topContainer;

	View toolBarView;
	View streamView;

	/**
	 * 资讯view接口集合
	 */
	NewsView controller;

	/**
	 * 增加层级间切换的监听
	 */
	private MainViewPager.OnStreamToggledListener streamToggleListener = new StreamToggleListener(this);

	/**
	 * Registration happens at construction, before createView has built any view.
	 */
	public NavPagerContainer() {
		registerObservers();
	}

	public HotSiteCenterPanel getTopContainer() {
		return topContainer;
	}

	/**
	 * Looks up the platform status_bar_height dimension by name. When no positive id is found it
	 * falls back to 21 * 3 = 63 pixels. activity must already be set.
	 */
	private int getStatusBarHeight() {
		int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resId > 0) {
			return activity.getResources().getDimensionPixelSize(resId);
		}
		return 21 * 3;
	}

	/**
	 * 监听MainViewPager滑动状态
	 */
	private ProcessViewChangedObserver mainPagerObserver = new NavPagerScrollObserver(this);

	/**
	 * 资讯容器view上滑时，监听层级上的滑动
	 */
	private ProcessViewChangedObserver streamObserver =new StreamScrollObserver(this);

	private ViewPager.OnPageChangeListener pagerListener =new NavPageChangeListener(this);

	public void registerObservers(){
		ViewChangedObservableManager.getInstance(MainViewPagerChangedObservable.class).addObserver(mainPagerObserver);//监听滑动位移变化
		ViewChangedObservableManager.getInstance(StreamViewChangedObservable.class).addObserver(streamObserver);
	}

	public void bindPager(MainViewPager pager) {
		if (pager != null) {
			pager.setStreamToggledListener(streamToggleListener);
		}
	}

	public void setStreamVisible(boolean show) {
	}

	public void hideStream() {
	}

	/**
	 * 获取资讯列表展示状态
	 */
	public boolean isStreamShown() {
		// The stream counts as shown once the news view reports that it has loaded.
		if (controller != null) {
			return controller.isLoaded();
		}
		return false;
	}

	public boolean isLoadingLocation() {

		return false;
	}

	public void setSearchVisible(boolean show) {
	}

	public void onLocationUpdate(BDLocation location, String province, String city, String district) {
	}

	/**
	 * Requires the news view created by attachFragment, because results are passed straight to it.
	 */
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		controller.onActivityResult(requestCode, resultCode, data);
	}

	public void pauseStream() {
		if (controller != null) {
			controller.refreshNewsList();
		}
	}

	public void resumeStream() {
		if (controller != null) {
			controller.resetNewsListView();
		}
	}

	/**
	 * Removes the same two observer instances registered in the constructor. It then calls
	 * onDestroy on the search layout and unregisterObservers on the hot-site panel.
	 */
	public void onDestroy() {
		ViewChangedObservableManager.getInstance(MainViewPagerChangedObservable.class).removeObserver(mainPagerObserver);
		ViewChangedObservableManager.getInstance(StreamViewChangedObservable.class).removeObserver(streamObserver);
		((SearchLayout) contentView.findViewById(R.id.search_layout)).onDestroy();
		topContainer.unregisterObservers();
	}

	@Override
	public void changeTheme() {

		topContainer.applyTheme();
		controller.changeTheme();

		// 背景色
		int day_bg = getColorRes(R.color.white);
		// Night mode uses the dark page color; day mode uses white.
		int normal_bg = isNightMode() ? getColorRes(R.color.nomal_page_bg_dark) : day_bg;
		contentView.setBackgroundColor(normal_bg);
	}

	public void refreshStream(boolean idiomChanged) {
		SettingsStore.isNightMode();
	}

	/**
	 * NovelQuick 显示
	 * @param show
	 */
	public void setTopContainerEnabled(boolean show) {
		if (topContainer != null) {
			topContainer.setNovelQuickVisible(show);
		}
	}

	/**
	 * Only the first call inflates the layout, binds ButterKnife fields, creates the hot-site
	 * panel and attaches the news view. Later calls return the same view but still update activity
	 * and statusBarHeight.
	 */
	public View createView(Context context, FragmentActivity activity) {
		this.activity = activity;
		statusBarHeight = getStatusBarHeight();
		if (contentView == null) {
			contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_main_pager_stream, null);
			ButterKnife.bind(this, contentView);
			topContainer = new HotSiteCenterPanel(contentView, context);
			attachFragment(activity);
		}
		return contentView;
	}

	/**
	 * 载入新闻view接口集合 资讯流（Stream）
	 * 
	 * @param activity
	 */
	public void attachFragment(FragmentActivity activity) {
		// The news view's root is appended as the last child of contentView.
		controller = NewsManager.getInstance().createNewsView(activity);
		contentView.addView(controller.asView());
		toolBarView = controller.getChannelTitleView();
		streamView = controller.getChannelContainer();
	}
	

	private int getColorRes(int resId) {
		return activity.getResources().getColor(resId);
	}

	private boolean isNightMode() {
		return ThemeManager.getInstance().isNightMode();
	}
	
}

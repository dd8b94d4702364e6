/*
 * Pre-draw listener that waits until the search layout has a height and the hot-site panel has
 * recorded its center height. It then removes itself, resets the top container layout and replays
 * a main-pager scroll so the observers place their views.
 */
package com.xp.browser.view;

import android.view.ViewTreeObserver;

import com.xp.browser.utils.Logger;
import com.xp.browser.viewobserver.MainViewPagerChangedObservable;
import com.xp.browser.viewobserver.ViewChangedObservableManager;

/**
 * 定义一个预绘制监听器
 * 布局完成后重置顶部区域布局，并触发一次滑动回调
 * */
class NavPagerTopPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final NavPagerTopContainer container;
	
	NavPagerTopPreDrawListener(NavPagerTopContainer container) {
		this.container = container;
	}
	
	@Override
	public boolean onPreDraw() {
		Logger.debug("NavPagerTopContainer", "mStreamViewChangedObserver onPreDraw");
		int height = container.searchLayout.getHeight();
		Logger.debug("NavPagerTopContainer", "mStreamViewChangedObserver height == " + height);
		Logger.debug("NavPagerTopContainer", "mStreamViewChangedObserver hotsiteLayoutHeight == " + HotSiteCenterPanel.centerHeight);
		//判断资讯流和HotsiteCenterPanel已完成布局后才开始处理
		boolean preDrawFinished =( height > 0 && HotSiteCenterPanel.centerHeight > 0) ;
		// Until both heights are positive, the listener stays registered and checks again before
		// each draw.
		if(preDrawFinished){
			container.searchLayout.getViewTreeObserver().removeOnPreDrawListener(this);
			
			container.resetLayout();
			//重新触发MainViewPagerChangedObservable.onPageScrolled，使各元素位置正确
			MainViewPagerChangedObservable observable = ViewChangedObservableManager.getInstance(MainViewPagerChangedObservable.class);	
			// Sends two scroll events at page 0, offset 0.1 and then 0, so the observers run and
			// end at the resting position of the first page.
			observable.onPageScrolled(0,0.1f, 0);
			observable.onPageScrolled(0,0f, 0);
		}
		// Returning true lets the current draw go ahead either way.
		return true;
	}
}

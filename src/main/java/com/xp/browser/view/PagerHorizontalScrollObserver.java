/*
 * Observer that shifts the top layout and its overlay left by progress times the screen width. At
 * progress 0.5 on a 1080-pixel-wide screen, both end up at x = -540.
 */
package com.xp.browser.view;

import com.hp.news.sdk.utils.DeviceUtil;
import com.xp.browser.viewobserver.ProcessViewChangedObserver;

/**
 * MainViewPager左右滑动时顶部布局位置修改
 *
 * */
class PagerHorizontalScrollObserver extends ProcessViewChangedObserver {

	final NavPagerTopContainer container;

	PagerHorizontalScrollObserver(NavPagerTopContainer container) {
		this.container = container;
	}

	/**
	 * 当前位置随滑动变化
	 * @param process
	 */

	@Override
	public void doProcess(float process) {

		System.out.println("tmorgan marginTop2:"+ container.inputMarginTop);
		container.topLayout.setX(-DeviceUtil.getScreenWidth() * process);
		container.topOverlay.setX(-DeviceUtil.getScreenWidth() *  process);
	}

}

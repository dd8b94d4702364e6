/*
 * Observer that slides, shrinks and fades the search area as the main pager scrolls. Progress
 * outside 0 to 1 is ignored.
 */
package com.xp.browser.view;

import android.view.ViewGroup;

import com.xp.browser.viewobserver.ProcessViewChangedObserver;

/**
 * SearchLayout监听MainViewPager滑动状态，随着MainViewPager的滑动，SearchLayout状态不同
 * */
class SearchPagerScrollObserver extends ProcessViewChangedObserver {
	final NavPagerTopContainer container;
	
	SearchPagerScrollObserver(NavPagerTopContainer container) {
		this.container = container;
	}
	
	@Override
	public void doProcess(float process) {
		
		if (process < 0 || process > 1)
			return;

		// Distance the search layout slides up at full progress: its height minus the toolbar
		// height and both top margins.
		float needShrinkHeight = (container.searchLayout.getHeight() - NavPagerTopContainer.searchLayoutToolbarHeight - container.marginTop - container.inputMarginTop);
		container.searchLayout.setY(-process * needShrinkHeight);
		
		final ViewGroup.LayoutParams params = container.topLayout.getLayoutParams();
        // The top layout loses two thirds of that distance, scaled by progress. For example, base
        // 600, shrink 300 and progress 0.5 give 600 - 100 = 500.
        final int searchLayoutHeight = (int) (NavPagerTopContainer.searchLayoutAndHotsiteLayoutHeight - (needShrinkHeight*process*2/3));
        params.height = searchLayoutHeight;
        container.topLayout.setLayoutParams(params);

		// The search root fades out while the white background fades in by the same amount.
		container.mSearchRootView.setAlpha(1-process);
		container.mWhite_bg.setAlpha(process);
		
		// 进度超过0.8时根视图不可点击
		if(process == 1 || process > 0.8) {
			container.mSearchLayout.setRootViewClickAble(false);
		} else {
			container.mSearchLayout.setRootViewClickAble(true);
		}
	}

}

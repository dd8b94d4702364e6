/*
 * Touch listener that BrowserTopBarShowManager installs on the web view to turn touch events into
 * startDrag and endDrag calls. It returns false for every event, so the web view keeps scrolling
 * and clicking normally.
 */
package com.xp.browser.view;

import android.view.MotionEvent;
import android.view.View;

import com.xp.browser.controller.BrowserController;
import com.xp.browser.utils.SettingsStore;
import com.xp.browser.utils.Logger;

class TopBarTouchListener implements View.OnTouchListener {

	final BrowserTopBarShowManager topBar;
	
	TopBarTouchListener(BrowserTopBarShowManager topBar) {
		this.topBar = topBar;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		// Nothing is tracked in full-screen mode or on the navigation tab.
		if(SettingsStore.isFullScreen()){
			return false;
		}
		if (BrowserController.getInstance().isNavigationTab()) {
			return false;
		}
		// 多指触摸时结束拖拽
		if (ev.getPointerCount() > 1) {
			topBar.endDrag();
		}
		switch (ev.getAction() ) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				topBar.endDrag();
				break;
			case MotionEvent.ACTION_DOWN:
				topBar.startDrag(ev);
				break;
			case MotionEvent.ACTION_MOVE:
				topBar.onMove(ev);
				return false;
			default:
				Logger.debug("BrowserTopBarShowManager", "onclick default case ");
		}
		return false;
	}

}

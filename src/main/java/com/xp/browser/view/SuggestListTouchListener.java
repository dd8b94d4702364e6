/*
 * Touch listener for the suggestion list that hides the soft keyboard on every touch event. It
 * returns false so the list still handles scrolling and clicks.
 */
package com.xp.browser.view;

import android.view.MotionEvent;
import android.view.View;

import com.xp.browser.utils.DeviceUtils;

/**
 * 搜索建议列表触摸时隐藏软键盘
 */
class SuggestListTouchListener implements View.OnTouchListener{
	
	final SuggestListView listView;
	
		SuggestListTouchListener(SuggestListView listView) {
			this.listView = listView;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			DeviceUtils.hideKeyboard(v.getContext(), v);
			return false;
		}
	}

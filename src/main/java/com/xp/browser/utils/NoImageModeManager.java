/*
 * Switches images on or off for the no-image mode. The stored flag is combined with whether the
 * network is mobile, and the result goes to SettingsStore, the BrowserController search mode and
 * the navigation page. toggleNoImageMode flips the stored flag, records a statistics event and
 * shows a toast. applyNoImageMode re-applies the stored state without changing it.
 */
package com.xp.browser.utils;

import android.content.Context;
import android.widget.Toast;

import com.xp.browser.BrowserApplication;
import com.xp.browser.R;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.view.NavigationPageManager;

public class NoImageModeManager {


	private static NoImageModeManager instance;
	public static NoImageModeManager getInstance() {
		if(instance == null) {
			instance = new NoImageModeManager();
		}
		return instance;
	}


	private NoImageModeManager(){
	}
	/**
	 * 切换智能无图模式
	 */
	public void toggleNoImageMode() {
		boolean isNoImageMode = SettingsStore.isNoImageMode();
		BrowserController controller = BrowserController.getInstance();
		// Returns before anything is written, so with no controller the setting is not flipped.
		if (controller == null) {
			return;
		}
		Context context = controller.getContextOrApplication();
		// Computed from the flag as read before flipping. The controller gets this value, and the
		// page gets its inverse.
		boolean loadImageAble = shouldDisableImages(isNoImageMode);
		// 无图模式且处于移动网络时不加载图片
		SettingsStore.setLoadImageAble(loadImageAble);
		controller.setSearchMode(loadImageAble);
		isNoImageMode =!isNoImageMode;
		SettingsStore.putDefaultBoolean("no_image_mode", isNoImageMode);
		if(isNoImageMode){
			//开启无图模式
			StatisticsUtils.trackEventWithLabel("mainmenu_nopicture", "0");
		}else{
			//关闭无图模式
			StatisticsUtils.trackEventWithLabel("mainmenu_nopicture", "1");
		}
		NavigationPageManager.getInstance(context).getPage().setNoImageMode(!loadImageAble);
		showNoImageToast(isNoImageMode,context);
	}

	/**
	 * Returns false only when the argument is true and the network type is mobile. For example,
	 * true on Wi-Fi gives true, and false on mobile gives true.
	 */
	public boolean shouldDisableImages(boolean isNoImageMode){
		boolean isNetMobile = NetworkUtils.TYPE_MOBILE == NetworkUtils.getInstance().getNetworkType(BrowserApplication.getInstance());
		isNoImageMode = isNoImageMode && isNetMobile;
		return  !isNoImageMode;
	}

	private void showNoImageToast(boolean isChecked, Context context) {
		if (isChecked) {
			Toast.makeText(context, R.string.close_intelligence_noimage, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(context, R.string.open_intelligence_noimage, Toast.LENGTH_SHORT).show();
		}
	}

	public void applyNoImageMode(Context context) {
		boolean isNoImageMode = SettingsStore.isNoImageMode();
		isNoImageMode = shouldDisableImages(!isNoImageMode);
		// 无图模式且处于移动网络时不加载图片
		SettingsStore.setLoadImageAble(isNoImageMode);
		BrowserController controller = BrowserController.getInstance();
		if (controller == null) {
			return;
		}
		controller.setSearchMode(isNoImageMode);
		NavigationPageManager.getInstance(context).getPage().setNoImageMode(!isNoImageMode);
	}
}

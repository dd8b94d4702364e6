/*
 * Implemented by LYBaseDialog, whose show calls changeTheme to restyle its views.
 */
package com.news.sdk.dialog;

public interface INightModeView {
	
	/**
	 * 切换主题时调用该方法对view进行刷新
	 */
	public void changeTheme();
}

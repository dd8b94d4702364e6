/*
 * Concrete bottom tool bar that inflates the tool_bar layout as toolBar, registers with
 * MenuManager and hooks the menu host to the root view given to the constructor. changeTheme picks
 * light or dark resources through isDarkTheme for the background, divider, count text and the five
 * buttons. Visibility is applied to the content controller's bottom bar, and pausing closes any
 * open menu.
 */
package com.xp.browser.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import com.xp.browser.R;
import com.xp.browser.config.LocaleChecker;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.controller.MenuManager;

public class ToolBarView extends BaseToolBarView {

	/**
	 * super runs createLayout and initViews first, so toolBar and the buttons exist before
	 * registration and menu binding.
	 */
	public ToolBarView(Context context, View rootView) {
		super(context);
		MenuManager.getInstance().register(this);
		
		bindMenuLayout(rootView);
	}

	/**
	 * Returns false, so each apply method below selects its light resource.
	 */
	private boolean isDarkTheme() {
		return false;
	}

	private void applyBackground() {
		int backGroundResource = isDarkTheme() ? R.color.navigation_menu_bg_dark : R.color.top_bar_bg;
		this.toolBar.setBackgroundResource(backGroundResource);
	}
	
	private void applyConfiguration(Configuration config) {
		Resources resources = context.getResources();
		Configuration current = resources.getConfiguration();
		LocaleChecker.getInstance().isSameLocale(current, config);
	}

	/**
	 * One selector drawable serves as the background for all five buttons.
	 */
	private void applyButtonBackgrounds() {
		int backButtonResource = isDarkTheme() ? R.drawable.app_bar_selector_dark_less : R.drawable.app_bar_selector;

		this.backButton.setBackgroundResource(backButtonResource);
		this.forwardButton.setBackgroundResource(backButtonResource);
		this.menuButton.setBackgroundResource(backButtonResource);
		this.homeButton.setBackgroundResource(backButtonResource);
		this.windowsButton.setBackgroundResource(backButtonResource);
	}

	private void applyButtonIcons() {
		int backResource;
		int forwardResource;
		int menuResource;
		int homeResource;
		int windowsResource;
		
		if (isDarkTheme()) {
			backResource = R.drawable.tool_bar_back_selector_dark;
			forwardResource = R.drawable.tool_bar_forward_selector_dark;
			menuResource = R.drawable.tool_bar_menu_bg_level_list_dark;
			homeResource = R.drawable.tool_bar_home_dark;
			windowsResource = R.drawable.tool_bar_windows_selector_dark;
		} else {
			backResource = R.drawable.tool_bar_back_selector;
			forwardResource = R.drawable.tool_bar_forward_selector;
			menuResource = R.drawable.tool_bar_menu_bg_level_list;
			homeResource = R.drawable.tool_bar_home;
			windowsResource = R.drawable.tool_bar_windows_selector;
		}

		this.backButton.setImageResource(backResource);
		this.forwardButton.setImageResource(forwardResource);
		this.menuButton.setImageResource(menuResource);
		this.homeButton.setImageResource(homeResource);
		this.windowsButton.setImageResource(windowsResource);
	}

	private void applyDividerColor() {
		int dividerResource = isDarkTheme() ? R.color.browser_bottom_divider_dark : R.color.setting_item_divider;
		this.toolBar.findViewById(R.id.tool_bar_top_divider).setBackgroundResource(dividerResource);
	}

	/**
	 * Starts from the light color list and replaces it with the dark one only in dark theme. If
	 * the lookup gives null, the text color is left unchanged.
	 */
	private void applyWindowsCountColor() {
		ColorStateList tabCountColor;
		tabCountColor = this.resolveColorStateList(R.color.bottom_bar_windows_count_text);

		if (isDarkTheme()) {
			tabCountColor = this.resolveColorStateList(R.color.bottom_bar_windows_count_text_dark);
		} 
		
		if (tabCountColor != null) {
			this.windowsCountText.setTextColor(tabCountColor);
		}
	}

	private ColorStateList resolveColorStateList(int resid) {
		return this.context.getResources().getColorStateList(resid);
	}

	@Override
	public void refreshState() {
	}

	@Override
	protected void createLayout() {
		// Inflated without a parent. It is called from the superclass constructor, before this
		// class's own constructor body runs.
		toolBar = (RelativeLayout) this.inflater.inflate(R.layout.tool_bar, null);
	}

	public final View getToolBar() {
		
		return toolBar;
	}

	/**
	 * After the base class finds the menu host in rootView, the host is set to report bottom menu
	 * changes to the inherited listener.
	 */
	@Override
	protected void bindMenuLayout(View rootView) {
		super.bindMenuLayout(rootView);
		this.menuParentLayout.setOnBottomMenuChangeListener(bottomMenuChangeListener);
	}
	
	@Override
	public void changeTheme() {
		applyDividerColor();
		applyBackground();
		applyWindowsCountColor();
		applyButtonBackgrounds();
		applyButtonIcons();
	}
	
	@Override
	public View getView() {
		
		return toolBar;
	}
	
	/**
	 * Shows or hides the content controller's bottom bar.
	 */
	@Override
	public void setTopBarVisible(boolean visible) {
		if(visible){
			BrowserController.getInstance().getContentController().showBottomBar();
		}else{
			BrowserController.getInstance().getContentController().hideBottomBar();
		}
	}
	
	@Override
	public void onPause() {
		this.closeMenu();
	}

	@Override
	public void onResume() {
	}

	/**
	 * The base handling runs before the locale check: closing menus, resetting buttons and
	 * updating the count.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		applyConfiguration(newConfig);
	}
}

/*
 * Abstract bottom tool bar that wires the back, forward, home, windows and menu buttons to one
 * shared click listener. It also drives a MenuParentLayout that shows either the windows menu or
 * the more menu. The constructor calls createLayout, which must assign toolBar, and then
 * initViews, which finds the buttons inside it. bindMenuLayout must be called afterwards to attach
 * the menu host. Menus are told apart by the sign on each MenuHolder, which toggleMenu and
 * getOpenMenuType compare against.
 */
package com.xp.browser.view;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xp.browser.R;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.controller.CacheHelper;
import com.xp.browser.controller.TabController;
import com.xp.browser.controller.ThemeAware;
import com.xp.browser.model.EOperationStatus;
import com.xp.browser.widget.MenuParentLayout;
import com.xp.browser.widget.ScreenTouchLayout;
import com.xp.browser.widget.dotView.DotImageView;

import java.util.List;

public abstract class BaseToolBarView implements ThemeAware {
	/**
	 * Image levels for the menu and windows buttons: LEVEL_ON marks a button as active, LEVEL_OFF
	 * as idle.
	 */
	protected static final int LEVEL_ON = 1;

	protected static final int LEVEL_OFF = 0;

	private static final int STATE_NORMAL = 0;

	private static final int STATE_ACTIVE = 1;

	/**
	 * Null until bindMenuLayout assigns it, so the menu methods in this class test it before use.
	 */
	protected MenuParentLayout menuParentLayout;;

	protected DotImageView menuButton;

	/**
	 * One listener instance is shared by all five buttons. As a field initializer it already
	 * exists when the constructor body calls initViews.
	 */
	private View.OnClickListener clickListener = new ToolBarClickListener(this);

	protected LayoutInflater inflater;

	protected ImageView backButton;
	protected ImageView forwardButton;
	protected ImageView windowsButton;
	protected ImageView homeButton;
	protected TextView windowsCountText;

	protected Context context;

	/**
	 * Signs stored on a MenuHolder to tell the windows menu from the more menu. getOpenMenuType
	 * returns one of them, or -1 when neither is showing.
	 */
	public static final int MENU_WINDOWS = 1;
	public static final int MENU_MORE = 2;
	protected MenuParentLayout.MenuChangeListener bottomMenuChangeListener = new MenuToggleListener(this);

	/**
	 * Last windows menu built by createMenuItem, kept so onConfigurationChanged can pass
	 * configuration changes on to it.
	 */
	protected WindowsMenuView popupView;

	/**
	 * createLayout must run first because initViews looks up every button inside toolBar. Both run
	 * from this superclass constructor, before a subclass's own field initializers and constructor
	 * body.
	 */
	public BaseToolBarView(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		createLayout();
		initViews();
	}

	protected abstract void createLayout();

	protected RelativeLayout toolBar;

	public abstract View getView();

	/**
	 * 设置首页控制栏是否可见
	 * 
	 * @param visible
	 */
	public abstract void setTopBarVisible(boolean visible);

	public abstract void refreshState();

	/**
	 * 切换<i>更多</i>菜单的展开/或关闭状态。
	 */
	private void toggleMoreMenu() {
		toggleMenu(MENU_MORE);
	}

	/**
	 * Clears the active look of both buttons. Then, when a browser controller exists, the tab
	 * controller refreshes the back/forward state and the tab count.
	 */
	private void resetToolBarState() {
		setMenuButtonActive(false);
		setWindowsButtonActive(false);
		BrowserController controller = BrowserController.getInstance();
		if (controller == null) {
			return;
		}
		TabController tabController = TabController.getInstance(controller);
		if (tabController != null) {
			tabController.updateNavButtons();
			tabController.updateTabCount();
		}
	}

	void setMenuButtonActive(boolean active) {
		if (menuButton == null) {
			return;
		}
		menuButton.setImageLevel(active ? LEVEL_ON : LEVEL_OFF);
	}

	final void setWindowsButtonActive(boolean active) {
		if (windowsButton == null) {
			return;
		}
		windowsButton.setImageLevel(active ? LEVEL_ON : LEVEL_OFF);
		windowsCountText.setSelected(active ? true : false);
	}

	/**
	 * 关闭当前的MenuPanel
	 */
	public void closeMenu() {
		if (menuParentLayout != null) {
			menuParentLayout.dismiss();
		}
	}

	/**
	 * 切换<i>窗口</i>菜单的显示状态（打开或关闭）
	 */
	public void toggleWindowsMenu() {
		toggleMenu(MENU_WINDOWS);
	}

	public boolean canGoBack() {
		return false;
	}

	public boolean canGoForward() {
		return false;
	}

	/**
	 * 将MenuPanel置于屏幕最前端。
	 */
	public void bringMenuToFront() {
		if (menuParentLayout != null) {
			menuParentLayout.bringToFront();
		}
	}

	/**
	 * 获取当前打开的MenuPanel的类型
	 */
	public int getOpenMenuType() {

		if (menuParentLayout != null) {
			if (menuParentLayout.isCurrentSign(MENU_WINDOWS)) {
				return MENU_WINDOWS;
			} else if (menuParentLayout.isCurrentSign(MENU_MORE)) {
				return MENU_MORE;
			}
		}

		return -1;

	}

	public void onStatusChanged(EOperationStatus eWhichCache, CacheHelper.OperationCallback call) {

	}

	protected void initViews() {
		backButton = toolBar.findViewById(R.id.tool_bar_back);
		forwardButton = toolBar.findViewById(R.id.tool_bar_forward);

		homeButton = toolBar.findViewById(R.id.tool_bar_home);
		windowsButton = toolBar.findViewById(R.id.tool_bar_windows);
		windowsCountText = toolBar.findViewById(R.id.toot_lbar_windows_count);
		menuButton = toolBar.findViewById(R.id.tool_bar_menu);

		// tool bar click action
		backButton.setOnClickListener(clickListener);
		forwardButton.setOnClickListener(clickListener);
		homeButton.setOnClickListener(clickListener);
		windowsButton.setOnClickListener(clickListener);
		menuButton.setOnClickListener(clickListener);
	}

	public void onCreate() {

	}

	public void onStart() {

	}

	public void onResume() {

	}

	public void onPause() {
	}

	public void onStop() {

	}

	/**
	 * 与getOpenMenuType功能相同
	 */
	public int getOpenMenuTypeCompat() {
		int menuType = -1;
		if (menuParentLayout != null) {
			if (menuParentLayout.isCurrentSign(MENU_WINDOWS)) {
				menuType = (MENU_WINDOWS);
			} else if (menuParentLayout.isCurrentSign(MENU_MORE)) {
				menuType = (MENU_MORE);
			}
		}
		return menuType;
	}

	public void dismissMenu(int menuType) {
		if (menuParentLayout != null) {
			menuParentLayout.hideCurrent();
		}
	}

	public void onSecurityStateChanged(PageState.SecurityState state) {

	}

	public void setEnabledFlag(boolean enabled) {

	}

	public void setVisibleFlag(boolean visible) {

	}

	public void setForwardEnabled(boolean enabled) {
		if (forwardButton != null) {
			forwardButton.setEnabled(enabled);
		}
	}

	public void setBackEnabled(boolean enabled) {
		if (backButton != null) {
			backButton.setEnabled(enabled);
		}
	}

	public void onDestroy() {

	}

	/**
	 * Any open menu is closed first, then the windows menu view gets the new configuration and the
	 * button states are reset. Finally the windows count is rewritten from the size of the current
	 * tab list, so 3 open tabs show "3".
	 */
	public void onConfigurationChanged(Configuration newConfig) {

		if (-1 != getOpenMenuTypeCompat()) {
			closeMenu();
		}
		if (popupView != null) {
			popupView.onConfigurationChanged(newConfig);
		}

		// 还原工具栏按钮的状态
		resetToolBarState();

		List<Tab> tabs = BrowserController.getInstance().getTabs();
		if (tabs != null) {
			int size = tabs.size();
			setWindowsCount(size);
		}

	}

	public void setWindowsCount(int count) {
		if (windowsCountText != null) {
			windowsCountText.setText(Integer.toString(count));
		}
	}

	/**
	 * 根据type显示相应的menu
	 */
	private void toggleMenu(int type) {
		if (menuParentLayout == null) {
			return;
		}
		if (menuParentLayout.isCurrentSign(type)) {
			menuParentLayout.hideCurrent();
		} else {
			MenuParentLayout.MenuHolder menuHolder = createMenuItem(type);
			menuParentLayout.show(menuHolder);
		}
	}

	/**
	 * The windows menu gets a new WindowsMenuView on each call, while the more menu borrows the
	 * controller's current view. When no view is found this returns null, and toggleMenu passes
	 * that null to show unchanged.
	 */
	private MenuParentLayout.MenuHolder createMenuItem(int menuType) {
		View holderView = null;
		if (MENU_WINDOWS == menuType) {
			popupView = new WindowsMenuView(context);
			holderView = popupView.getView();

		} else if (MENU_MORE == menuType) {
			holderView = BrowserController.getInstance().getCurrentView();
		}
		if (holderView == null) {
			return null;
		}

		MenuParentLayout.MenuHolder menuHolder = new MenuParentLayout.MenuHolder(holderView);
		menuHolder.setSign(menuType);
		return menuHolder;
	}

	/**
	 * Finds the menu host and the screen touch layout in the given root view, then registers the
	 * host as that layout's screen-touch listener.
	 */
	protected void bindMenuLayout(View view) {
		menuParentLayout = view.findViewById(R.id.menu_parent_layout);
		ScreenTouchLayout screenTouchLayout = view.findViewById(R.id.screen_touch_layout);
		screenTouchLayout.setScreenTouchListener(menuParentLayout);
	}
}

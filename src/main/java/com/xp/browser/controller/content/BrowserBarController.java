/*
 * Contract for the browser toolbar: its height, auto-hide and scroll behaviour, fullscreen mode,
 * and a menu that can be shown, hidden and queried; changeTheme comes from ThemeAware.
 */
package com.xp.browser.controller.content;

import com.xp.browser.controller.ThemeAware;

/**
 * 工具栏控制接口
 *
 */
public interface BrowserBarController extends ThemeAware {

    void setBarHeight(int height);

    void setAutoHide(boolean shouldHide);

    void setScrollEnabled(boolean enable);

    void setFullscreenMode(boolean fullscreenMode);

    boolean isMenuVisible();

    void showMenu();

    void hideMenu();

    @Override
    void changeTheme();
}

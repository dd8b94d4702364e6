/*
 * Lists the four hide or show modes for the status and navigation bars.
 */
package com.xp.browser.barlibrary;

public enum BarHide {
    /**
     * 隐藏状态栏
     */
    FLAG_HIDE_STATUS_BAR,

    /**
     * 隐藏底部导航栏
     */
    FLAG_HIDE_NAVIGATION_BAR,

    /**
     * 隐藏状态栏与底部导航栏
     */
    FLAG_HIDE_BAR,

    /**
     * 显示状态栏与底部导航栏
     */
    FLAG_SHOW_BAR;
}

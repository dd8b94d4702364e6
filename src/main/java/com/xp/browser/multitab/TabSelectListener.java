/*
 * Single-method callback that receives a TabThumbnailWindow when notified.
 */
package com.xp.browser.multitab;

public interface TabSelectListener {
    void onTabSelected(TabThumbnailWindow tabThumbnailWindow);
}

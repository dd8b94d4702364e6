/*
 * Implemented by view holders that are told when a drag or swipe selection starts and clears.
 */
package com.xp.browser.recyclerview;

public interface ItemDragStateListener {

    void onDragStarted();

    void onDragCleared();
}

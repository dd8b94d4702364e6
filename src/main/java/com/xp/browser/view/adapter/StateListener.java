/*
 * Declares one callback that receives whether a state is empty.
 */
package com.xp.browser.view.adapter;

public interface StateListener {
    void onStateChanged(boolean isEmpty);
}

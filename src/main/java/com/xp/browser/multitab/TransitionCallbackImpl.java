/*
 * Callback for the open animation of MultiTabWindow. onStarted refreshes the current tab when it
 * is capturable, before the overlay draws the page. onFinished hides the page container and routes
 * tab selection to the list screen, unless the window was dismissed meanwhile; then the container
 * is shown again.
 */
package com.xp.browser.multitab;

import android.util.Log;
import android.view.View;

import com.xp.browser.view.Tab;

/**
 * 动画接口
 */
class TransitionCallbackImpl implements ScaleTransition.TransitionCallback {
    final MultiTabWindow owner;

    TransitionCallbackImpl(MultiTabWindow multiTabWindow) {
        owner = multiTabWindow;
    }

    @Override
    public void onFinished() {
        if (owner.hidden) {
            owner.container.setVisibility(View.VISIBLE);
            return;
        }

        owner.container.setVisibility(View.GONE);
        owner.browser.setTabSelectListener(owner.tabScreen);
    }

    @Override
    public void onStarted() {
        Tab tab = owner.browser.getCurrentTab();

        if (tab != null && tab.isCapturable()) {
            tab.update();
            Log.d(MultiTabWindow.TAG, "MultiTabPresenter onScaleInStart capture Tab, title: "
                    + tab.getTitle() + " position: " + owner.browser.indexOfTab(tab));
        }
    }
}

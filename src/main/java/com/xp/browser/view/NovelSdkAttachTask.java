/*
 * Builds the novel SDK view from the tab's context and stores it in the tab. It then adds the view
 * to the given frame and sets it up with the mine tab hidden, title navigation shown and the tab's
 * back-bar callback, before calling initView.
 */
package com.xp.browser.view;

import android.os.Bundle;
import android.widget.FrameLayout;

import novel.ui.main.NovelSDKView;

class NovelSdkAttachTask implements Runnable {
    final NovelTabCell tab;
    final FrameLayout layout;

    NovelSdkAttachTask(NovelTabCell tabCell, FrameLayout frame) {
        this.tab = tabCell;
        this.layout = frame;
    }

    @Override
    public void run() {
        this.tab.novelView = new NovelSDKView(this.tab.context);
        // This is a static flag, so it applies to every NovelSDKView.
        NovelSDKView.sNoticeChecked = true;
        this.layout.addView(this.tab.novelView);

        this.tab.novelView
            .setShowMineTab(false)
            .setShowTitleNavigation(true)
            .setBackBarCallback(this.tab.novelJumpListener)
            .initView((Bundle) null);
    }
}

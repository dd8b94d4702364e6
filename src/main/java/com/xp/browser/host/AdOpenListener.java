/*
 * Adapts SplashAdFragment to the ClosableView callback; close simply delegates to openTarget,
 * whose own guard decides whether anything opens.
 */
package com.xp.browser.host;

import com.xp.browser.view.ClosableView;

/**
 * @ClassName AdOpenListener
 * @Description 广告显示监听
 */
class AdOpenListener implements ClosableView {

    AdOpenListener(SplashAdFragment owner) {
        this.owner = owner;
    }
    final SplashAdFragment owner;

    @Override
    public void close() {
        // 广告结束，打开目标页面
        owner.openTarget();
    }
}

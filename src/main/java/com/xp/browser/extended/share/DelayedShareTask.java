/*
 * Runnable posted by ShareManager.scheduleShare; when run, it starts the silent screenshot for the
 * content it was given.
 */
package com.xp.browser.extended.share;

class DelayedShareTask implements Runnable {

    final ShareManager manager;
    final ShareContent content;

    DelayedShareTask(ShareManager shareManager, ShareContent shareContent) {
        this.manager = shareManager;
        this.content = shareContent;
    }

    public void run() {
        manager.shareWithScreenShot(this.content);
    }
}

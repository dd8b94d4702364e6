/*
 * Runnable that asks the manager's new-folder dialog to show its soft keyboard.
 */
package com.xp.browser.activity;

class DelayedNotifyTask implements Runnable {
    final BookmarkDialogManager manager;

    DelayedNotifyTask(BookmarkDialogManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.fileDialog.showKeyboard();
    }
}

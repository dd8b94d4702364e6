/*
 * Runnable that asks the manager's folderDialog to show its keyboard when it is run.
 */
package com.xp.browser.activity;

class DismissCallbackTask implements Runnable {

    final BookmarkDialogManager manager;

    DismissCallbackTask(BookmarkDialogManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.folderDialog.showKeyboard();
    }
}

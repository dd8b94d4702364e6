/*
 * Closes the manager's dialog if it exists and is showing. UpgradeManager.dismissDialog posts this
 * task to the UI thread.
 */
package com.xp.browser.upgrade;

/**
 * 关闭对话框任务runnable
 */
class DismissDialogTask implements Runnable {
    final UpgradeManager manager;

    DismissDialogTask(UpgradeManager upgradeManager){
        manager = upgradeManager;
    }

    @Override
    public void run() {
        if (manager.dialog != null && manager.dialog.isShowing()) {
            manager.dialog.dismiss();
        }
    }
}

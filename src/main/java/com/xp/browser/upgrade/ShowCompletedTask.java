/*
 * UI-thread task that switches the manager's dialog, if one exists, to its check-complete layout.
 */
package com.xp.browser.upgrade;

/**
 * 显示检查完成状态
 */

class ShowCompletedTask implements Runnable {

    final UpgradeManager manager;

    ShowCompletedTask(UpgradeManager upgradeManager) {
        manager = upgradeManager;
    }

    @Override
    public void run() {
        if (manager.dialog != null) {
            manager.dialog.showCompleteState();
        }
    }
}

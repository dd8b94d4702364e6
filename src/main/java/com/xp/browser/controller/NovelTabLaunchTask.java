package com.xp.browser.controller;

/**
 * Opens the novel tab of the home page once the home tab is shown (link bsbrowser://novel/tabs).
 */
class NovelTabLaunchTask implements Runnable {

    private final TabController controller;

    NovelTabLaunchTask(TabController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.goHome();
    }
}

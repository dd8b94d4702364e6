package com.xp.browser.controller;

/**
 * Opens the novel tab of the home page after the open tabs gave way to the home tab (link bsbrowser://novel/tabs).
 */
class NovelTabDelayTask implements Runnable {

    private final TabController controller;

    NovelTabDelayTask(TabController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.goHome();
    }
}

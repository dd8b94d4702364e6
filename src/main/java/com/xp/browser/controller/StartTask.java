package com.xp.browser.controller;

/**
 * Fetches the data the browser shows (updates, banners, hot words, news config) once it starts.
 */
class StartTask implements Runnable {

    private final BrowserController controller;

    StartTask(BrowserController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.initServices();
    }
}

package com.xp.browser.controller;

/**
 * Runs off the main thread when the browser resumes: the app counts as running again, so a later
 * start without a proper exit is taken for a crash.
 */
class ResumeTask implements Runnable {

    private final BrowserController controller;

    ResumeTask(BrowserController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.resetCrashFlag();
    }
}

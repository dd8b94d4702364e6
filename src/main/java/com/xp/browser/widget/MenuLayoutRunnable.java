/*
 * Calls hideCurrent on the given MenuParentLayout each time it is run.
 */
package com.xp.browser.widget;

class MenuLayoutRunnable implements Runnable {

    final MenuParentLayout layout;

    MenuLayoutRunnable(MenuParentLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.hideCurrent();
    }
}

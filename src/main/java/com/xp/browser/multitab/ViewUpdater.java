/*
 * Declares one no-argument update method for implementers to define.
 */
package com.xp.browser.multitab;

public interface ViewUpdater {
    void update();
}

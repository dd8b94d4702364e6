package com.xp.browser.controller;

/**
 * A view or controller that redraws itself when the day/night theme changes.
 */
public interface ThemeAware {
    void changeTheme();
}

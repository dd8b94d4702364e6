package com.xp.browser.multitab;

import android.os.Handler;

/**
 * The shortcut panel over the tabs. hide() goes through ShortCutHandler on the main thread.
 */
public class ShortCutManager {

    private static ShortCutManager instance;

    private Handler handler;
    private boolean shown;
    private boolean opened;

    public static synchronized ShortCutManager getInstance() {
        if (instance == null) {
            instance = new ShortCutManager();
        }
        return instance;
    }

    /** Whether a shortcut has been opened since the app started. */
    public boolean hasOpenedShortcut() {
        return opened;
    }

    public void hide() {
        if (handler == null) {
            handler = new ShortCutHandler(this);
        }
        handler.sendEmptyMessage(0);
    }

    void processMessage() {
        shown = false;
    }
}

package com.xp.browser.controller;

import android.view.View;

/**
 * The search page's input area (DropDownView's root) and the listener the page registers on it.
 */
public class SearchInputController {

    /** Implemented by the search page; the input area reports to it. */
    public interface ControllerListener {
    }

    private final View rootView;
    private ControllerListener listener;

    public SearchInputController(View rootView) {
        this.rootView = rootView;
    }

    public void setControllerListener(ControllerListener listener) {
        this.listener = listener;
    }
}

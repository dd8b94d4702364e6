package com.xp.browser.view;

import com.xp.browser.controller.SearchInputController;

/**
 * The search page's listener on its input area (SearchInputController).
 */
class DropDownControllerListener implements SearchInputController.ControllerListener {

    final DropDownView dropDown;

    DropDownControllerListener(DropDownView dropDown) {
        this.dropDown = dropDown;
    }
}

/*
 * Keeps the browser's content view above the soft keyboard by setting its bottom padding while the
 * keyboard is shown, and resets that padding to zero when the keyboard is hidden.
 */
package com.xp.browser;

import android.content.Context;

import com.xp.browser.barlibrary.KeyboardChangeListener;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.utils.DeviceUtil;

class KeyboardChangeHandler implements KeyboardChangeListener {

    final BrowserActivity activity;

    KeyboardChangeHandler(final BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
        BrowserController browserController = BrowserController.getInstance();

        if (isShow) {
            if (browserController.getContentController() != null && browserController.getContentController().getView() != null) {
                // The padding is the keyboard height minus the navigation bar height, e.g. 900 -
                // 126 = 774 px; the null checks skip the change when there is no content
                // controller or view.
                browserController.getContentController().getView().setPadding(0, 0, 0, keyboardHeight - DeviceUtil.getNavigationBarHeight((Context) activity));
            }
        } else {
            if (browserController.getContentController() != null && browserController.getContentController().getView() != null) {
                browserController.getContentController().getView().setPadding(0, 0, 0, 0);
            }
        }
    }
}

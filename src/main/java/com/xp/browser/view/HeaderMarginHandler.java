/*
 * Applies top margins sent as messages to the content view held by TitleBarHelper, so the slide
 * thread can move that view through this handler.
 */
package com.xp.browser.view;

import android.os.Handler;
import android.os.Message;

import com.xp.browser.utils.Logger;

class HeaderMarginHandler extends Handler {
    final TitleBarHelper titleHelper;

    HeaderMarginHandler(TitleBarHelper helper) {
        super();
        titleHelper = helper;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The message code itself is the margin in pixels and can be negative.
        int targetY = msg.what;
        Logger.debug("LYWebViewTitleHelper", "handleMessage margins = " + targetY);
        titleHelper.layoutParams.setMargins(0, targetY, 0, 0);
        titleHelper.contentView.setLayoutParams(titleHelper.layoutParams);
    }
}

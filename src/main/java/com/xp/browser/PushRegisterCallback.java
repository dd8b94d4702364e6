/*
 * Logs the result of push registration: a failure at info level with its error code and message, a
 * success at warn level with the device token.
 */
package com.xp.browser;

import com.umeng.message.IUmengRegisterCallback;
import com.xp.browser.utils.Logger;

class PushRegisterCallback implements IUmengRegisterCallback {
    final BrowserApplication application;

    PushRegisterCallback(final BrowserApplication application) {
        this.application = application;
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        Logger.info("LYUM", "-------->  s:" + errorCode + ",s1:" + errorMessage);
    }

    @Override
    public void onSuccess(String deviceToken) {
        Logger.warn("LYUM", "dt：-------->  " + deviceToken);
    }
}

/*
 * Push SDK callback whose success and failure handlers both do nothing.
 */
package com.xp.browser;

import com.umeng.message.IUmengCallback;

class PushSwitchCallback implements IUmengCallback {

    final BrowserActivity activity;

    PushSwitchCallback(BrowserActivity browserActivity) {
        this.activity = browserActivity;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
    }
}

package com.xp.browser;

import com.umeng.message.IUmengRegisterCallback;
import com.xp.browser.utils.LogUtil;

class PushRegisterCallback2 implements IUmengRegisterCallback {
    final BrowserApplication application;

    PushRegisterCallback2(final BrowserApplication application) {
        this.application = application;
    }

    /**
     * Registration results are only logged: failure at info level, success at warn level, both
     * under the LYUM tag.
     */
    @Override
    public void onFailure(String s, String s1) {
        LogUtil.info("LYUM", "-------->  s:" + s + ",s1:" + s1);
    }

    @Override
    public void onSuccess(String s) {
        LogUtil.warn("LYUM", "dt：-------->  " + s);
    }
}

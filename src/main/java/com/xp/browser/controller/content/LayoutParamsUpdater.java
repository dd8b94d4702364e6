/*
 * Applies the captured RelativeLayout params to owner.bottomLayout when run. The object is shared,
 * not copied, so later edits before run take effect.
 */
package com.xp.browser.controller.content;

import android.widget.RelativeLayout;

class LayoutParamsUpdater implements Runnable {
    final RelativeLayout.LayoutParams params;
    final PhoneUi owner;

    LayoutParamsUpdater(PhoneUi  owner,RelativeLayout.LayoutParams params) {
        this.owner = owner;
        this.params = params;
    }

    @Override
    public void run() {
        owner.bottomLayout.setLayoutParams(params);
    }
}

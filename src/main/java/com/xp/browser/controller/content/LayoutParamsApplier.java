/*
 * Runnable that sets owner.bottomLayout's layout params when run. params is held by reference, so
 * edits made to it before run are what get applied.
 */
package com.xp.browser.controller.content;

import android.widget.RelativeLayout;

class LayoutParamsApplier implements Runnable {
    final RelativeLayout.LayoutParams params;
    final PhoneUi owner;

    LayoutParamsApplier(PhoneUi  owner, RelativeLayout.LayoutParams params) {
        this.owner = owner;
        this.params = params;
    }

    @Override
    public void run() {
        owner.bottomLayout.setLayoutParams(params);
    }
}

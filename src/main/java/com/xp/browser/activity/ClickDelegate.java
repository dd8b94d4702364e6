package com.xp.browser.activity;

import android.view.View;

/**
 * Click listener that forwards any click to submit on its page.
 */
class ClickDelegate implements View.OnClickListener {

    final AddOnlineAppPage target;

    ClickDelegate(AddOnlineAppPage target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.submit();
    }
}

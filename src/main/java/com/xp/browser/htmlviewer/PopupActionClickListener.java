/*
 * Click handler for the popup's first action view. It forwards the click to the popup's listener
 * and does nothing while none is set.
 */
package com.xp.browser.htmlviewer;

import android.view.View;

class PopupActionClickListener implements View.OnClickListener {
    final SharePopupWindow owner;

    PopupActionClickListener(SharePopupWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (null != owner.listener) {
            owner.listener.onAction(v);
        }
    }
}

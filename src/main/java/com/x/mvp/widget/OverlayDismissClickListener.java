/*
 * Click listener on a guide's target view; it posts the overlay removal so that it runs after this
 * click is dispatched.
 */
package com.x.mvp.widget;

import android.view.View;

class OverlayDismissClickListener implements View.OnClickListener {
    final GuidePopup guidePopup;

    OverlayDismissClickListener(GuidePopup guidePopup) {
        this.guidePopup = guidePopup;
    }

    @Override
    public void onClick(View view) {
        view.post(new OverlayDismissRunnable(this));
    }
}

/*
 * Click listener on the guide's bottom image; it posts the overlay removal to run after this
 * click.
 */
package com.x.mvp.widget;

import android.view.View;

class ViewDismissClickListener implements View.OnClickListener {
    final GuidePopup guidePopup;

    ViewDismissClickListener(GuidePopup guidePopup) {
        this.guidePopup = guidePopup;
    }

    @Override
    public void onClick(View view) {
        view.post(new ViewDismissRunnable(this));
    }
}

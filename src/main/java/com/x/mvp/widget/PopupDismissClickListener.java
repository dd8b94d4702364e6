/*
 * Click listener on the whole guide overlay; it posts the removal so that dismiss runs after this
 * click returns.
 */
package com.x.mvp.widget;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {
    final GuidePopup guidePopup;

    PopupDismissClickListener(GuidePopup guidePopup) {
        this.guidePopup = guidePopup;
    }

    @Override
    public void onClick(View view) {
        view.post(new PopupDismissRunnable(this));
    }
}

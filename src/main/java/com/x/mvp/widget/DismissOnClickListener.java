/*
 * Click handler that closes a FindVersionDialogFragment by dismissing its Dialog directly through
 * getDialog().
 */
package com.x.mvp.widget;

import android.view.View;

class DismissOnClickListener implements View.OnClickListener {
    final FindVersionDialogFragment fragment;

    DismissOnClickListener(FindVersionDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getDialog().dismiss();
    }
}

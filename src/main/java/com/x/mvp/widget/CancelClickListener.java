/*
 * Click handler for the dialog's cancel view that dismisses the owning avatar picker fragment.
 */
package com.x.mvp.widget;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final AvatarPickerDialogFragment fragment;

    CancelClickListener(AvatarPickerDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}

/*
 * Click handler for the dialog's camera row that starts a capture through takePhoto on the owning
 * fragment.
 */
package com.x.mvp.widget;

import android.view.View;

class CameraClickListener implements View.OnClickListener {
    final AvatarPickerDialogFragment fragment;

    CameraClickListener(AvatarPickerDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.takePhoto();
    }
}

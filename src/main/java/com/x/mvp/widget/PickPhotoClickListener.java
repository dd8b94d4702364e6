/*
 * Click handler for the dialog's photos row that opens the image picker through pickPhoto.
 */
package com.x.mvp.widget;

import android.view.View;

class PickPhotoClickListener implements View.OnClickListener {
    final AvatarPickerDialogFragment fragment;

    PickPhotoClickListener(AvatarPickerDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.pickPhoto();
    }
}

/*
 * Dialog button callback that finishes the Activity hosting the clicked view; it serves as the
 * cancel button of the go-to-settings permission dialog.
 */
package com.xp.browser;

import android.app.Activity;
import android.view.View;

import com.xp.browser.dialog.DialogCallback;

class PermissionFinishListener extends DialogCallback {

    PermissionFinishListener(NecessaryPermissionChecker permissionChecker) {
        this.owner = permissionChecker;
    }

    final NecessaryPermissionChecker owner;

    @Override
    public void onButtonClick(View view) {
        ((Activity) view.getContext()).finish();
    }
}

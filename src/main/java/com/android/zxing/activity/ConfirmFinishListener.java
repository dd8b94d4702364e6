/*
 * Ends the scanner when the positive button of its camera-error dialog is pressed, by finishing
 * the CaptureActivity.
 */
package com.android.zxing.activity;

import android.content.DialogInterface;

/**
 * 确认完成监听
 */
class ConfirmFinishListener implements DialogInterface.OnClickListener {
    final CaptureActivity activity;

    ConfirmFinishListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}

/*
 * Ends the scanner when its error dialog is cancelled, by finishing the CaptureActivity it was
 * given.
 */
package com.android.zxing.activity;

import android.content.DialogInterface;

/**
 *取消完成监听
 */
class CancelFinishListener implements DialogInterface.OnCancelListener {
    final CaptureActivity activity;

    CancelFinishListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        activity.finish();
    }
}

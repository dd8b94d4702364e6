/*
 * Receives album decode results on the main thread and dismisses the progress dialog. Message 303
 * shows its text as a toast, and 300 returns the text through returnScanResult.
 */
package com.android.zxing.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 扫描结果的处理Handler
 */

class ScanResultHandler extends Handler {
    final CaptureActivity activity;

    ScanResultHandler(CaptureActivity captureActivity) {
        super();
        this.activity = captureActivity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Dismissing comes first so the dialog closes for both outcomes.
        activity.progressDialog.dismiss();
        switch (msg.what) {
            // 识别失败
            case 303:
                Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_LONG).show();
                break;
            // 识别成功
            case 300:
                activity.returnScanResult((String) msg.obj,null);
                break;
        }
    }
}

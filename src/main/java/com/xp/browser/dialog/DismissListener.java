/*
 * When a dialog closes, removes it from the shared DialogManager if it is a BaseDialog; other
 * dialog types are ignored.
 */
package com.xp.browser.dialog;

import android.content.DialogInterface;

import com.xp.browser.utils.DialogManager;

/**
 * 窗口销毁监听。
 */
final class DismissListener
        implements DialogInterface.OnDismissListener{
    public DismissListener() {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dialog instanceof BaseDialog) {
            DialogManager.getInstance().removeDialog((BaseDialog) dialog);
        }
    }
}

package com.x.mvp.widget.dateselectdialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the app's dialogs: a subclass builds {@link #dialog} from {@link #context} and sizes its
 * window in {@link #configWindow()}.
 */
public abstract class BaseDialog {

    protected Context context;
    public Dialog dialog;

    /** Sizes the dialog's window; some dialogs override it as setupWindow. */
    public void configWindow() {
        setupWindow();
    }

    public void setupWindow() {
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void destroy() {
        dismiss();
        dialog = null;
    }
}

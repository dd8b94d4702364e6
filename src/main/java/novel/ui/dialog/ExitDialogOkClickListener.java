/*
 * Handles the exit alert's confirm button. It dismisses the alert first, then calls onConfirm on
 * the ExitDialog's current listener, which must be set by then.
 */
package novel.ui.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

class ExitDialogOkClickListener implements View.OnClickListener {
    final ExitDialog exitDialog;
    final AlertDialog dialog;

    ExitDialogOkClickListener(ExitDialog exitDialog, AlertDialog dialog) {
        this.exitDialog = exitDialog;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        exitDialog.listener.onConfirm();
    }
}

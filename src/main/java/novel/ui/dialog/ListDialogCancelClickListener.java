/*
 * Handles the list dialog's cancel button. With no listener the dialog is dismissed; otherwise
 * onCancel decides, and a true result keeps the dialog open.
 */
package novel.ui.dialog;

import android.view.View;

class ListDialogCancelClickListener implements View.OnClickListener {
    final LstDialog lstDialog;

    ListDialogCancelClickListener(LstDialog lstDialog) {
        this.lstDialog = lstDialog;
    }

    @Override
    public void onClick(View view) {
        if (lstDialog.listener != null) {
            if (!lstDialog.listener.onCancel()) {
                lstDialog.dialog.dismiss();
            }
        } else {
            lstDialog.dialog.dismiss();
        }
    }
}

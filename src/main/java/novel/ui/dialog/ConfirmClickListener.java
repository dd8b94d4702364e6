/*
 * Handles the confirm click for a CommitDialog. It dismisses the dialog when there is no listener,
 * or when listener.confirm returns false; true keeps the dialog open.
 */
package novel.ui.dialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    final CommitDialog commitDialog;

    ConfirmClickListener(CommitDialog dialog) {
        this.commitDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (commitDialog.listener != null) {
            if (!commitDialog.listener.confirm())
                commitDialog.dialog.dismiss();
        } else {
            commitDialog.dialog.dismiss();
        }
    }

}

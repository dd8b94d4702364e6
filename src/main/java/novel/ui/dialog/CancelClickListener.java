/*
 * Handles the cancel click for a CommitDialog. It dismisses the dialog when there is no listener,
 * or when listener.onCancel returns false; true keeps the dialog open.
 */
package novel.ui.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final CommitDialog commitDialog;

    CancelClickListener(CommitDialog dialog) {
        this.commitDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (commitDialog.listener != null) {
            if (!commitDialog.listener.onCancel())
                commitDialog.dialog.dismiss();
        } else {
            commitDialog.dialog.dismiss();
        }
    }

}

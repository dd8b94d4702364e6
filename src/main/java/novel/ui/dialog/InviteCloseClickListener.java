/*
 * Forwards a tap on the close icon to the invite dialog's listener, if there is one. It never
 * dismisses the dialog itself, so the listener must do that.
 */
package novel.ui.dialog;

import android.view.View;

class InviteCloseClickListener implements View.OnClickListener {
    final InviteCodeDialog inviteCodeDialog;

    InviteCloseClickListener(InviteCodeDialog inviteCodeDialog) {
        this.inviteCodeDialog = inviteCodeDialog;
    }

    @Override
    public void onClick(View view) {
        if (inviteCodeDialog.listener != null) {
            inviteCodeDialog.listener.onClose();
        }
    }
}

/*
 * On commit, reads the code field at click time, trims surrounding whitespace and passes the
 * result to the dialog's listener. An empty string is still sent, and nothing happens without a
 * listener.
 */
package novel.ui.dialog;

import android.view.View;
import android.widget.EditText;

class InviteCommitClickListener implements View.OnClickListener {
    final InviteCodeDialog inviteCodeDialog;
    final EditText editText;

    InviteCommitClickListener(InviteCodeDialog inviteCodeDialog, EditText editText) {
        this.inviteCodeDialog = inviteCodeDialog;
        this.editText = editText;
    }

    @Override
    public void onClick(View view) {
        if (inviteCodeDialog.listener != null) {
            inviteCodeDialog.listener.onCommit(editText.getText().toString().trim());
        }
    }
}

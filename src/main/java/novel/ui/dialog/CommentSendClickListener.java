/*
 * Handles the comment popup's send button: it trims the input text and passes it to the popup's
 * listener unless the text is too long.
 */
package novel.ui.dialog;

import android.view.View;

import novel.utils.ToastHelper;

class CommentSendClickListener implements View.OnClickListener {
    final CommentMsgPopWindow popWindow;

    CommentSendClickListener(CommentMsgPopWindow popWindow) {
        this.popWindow = popWindow;
    }

    @Override
    public void onClick(View v) {
        String msg = popWindow.inputEdit.getText().toString().trim();
        // A trimmed length of 500 or more shows a toast and sends nothing, while 499 characters
        // pass; an empty field still reaches onSend as an empty string.
        if (msg.length() >= 500) {
            ToastHelper.showShortUncached("评论字数最多500字");
            return;
        }
        popWindow.listener.onSend(msg);
    }
}

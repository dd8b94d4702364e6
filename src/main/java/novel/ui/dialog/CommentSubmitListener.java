/*
 * Passes the trimmed comment text to the dialog's listener through onSubmit. Text of 500 or more
 * characters gets a short toast instead, while empty text is still passed on.
 */
package novel.ui.dialog;

import android.view.View;

import novel.utils.ToastHelper;

class CommentSubmitListener implements View.OnClickListener {

  final CommentMsgDialog dialog;

  CommentSubmitListener(CommentMsgDialog dialog) {
    this.dialog = dialog;
  }

  @Override public void onClick(View view) {

    String sendMsg = dialog.inputEdit.getText().toString().trim();
    if (sendMsg.length() >= 500) {

      ToastHelper.showShortUncached("评论字数最多500字");
      return;
    }
    dialog.listener.onSubmit(sendMsg);
  }
}

/*
 * Dismisses the comment dialog on any click of the view it is attached to.
 */
package novel.ui.dialog;

import android.view.View;

class CommentCloseListener implements View.OnClickListener {

  final CommentMsgDialog dialog;

  CommentCloseListener(CommentMsgDialog dialog) {
    this.dialog = dialog;
  }

  @Override public void onClick(View view) {
    dialog.dismiss();
  }
}

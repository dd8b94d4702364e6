/*
 * A click listener built with a CommentMsgDialog.PicAdapter view holder; its onClick ignores every
 * click.
 */
package novel.ui.dialog;

import android.view.View;

class CommentDialogPicClickListener implements View.OnClickListener {

  final CommentMsgDialog.PicAdapter.ViewHolder holder;

  CommentDialogPicClickListener(CommentMsgDialog.PicAdapter.ViewHolder holder) {
    this.holder = holder;
  }

  @Override public void onClick(View view) {
  }
}

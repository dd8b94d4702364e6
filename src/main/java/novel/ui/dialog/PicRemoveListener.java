/*
 * Removes one picture URL from the comment dialog's picture adapter and redraws the list.
 */
package novel.ui.dialog;

import android.view.View;

class PicRemoveListener implements View.OnClickListener {

  final CommentMsgDialog.PicAdapter.ViewHolder holder;
  final String picUrl;

  PicRemoveListener(CommentMsgDialog.PicAdapter.ViewHolder holder, String picUrl) {
    this.holder = holder;
    this.picUrl = picUrl;
  }

  @Override public void onClick(View view) {
    // The count is read before removal, so a count of 1 means this is the last picture and commit
    // is disabled.
    if (holder.adapter.dialog.picAdapter.getItemCount() == 1) {
      holder.adapter.dialog.setCommitEnabled(false);
    }
    holder.adapter.remove(picUrl);
    holder.adapter.notifyDataSetChanged();
  }
}

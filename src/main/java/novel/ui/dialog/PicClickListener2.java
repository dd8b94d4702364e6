package novel.ui.dialog;

import android.view.View;

class PicClickListener2 implements View.OnClickListener {

  final CommentMsgDialog.PicAdapter.ViewHolder holder;

  PicClickListener2(CommentMsgDialog.PicAdapter.ViewHolder holder) {
    this.holder = holder;
  }

  @Override public void onClick(View view) {
  }
}

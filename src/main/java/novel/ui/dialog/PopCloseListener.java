package novel.ui.dialog;

import android.view.View;

/**
 * Only reports the picture-select click to the listener.
 */
class PopCloseListener implements View.OnClickListener {

  final CommentMsgPopWindow popWindow;

  PopCloseListener(CommentMsgPopWindow popWindow) {
    this.popWindow = popWindow;
  }

  @Override public void onClick(View view) {
    popWindow.listener.onSelectPicClick();
  }
}

package novel.ui.dialog;

import android.view.View;

/**
 * Only notifies the listener. Closing the window is left to the listener.
 */
class PopCloseListener implements View.OnClickListener {

  final CommentMsgPopWindow popWindow;

  PopCloseListener(CommentMsgPopWindow popWindow) {
    this.popWindow = popWindow;
  }

  @Override public void onClick(View view) {
    popWindow.listener.onClose();
  }
}

/*
 * When the comment pop window closes, sets its background alpha back to 1.0, which is fully
 * opaque.
 */
package novel.ui.dialog;

import android.widget.PopupWindow;

class PopDismissListener implements PopupWindow.OnDismissListener {

  final CommentMsgPopWindow popWindow;

  PopDismissListener(CommentMsgPopWindow popWindow) {
    this.popWindow = popWindow;
  }

  @Override public void onDismiss() {
    popWindow.setBackgroundAlpha(1.0f);
  }
}

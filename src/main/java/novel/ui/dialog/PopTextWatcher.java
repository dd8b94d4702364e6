/*
 * Tracks the comment pop window's input. Non-empty text enables its commit button directly, while
 * empty text only calls the listener's onTextEmpty, so this watcher never disables the button
 * itself.
 */
package novel.ui.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class PopTextWatcher implements TextWatcher {

  final CommentMsgPopWindow popWindow;

  PopTextWatcher(CommentMsgPopWindow popWindow) {
    this.popWindow = popWindow;
  }

  @Override public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
  }

  @Override public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    if (TextUtils.isEmpty(charSequence)) {
      popWindow.listener.onTextEmpty();
    } else {
      popWindow.commitButton.setEnabled(true);
    }
  }

  @Override public void afterTextChanged(Editable editable) {

  }
}

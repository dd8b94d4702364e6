/*
 * Keeps the comment dialog's commit state in step with typing. Non-empty text enables commit
 * directly, while empty text is only reported to the listener through onTextEmpty, so this watcher
 * never disables commit itself.
 */
package novel.ui.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class CommentTextWatcher implements TextWatcher {

  final CommentMsgDialog dialog;
  CommentTextWatcher(CommentMsgDialog dialog) {
    this.dialog = dialog;
  }

  @Override  public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    if (TextUtils.isEmpty(charSequence)) {
      dialog.listener.onTextEmpty();
    } else {
      dialog.setCommitEnabled(true);
    }
  }

  @Override public void afterTextChanged(Editable editable) {

  }
}

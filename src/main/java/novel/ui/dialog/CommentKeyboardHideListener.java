package novel.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard before onSelectPicClick, so it does not stay up while pictures are picked. The
 * manager may be null.
 */
class CommentKeyboardHideListener implements View.OnClickListener {

  final CommentMsgDialog dialog;

  CommentKeyboardHideListener(CommentMsgDialog dialog) {
    this.dialog = dialog;
  }

  @Override public void onClick(View view) {
    InputMethodManager imm =
        (InputMethodManager) dialog.rootView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.hideSoftInputFromWindow(dialog.rootView.getWindowToken(), 0);
    }
    dialog.listener.onSelectPicClick();
  }
}

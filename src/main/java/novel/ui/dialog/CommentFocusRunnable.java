/*
 * Gives the comment popup's input field focus and brings up the soft keyboard, using the edit
 * field and context held by the CommentMsgPopWindow passed in.
 */
package novel.ui.dialog;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class CommentFocusRunnable implements Runnable {
    final CommentMsgPopWindow popWindow;

    CommentFocusRunnable(CommentMsgPopWindow popWindow) {
        this.popWindow = popWindow;
    }

    @Override
    public void run() {
        // Both focusable flags must be set before requestFocus, which has no effect on a view that
        // cannot take focus.
        popWindow.inputEdit.setFocusable(true);
        popWindow.inputEdit.setFocusableInTouchMode(true);
        popWindow.inputEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) popWindow.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state, so the keyboard opens only if it is
        // hidden when this runs.
        imm.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }
}

/*
 * Handles the ok button of SignSuccessDialog. When a cancelCallback is set and its onCancel
 * returns true, the dialog stays open; otherwise the inner Dialog is dismissed.
 */
package novel.ui.dialog;

import android.view.View;

class SignDialogOkListener implements View.OnClickListener {

  final SignSuccessDialog dialog;

  SignDialogOkListener(SignSuccessDialog dialog) {
    this.dialog = dialog;
  }

  @Override public void onClick(View view) {
    if (dialog.cancelCallback != null) {
      if (!dialog.cancelCallback.onCancel()) {
        dialog.dialog.dismiss();
      }
    } else {
      dialog.dialog.dismiss();
    }
  }
}

/*
 * Reports the female choice, label 女 with code 2, to the popup's listener, then closes the popup.
 */
package novel.ui.user.data;

import android.view.View;

class FemaleClickListener implements View.OnClickListener {
  final SexPopupWindow popup;

  FemaleClickListener(SexPopupWindow popup) {
    this.popup = popup;
  }

  @Override
  public void onClick(View view) {
    popup.listener.onSexSelected("女",2);
    popup.dismiss();
  }
}

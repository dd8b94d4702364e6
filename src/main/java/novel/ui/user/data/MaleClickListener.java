/*
 * Reports the male choice, label 男 with code 1, to the popup's listener, then closes the popup.
 */
package novel.ui.user.data;

import android.view.View;

class MaleClickListener implements View.OnClickListener {
  final SexPopupWindow popup;

  MaleClickListener(SexPopupWindow popup) {
    this.popup = popup;
  }

  @Override
  public void onClick(View view) {
    popup.listener.onSexSelected("男",1);
    popup.dismiss();
  }
}

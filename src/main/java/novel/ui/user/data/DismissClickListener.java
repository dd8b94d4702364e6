/*
 * Closes the sex popup when the view is tapped, without reporting any selection.
 */
package novel.ui.user.data;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
  final SexPopupWindow popup;

  DismissClickListener(SexPopupWindow popup) {
    this.popup = popup;
  }

  @Override
  public void onClick(View view) {
    popup.dismiss();
  }
}

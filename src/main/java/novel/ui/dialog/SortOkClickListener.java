/*
 * Closes the sort popup when its ok view is clicked. The sort choice was already stored when an
 * option was clicked.
 */
package novel.ui.dialog;

import android.view.View;
import android.widget.PopupWindow;

final class SortOkClickListener implements View.OnClickListener {

  final PopupWindow popupWindow;

  SortOkClickListener(PopupWindow popupWindow) {
    this.popupWindow = popupWindow;
  }

  @Override public void onClick(View view) {
    popupWindow.dismiss();
  }
}

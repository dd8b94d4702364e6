/*
 * Dismisses the sort popup when the ll_pop_sort view it is attached to is clicked.
 */
package novel.ui.dialog;

import android.view.View;
import android.widget.PopupWindow;

final class SortPopupDismissListener implements View.OnClickListener {

  final PopupWindow popupWindow;

  SortPopupDismissListener(PopupWindow popupWindow) {
    this.popupWindow = popupWindow;
  }

  @Override public void onClick(View view) {
    popupWindow.dismiss();
  }
}

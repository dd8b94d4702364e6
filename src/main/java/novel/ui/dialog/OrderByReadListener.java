/*
 * Switches the sort choice to reading order. It checks the read box, unchecks the update box,
 * stores isByUpdateSort as false in EventLogger for SortPopup to restore, and posts a book-update
 * bus event.
 */
package novel.ui.dialog;

import android.view.View;
import android.widget.CheckBox;

import novel.manager.BusEvents;
import novel.utils.EventLogger;

final class OrderByReadListener implements View.OnClickListener {

  final CheckBox updateBox;
  final CheckBox readBox;

  OrderByReadListener(CheckBox updateBox, CheckBox readBox) {
    this.updateBox = updateBox;
    this.readBox = readBox;
  }

  @Override public void onClick(View view) {
    updateBox.setChecked(false);
    readBox.setChecked(true);
    EventLogger.getInstance().putBoolean("isByUpdateSort", false);
    BusEvents.postBookUpdate();
  }
}

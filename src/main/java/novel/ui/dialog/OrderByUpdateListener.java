/*
 * Switches the sort choice to update order. It checks the update box, unchecks the read box,
 * stores isByUpdateSort as true in EventLogger for SortPopup to restore, and posts a book-update
 * bus event.
 */
package novel.ui.dialog;

import android.view.View;
import android.widget.CheckBox;

import novel.manager.BusEvents;
import novel.utils.EventLogger;

final class OrderByUpdateListener implements View.OnClickListener {

  final CheckBox updateBox;
  final CheckBox readBox;

  OrderByUpdateListener(CheckBox updateBox, CheckBox readBox) {
    this.updateBox = updateBox;
    this.readBox = readBox;
  }

  @Override public void onClick(View view) {
    updateBox.setChecked(true);
    readBox.setChecked(false);
    EventLogger.getInstance().putBoolean("isByUpdateSort", true);
    BusEvents.postBookUpdate();
  }
}

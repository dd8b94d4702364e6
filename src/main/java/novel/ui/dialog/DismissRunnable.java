/*
 * Dismisses the given VideoPopup when run; VideoPopup posts it after showing.
 */
package novel.ui.dialog;

class DismissRunnable implements Runnable {

  final VideoPopup popup;

  DismissRunnable(VideoPopup popup) {
    this.popup = popup;
  }

  @Override public void run() {
    popup.dismiss();
  }
}

/*
 * Closes the sex popup on any touch that reaches the view; returning false leaves the event
 * unconsumed.
 */
package novel.ui.user.data;

import android.view.MotionEvent;
import android.view.View;

class DismissTouchListener implements View.OnTouchListener {
  final SexPopupWindow popup;

  DismissTouchListener(SexPopupWindow popup) {
    this.popup = popup;
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    popup.dismiss();
    return false;
  }
}

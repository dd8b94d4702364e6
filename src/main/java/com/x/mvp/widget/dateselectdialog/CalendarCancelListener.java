/*
 * Handles the cancel button of a CalendarDateDialog. The dialog is dismissed when no listener is
 * set, or when the listener's onCancel returns false.
 */
package com.x.mvp.widget.dateselectdialog;

import android.view.View;

class CalendarCancelListener implements View.OnClickListener {
    final CalendarDateDialog owner;

    CalendarCancelListener(CalendarDateDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            if (!owner.listener.onCancel()) {
                owner.dialog.dismiss();
            }
        } else {
            owner.dialog.dismiss();
        }
    }
}

/*
 * On confirm, passes the three wheels' selected strings to the listener. The dialog is dismissed
 * when no listener is set or the listener returns false.
 */
package com.x.mvp.widget.dateselectdialog;

import android.view.View;

class DateSureListener implements View.OnClickListener {
    final DateSelectDialog owner;

    DateSureListener(DateSelectDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            if (!owner.listener.onDateSelected(owner.yearWheel.getCurrentItemStr(), owner.monthWheel.getCurrentItemStr(), owner.dayWheel.getCurrentItemStr())) {
                owner.dialog.dismiss();
            }
        } else {
            owner.dialog.dismiss();
        }
    }
}

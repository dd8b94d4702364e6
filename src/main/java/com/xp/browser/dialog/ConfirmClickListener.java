/*
 * Handles the grid dialog's confirm button by reporting the last selected grid index to the
 * positive callback, if one is set, then dismissing the dialog.
 */
package com.xp.browser.dialog;

import android.view.View;

class ConfirmClickListener
        implements View.OnClickListener {

    final GridDialog owner;

    ConfirmClickListener(GridDialog dialog){
        owner = dialog;
    }

    @Override
    public void onClick(View v) {
        if (owner.positiveCallback != null) {
            owner.positiveCallback.onClickId(owner.selectedIndex);
        }
        owner.dialog.dismiss();
    }
}

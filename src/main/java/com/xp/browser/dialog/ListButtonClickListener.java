/*
 * Hands the dialog's selectedIndex to the negative or positive callback's onClickId, then
 * dismisses. selectedIndex is 0 unless setSelectedIndex() or an item tap has changed it.
 */
package com.xp.browser.dialog;

import android.view.View;

import com.xp.browser.R;

class ListButtonClickListener implements View.OnClickListener {
    final ListDialog dialog;

    ListButtonClickListener(ListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.negative :
                if (dialog.negativeCallback != null) {
                    dialog.negativeCallback.onClickId(dialog.selectedIndex);
                }
                break;
            case R.id.positive :
                if (dialog.positiveCallback != null) {
                    dialog.positiveCallback.onClickId(dialog.selectedIndex);
                }
                break;
            default:
                break;
        }
        // Any click dismisses, even when no callback is set.
        dialog.dialog.dismiss();
    }
}

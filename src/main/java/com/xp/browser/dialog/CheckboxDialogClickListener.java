/*
 * Routes negative and positive taps to the matching callback's onCheckedButtonClick, together with
 * the current checked state. It then dismisses the dialog for any clicked view, including ids
 * other than those two buttons.
 */
package com.xp.browser.dialog;

import android.view.View;

import com.xp.browser.R;

class CheckboxDialogClickListener implements View.OnClickListener {
    final CheckBoxDialog dialog;

    CheckboxDialogClickListener(CheckBoxDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.negative :
                if (dialog.negativeCallback != null) {
                    dialog.negativeCallback.onCheckedButtonClick(v, dialog.checked);
                }
                break;
            case R.id.positive :
                if (dialog.positiveCallback != null) {
                    dialog.positiveCallback.onCheckedButtonClick(v, dialog.checked);
                }
                break;
            default:
                break;
        }
        // Runs after the callback, through the field that build() sets.
        dialog.dialog.dismiss();
    }
}

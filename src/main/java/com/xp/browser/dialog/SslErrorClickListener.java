/*
 * Dispatches SslErrorDialog's three buttons to their callbacks' onButtonClick. Negative and
 * neutral taps dismiss the dialog after the callback. A positive tap only runs its callback and
 * leaves the dialog open, so that callback decides whether to dismiss. Clicks from any other id do
 * nothing.
 */
package com.xp.browser.dialog;

import android.view.View;

import com.xp.browser.R;

class SslErrorClickListener implements View.OnClickListener {
    final SslErrorDialog dialog;

    SslErrorClickListener(SslErrorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.negative : {
                if (dialog.negativeCallback != null) {
                    dialog.negativeCallback.onButtonClick(v);
                }
                dialog.dialog.dismiss();
            }
            break;
            case R.id.neutral : {
                if (dialog.neutralCallback != null) {
                    dialog.neutralCallback.onButtonClick(v);
                }
                dialog.dialog.dismiss();
            }
            break;
            case R.id.positive : {
                if (dialog.positiveCallback != null) {
                    dialog.positiveCallback.onButtonClick(v);
                }
            }
            break;
        }
    }
}

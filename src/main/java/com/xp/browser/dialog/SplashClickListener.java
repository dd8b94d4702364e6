/*
 * Sends negative and positive taps to the matching callback's onButtonClick, then dismisses. Since
 * SplashPromptDialog cannot be cancelled, these buttons are the user's way to close it.
 */
package com.xp.browser.dialog;

import android.view.View;

import com.xp.browser.R;

class SplashClickListener implements View.OnClickListener {
    final SplashPromptDialog dialog;

    SplashClickListener(SplashPromptDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.negative :
                if (dialog.negativeCallback != null) {
                    dialog.negativeCallback.onButtonClick(v);
                }
                break;
            case R.id.positive :
                if (dialog.positiveCallback != null) {
                    dialog.positiveCallback.onButtonClick(v);
                }
                break;
            default:
                break;
        }
        dialog.dialog.dismiss();
    }
}

/*
 * Routes the screenshot dialog's buttons to share, save or cancel, and treats any other id as
 * cancel.
 */
package com.xp.browser.view;

import android.view.View;

import com.xp.browser.R;

class ScreenShotClickListener implements View.OnClickListener {
    final com.xp.browser.view.ScreenShotView screenShotView;

    ScreenShotClickListener(com.xp.browser.view.ScreenShotView view) {
        screenShotView = view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.screen_shot_share:
                screenShotView.shareScreenShot();
                break;
            case R.id.screen_shot_save:
                screenShotView.saveScreenShot();
                break;
            case R.id.screen_shot_cancle:
                screenShotView.clearScreenShot();
                break;
            default:
                screenShotView.clearScreenShot();
                break;
        }
        // Runs after every branch, so the dialog is dismissed after share and save as well as
        // after cancel.
        screenShotView.dismissDialog();
    }
}

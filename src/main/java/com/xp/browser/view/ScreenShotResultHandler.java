/*
 * Delivers screenshot save results to the ScreenShotView. It reads the success flag and image path
 * from the message bundle and routes what values 1, 2 and 3 to three different view callbacks. It
 * then clears the screenshot for every message.
 */
package com.xp.browser.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class ScreenShotResultHandler extends Handler {
    final com.xp.browser.view.ScreenShotView screenShotView;
    ScreenShotResultHandler(com.xp.browser.view.ScreenShotView view) {
        screenShotView = view;
    }

    @Override
    public void handleMessage(Message msg) {
        // The bundle is read before the switch, so a message with an unknown what still clears the
        // screenshot. Missing keys yield false and null.
        Bundle data = msg.getData();
        boolean success = data.getBoolean("save_success");
        String imagePath = data.getString("save_image_path");
        switch (msg.what) {
            case 1:
                screenShotView.onSaveFinished(imagePath, success);
                break;
            case 2:
                screenShotView.onSaveResult(imagePath, success);
                break;
            case 3:
                screenShotView.notifySaveResult(imagePath, success);
                break;
            default:
                break;
        }
        screenShotView.clearScreenShot();
    }
}

/*
 * Receives the result of the silent screenshot started by ShareManager.shareWithScreenShot and
 * closes the progress dialog. It then either opens the share sheet for the content captured at
 * construction or shows an error toast.
 */
package com.xp.browser.extended.share;

import com.xp.browser.R;
import com.xp.browser.utils.AppUiUtils;
import com.xp.browser.view.ScreenShotView;

import java.io.File;

class ScreenShotSaveListener implements ScreenShotView.SaveImageCallback {

    final ShareManager manager;
    final ShareContent content;

    ScreenShotSaveListener(ShareManager shareManager, ShareContent shareContent) {
        this.manager = shareManager;
        this.content = shareContent;
    }

    @Override
    public void onSaveImage(String filepath, boolean saveSuccess) {
        File imageFile = new File(filepath);
        manager.shareDialog.dismissScreenshotDialog();
        // Both the success flag and the file's presence are required; the saved path itself is not
        // copied into the content.
        if (saveSuccess && imageFile.exists()) {
            //设置content
            manager.shareDialog.showShare(content);
        } else {
            String message = manager.activity.getString(R.string.screen_shot_save_error);
            AppUiUtils.showToast(manager.activity, message);
        }
    }
}

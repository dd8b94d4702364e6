package com.xp.browser.extended.download;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import com.xp.browser.controller.BrowserController;
import com.xp.browser.R;
import com.xp.browser.dialog.DialogCallback;
import com.xp.browser.utils.AppUiUtils;
import com.xp.browser.utils.IntentUtils;

/**
 * Reads the SaveImageHandler's localPath when the button is pressed, not when the listener is
 * created.
 */
class OpenFileClickListener extends DialogCallback {
    final DownloadUiHelper.SaveImageHandler holder;

    OpenFileClickListener(DownloadUiHelper.SaveImageHandler holder) {
        this.holder = holder;
    }

    @Override
    public void onButtonClick(View v) {
        Intent intent = IntentUtils.openFile(holder.localPath);
        if (intent != null) {
            // No ActivityNotFoundException is caught here, unlike in OpenDownloadClickListener, so
            // it reaches the caller.
            BrowserController.getInstance().getContextOrApplication().startActivity(intent);
        } else {
            Context context =  BrowserController.getInstance().getContextOrApplication();
            Resources resources = context.getResources();
            AppUiUtils.showToast(context, resources.getString(R.string.toast_file_not_exists));
        }
    }
}

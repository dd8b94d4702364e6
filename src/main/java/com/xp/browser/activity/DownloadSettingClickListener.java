/*
 * Routes clicks on the download settings screen to the activity. These cover the WLAN
 * auto-download row or its switch, the download-path row and the title area, which closes the
 * screen.
 */
package com.xp.browser.activity;

import android.view.View;

import com.xp.browser.R;

class DownloadSettingClickListener implements View.OnClickListener {

    final DownloadSettingActivity activity;
    
    DownloadSettingClickListener(DownloadSettingActivity downloadSettingActivity) {
        this.activity = downloadSettingActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.wlan_auto_download :
        // The row and its switch both toggle the same setting.
        case R.id.wlan_auto_download_switch:
            activity.toggleWlanAutoDownload();
            break;
        case R.id.download_path:
            activity.openPathSelector();
            break;
        case R.id.app_bar_title_parent:
            activity.finish();
            break;
        }
    }
}

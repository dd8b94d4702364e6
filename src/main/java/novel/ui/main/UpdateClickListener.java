/*
 * Click handler for the version dialog's update button: it passes the new version's download URL
 * and name to NovelSDKView's DownloadUpdater, then closes the dialog.
 */
package novel.ui.main;

import android.view.View;

import com.x.mvp.widget.FindVersionDialogFragment;

import novel.utils.DownloadUpdater;

import service.entity.Version;

/**
 * 升级弹框点击监听处理
 */
class UpdateClickListener implements View.OnClickListener {
    final NovelSDKView view;
    final Version version;
    final FindVersionDialogFragment dialog;

    UpdateClickListener(NovelSDKView novelSDKView, Version version, FindVersionDialogFragment findVersionDialogFragment) {
        this.view = novelSDKView;
        this.version = version;
        this.dialog = findVersionDialogFragment;
    }

    @Override
    public void onClick(View view) {
        DownloadUpdater updater = this.view.downloadUpdater;
        Version version = this.version;
        // downloadUrl and name are passed through unchanged; the dialog is dismissed only after
        // startDownload returns.
        updater.startDownload(version.downloadUrl, version.name);
        this.dialog.dismiss();
        int forceUpdate = this.version.forceUpdate;
    }
}

/*
 * Handles the confirm button of a version update dialog. A click starts downloading the version's
 * file through the presenter's DownloadUpdater and dismisses the dialog. For a forced update it
 * then shows a loading dialog on the settings screen.
 */
package novel.ui.setup;

import android.view.View;

import com.x.mvp.widget.FindVersionDialogFragment;

import novel.utils.DownloadUpdater;

import service.entity.Version;

/*package*/ class UpdateDialogClickListener implements View.OnClickListener {
  final SettingPresenter presenter;

  final Version version;

  final FindVersionDialogFragment dialog;

  /*package*/ UpdateDialogClickListener(SettingPresenter presenter, Version version,
      FindVersionDialogFragment dialog) {
    this.presenter = presenter;
    this.version = version;
    this.dialog = dialog;
  }

  @Override public void onClick(View view) {
    DownloadUpdater downloadUpdater = presenter.downloadUpdater;
    downloadUpdater.startDownload(version.downloadUrl, version.name);
    dialog.dismiss();
    // Only a forceUpdate of exactly 1 shows the loading dialog; 0 or any other value just closes
    // the update dialog. In that case presenter.view must be a SettingActivity, or the cast
    // throws.
    if (version.forceUpdate == 1) {
      ((SettingActivity)presenter.view).showLoadingDialog();
    }
  }
}

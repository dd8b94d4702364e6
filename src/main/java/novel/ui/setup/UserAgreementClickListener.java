/*
 * Debounced click handler for the yonghuxieyi row. It calls SettingActivity.checkVersion, whose id
 * switch opens the bundled protocol.html page in AppBrowserActivity.
 */
package novel.ui.setup;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/*package*/ class UserAgreementClickListener extends DebouncingOnClickListener {
  final SettingActivity_ViewBinding binding;

  final SettingActivity activity;

  /*package*/ UserAgreementClickListener(SettingActivity_ViewBinding binding,
      SettingActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.checkVersion(view);
  }
}

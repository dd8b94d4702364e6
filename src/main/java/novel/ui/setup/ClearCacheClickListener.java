/*
 * Debounced click handler for the clearCache row. It calls the shared SettingActivity.checkVersion
 * method, and that method's switch on the view id sends this row to presenter.clearCache.
 */
package novel.ui.setup;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/*package*/ class ClearCacheClickListener extends DebouncingOnClickListener {
  final SettingActivity_ViewBinding binding;

  final SettingActivity activity;

  /*package*/ ClearCacheClickListener(SettingActivity_ViewBinding binding,
      SettingActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.checkVersion(view);
  }
}

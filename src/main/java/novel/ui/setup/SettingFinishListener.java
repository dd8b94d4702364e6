/*
 * Handles the settings toolbar's back button: each click finishes the activity this listener
 * holds.
 */
package novel.ui.setup;

import android.view.View;

/*package*/ class SettingFinishListener implements View.OnClickListener {
  final SettingActivity activity;

  /*package*/ SettingFinishListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.finish();
  }
}

package novel.ui.setup;

import android.widget.CompoundButton;

import novel.data.local.prefs.ReadSettings;

/*package*/ class NightModeListener implements CompoundButton.OnCheckedChangeListener {
  final SettingActivity activity;

  /*package*/ NightModeListener(SettingActivity activity) {
    this.activity = activity;
  }

  /**
   * Only stores the reader's night mode; nothing here restyles the open screen.
   */
  @Override public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    ReadSettings.getInstance().setNightMode(isChecked);
  }
}

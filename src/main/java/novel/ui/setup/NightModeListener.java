package novel.ui.setup;

import android.widget.CompoundButton;

import novel.utils.EventLogger;

/*package*/ class NightModeListener implements CompoundButton.OnCheckedChangeListener {
  final SettingActivity activity;

  /*package*/ NightModeListener(SettingActivity activity) {
    this.activity = activity;
  }

  /**
   * Only stores "isNight"; nothing here restyles the open screen.
   */
  @Override public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    EventLogger.getInstance().putBoolean("isNight", isChecked);
  }
}

/*
 * Handles the city-chooser screen's two buttons, and both close the screen. The back area finishes
 * with no result set. The located-city row first sets result code 232 for the caller to read.
 */
package com.xp.browser.activity;

import android.view.View;

import com.xp.browser.R;

class WeatherChooseClickListener implements View.OnClickListener {
  final WeatherChooseActivity activity;

  WeatherChooseClickListener(WeatherChooseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.app_bar_title_parent:
        // 回退
        activity.finish();
        break;
      case R.id.weather_choose_city_location_root:
        // 定位城市
        activity.setResult(232);
        activity.finish();
        break;
      default:
        break;
    }
  }
}

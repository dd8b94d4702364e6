/*
 * Filters the city list live: every text change passes the field's full current text to the
 * activity's filterCities. Only onTextChanged acts; the before and after callbacks do nothing.
 */
package com.xp.browser.activity;

import android.text.Editable;
import android.text.TextWatcher;

class CitySearchWatcher implements TextWatcher {
  final WeatherChooseActivity activity;

  CitySearchWatcher(WeatherChooseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    activity.filterCities(s.toString());
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
  }
}

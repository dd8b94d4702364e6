/*
 * Handles a successful weather response in a fixed order. The activity shows the data first, then
 * the shared BrowserController is given the same object, and only after both is the refreshing
 * state cleared.
 */
package com.xp.browser.activity;

import com.android.volley.Response;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.model.WeatherBean;

class WeatherResponseListener implements Response.Listener<WeatherBean> {
  final WeatherActivity activity;

  WeatherResponseListener(WeatherActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(WeatherBean response) {
    activity.onWeatherLoaded(response);
    BrowserController.getInstance().onWeatherReceived(response);
    activity.resetRefreshState();
  }
}

/*
 * Reacts to a failed weather request. It clears the activity's refreshing state first, so the
 * screen can refresh again, and then shows a short network-error toast.
 */
package com.xp.browser.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xp.browser.R;

class WeatherErrorListener implements Response.ErrorListener {
  final WeatherActivity activity;

  WeatherErrorListener(WeatherActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    activity.resetRefreshState();
    Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
  }
}

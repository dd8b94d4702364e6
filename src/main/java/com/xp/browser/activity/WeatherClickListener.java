/*
 * Routes clicks on the weather screen to the activity. These cover refresh, close, and opening the
 * city chooser from either the city name or its icon, which also records a statistics event.
 */
package com.xp.browser.activity;

import android.view.View;

import com.xp.browser.R;
import com.xp.browser.utils.StatisticsUtils;

class WeatherClickListener implements View.OnClickListener {
	
	final WeatherActivity activity;

    WeatherClickListener(WeatherActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	switch (v.getId()) {
		case R.id.weather_refresh_layout:
			activity.refreshWeather();
			break;
		case R.id.close:
			activity.finish();
			break;
		case R.id.city:
		// The city text and its icon share one action.
		case R.id.city_icon:
			activity.openCityChooser();
			// The event is recorded after the chooser has been asked to open.
			StatisticsUtils.trackEvent(activity, "weather_choose_city_page_enter");
			break;
		default:
			break;
		}
    }
}

/*
 * Closes the city picker when a city row is tapped. If the row's LinkInfo has a non-empty url,
 * that url is returned as "cityid" with RESULT_OK and a statistics event is recorded. Otherwise
 * the activity finishes without setting a result.
 */
package com.xp.browser.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.xp.browser.model.LinkInfo;
import com.xp.browser.utils.StatisticsUtils;

class CityClickListener implements View.OnClickListener {
    final com.xp.browser.view.adapter.CityListAdapter adapter;
    
    final LinkInfo city;

    CityClickListener( CityListAdapter adapter, LinkInfo city) {
        this.adapter = adapter;
        this.city = city;
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(this.city.getUrl())) {
            Intent intent = new Intent();
            intent.putExtra("cityid", this.city.getUrl());
            this.adapter.activity.setResult(Activity.RESULT_OK, intent);
            StatisticsUtils.trackEvent(this.adapter.activity, "weather_choose_city");
        }
        // finish runs in both cases, so an entry with an empty url acts as a plain close.
        this.adapter.activity.finish();
    }
}

/*
 * Runnable that requests weather for one city at most once every five minutes. The last request
 * time comes from SettingsStore. If enough time has passed, it issues the request with the
 * activity's listeners and stores the new time. Otherwise it sends code 222 through the activity's
 * handler, the code WeatherHandler reacts to.
 */
package com.xp.browser.activity;

import com.xp.browser.netinterface.ApiFacade;
import com.xp.browser.utils.SettingsStore;

class WeatherRequestTask implements Runnable {

	final WeatherActivity activity;
	
	final String cityName;

    WeatherRequestTask(WeatherActivity weatherActivity, String cityName) {
    	this.activity = weatherActivity;
    	this.cityName = cityName;
    }

    @Override
    public void run() {
    	// 从本地获取上次请求天气数据的时间
        long lastRequestDataTime = SettingsStore.getLongOrZero(
                "last_weather_request_time");
        // 如果距离上一次请求数据时间不少于5分钟则请求数据，否则不请求
        if (System.currentTimeMillis()
                - lastRequestDataTime >= 300000L) {
            // The flag is set before the request is issued, so the listeners see it when the
            // response arrives.
            activity.hasNewData = true;
            ApiFacade.getInstance().fetchWeather(
            		activity.responseListener, activity.errorListener, null,
                    null, null, cityName);

            // 记录下这次的更新时间
            SettingsStore.setLongValue(
                    "last_weather_request_time",
                    System.currentTimeMillis());
        } else {
        	// No request is made; only the empty message is sent.
        	activity.handler.sendEmptyMessage(222);
        }

    }
}

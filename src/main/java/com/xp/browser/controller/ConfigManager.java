package com.xp.browser.controller;

import android.content.Context;

import com.xp.browser.utils.BrowserPrefs;

/**
 * Where the user is, for the weather screens: the city picked last (currentCity, from the
 * preferences) and the province, city and district of the last location fix (LocationHelper).
 */
public class ConfigManager {

    public static String currentCity;

    public String province;
    public String city;
    public String district;

    public static void init(Context context) {
        currentCity = BrowserPrefs.getCurrentCity();
    }

    public static ConfigManager getInstance(Context context) {
        LocationHelper location = LocationHelper.getInstance();
        ConfigManager config = new ConfigManager();
        config.province = location.getProvince();
        config.city = location.getCity();
        config.district = location.getDistrict();
        return config;
    }
}

/*
 * Lazily created singleton that wraps a location client set up for battery-saving mode, gcj02
 * coordinates and address lookup. startLocation begins updates. Each fix caches the city, province
 * and district, then posts a task to the main looper. That task hands a fix with positive
 * longitude and latitude to the registered LocationCallback and ends updates through stopLocation.
 * If no callback is set when such a fix arrives, updates still stop, and the fix can only be seen
 * through the cached getters.
 */
package com.xp.browser.controller;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.xp.browser.BrowserApplication;
import com.xp.browser.utils.Logger;

public class LocationHelper {

    static final String TAG = "w";
    /**
     * Handler on the main looper, so LocationCallback and stopLocation run on the main thread
     * whatever thread delivers the fix.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * These address parts are null until the first non-null fix and are overwritten by every later
     * fix, including one rejected for its coordinates.
     */
    String city;
    String province;
    String district;

    private LocationClient locationClient;
    // 定位结果使用的坐标系
    private static final String COORD_TYPE = "gcj02";
    private static LocationHelper instance;

    /**
     * Gets only fixes that pass the positive-coordinate check; it may be null.
     */
    LocationCallback callback;

    // 定位监听
    private BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix changes no cached field and leaves the client running.
            if (location == null) {
                Logger.verbose(TAG, "onLocationChanged: invalid location.");
                return;
            }
            // The address is stored before the coordinate check, so getCity can reflect a fix that
            // never reached the callback.
            LocationHelper.this.city = location.getCity();
            LocationHelper.this.province = location.getProvince();
            LocationHelper.this.district = location.getDistrict();
            final BDLocation loc = location;
            handler.post(new Runnable() {
                public void run() {
                    // Example: longitude 116.4 and latitude 39.9 pass. A fix where either value is
                    // 0 or negative is ignored, and the client keeps running to wait for another
                    // fix.
                    if (loc.getLongitude() > 0 && loc.getLatitude() > 0) {
                        if (LocationHelper.this.callback != null) {
                            callback.onReceiveLocation(loc);
                        }

                        // Stopping after the first accepted fix means one startLocation call
                        // yields at most one callback.
                        LocationHelper.this.stopLocation();
                    }
                }
            });
        }

        @Override
        public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {

        }
    };

    private LocationHelper() {
        LocationClientOption option = new LocationClientOption();
        // 低功耗定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        // 设置坐标系类型
        option.setCoorType(COORD_TYPE);
        // Without address lookup, getCity, getProvince and getDistrict would have nothing to
        // return.
        option.setIsNeedAddress(true);

        // The application context keeps this long-lived singleton from holding an activity.
        locationClient = new LocationClient(BrowserApplication.getInstance().getApplicationContext());
        // The listener is registered once here, and the constructor runs only once through
        // getInstance, so repeated start calls never add a second listener.
        locationClient.registerLocationListener(locationListener);
        locationClient.setLocOption(option);
    }

    public static LocationHelper getInstance() {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                // The check is repeated inside the lock so that two threads racing past the first
                // check still create only one helper.
                if (instance == null) {
                    instance = new LocationHelper();
                }
            }
        }
        return instance;
    }

    public String getCity() {
        return city;
    }

    /**
     * Returns the singleton so calls can chain, as in getInstance().startLocation().
     */
    public LocationHelper startLocation() {
        if (locationClient != null) {
            Logger.verbose(TAG, "startLocation----------------");
            locationClient.start();
        }
        return instance;
    }

    public void stopLocation() {
        if (locationClient != null) {
            Logger.verbose(TAG, "stop ===========");
            locationClient.stop();
        }
    }

    public String getProvince() {
        return this.province;
    }

    public String getDistrict() {
        return this.district;
    }

    public void setLocationCallback(LocationCallback callback) {
        this.callback = callback;
    }

    public interface LocationCallback {

        public void onReceiveLocation(BDLocation location);
    }

}

/*
 * A public-field record of device, build, screen and phone details with no logic. telephonyInfo
 * stays null unless it is assigned.
 */
package com.x.mvp.entity.common;

/**
 * What the app tells its server about the device.
 */
public class DeviceInfo {
    public String androidId;
    public String model;
    public String brand;
    public String osVersion;
    public int sdkInt;
    public int versionCode;
    public String versionName;
    public int screenWidth;
    public int screenHeight;
    public TelephonyInfo telephonyInfo;

    /**
     * Static, so it can be built and filled without a DeviceInfo instance.
     */
    public static class TelephonyInfo {
        public String imei;
        public String imsi;
        public String simSerialNumber;
        public String networkOperator;
        public String networkCountryIso;
        public int stationCellId;
        public int stationLac;
    }
}

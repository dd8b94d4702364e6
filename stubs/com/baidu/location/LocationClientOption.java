// Stand-in for Baidu location SDK, com.baidu.location.LocationClientOption: not served by any registry.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    LocationMode locationMode = LocationMode.Hight_Accuracy;
    String coorType = "gcj02";
    boolean isNeedAddress;
    int scanSpan;
    boolean openGps;

    public void setLocationMode(LocationMode mode) { this.locationMode = mode; }
    public LocationMode getLocationMode() { return locationMode; }
    public void setCoorType(String coorType) { this.coorType = coorType; }
    public String getCoorType() { return coorType; }
    public void setIsNeedAddress(boolean need) { this.isNeedAddress = need; }
    public boolean isNeedAddress() { return isNeedAddress; }
    public void setScanSpan(int millis) { this.scanSpan = millis; }
    public int getScanSpan() { return scanSpan; }
    /**
     * The value is only stored, with no getter, and nothing here reads it. The real option lets
     * the client turn on GPS.
     */
    public void setOpenGps(boolean open) { this.openGps = open; }
}

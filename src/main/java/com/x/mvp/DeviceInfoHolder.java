/*
 * Caches the result of DeviceUtils.getDeviceInfo behind a SoftReference, so the garbage collector
 * may reclaim it under memory pressure. of loads it eagerly. getDeviceInfo returns the cached
 * object or, once the reference has been cleared, queries again and caches the new result.
 */
package com.x.mvp;

import android.app.Application;

import com.x.mvp.entity.common.DeviceInfo;
import com.x.mvp.utils.DeviceUtils;

import java.lang.ref.SoftReference;

public final class DeviceInfoHolder {

    /**
     * Kept so the info can be rebuilt after the soft reference clears.
     */
    private Application application;

    private SoftReference<DeviceInfo> deviceInfoRef;

    private DeviceInfoHolder(Application application) {
        this.application = application;
    }

    public static DeviceInfoHolder of(Application application) {
        return new DeviceInfoHolder(application).loadDeviceInfo();
    }

    private DeviceInfoHolder loadDeviceInfo() {
        this.deviceInfoRef = new SoftReference<>(DeviceUtils.getDeviceInfo(application));
        return this;
    }

    public DeviceInfo getDeviceInfo() {
        DeviceInfo deviceInfo = deviceInfoRef.get();
        if (null == deviceInfo) {
            deviceInfo = DeviceUtils.getDeviceInfo(application);
            this.deviceInfoRef = new SoftReference<>(deviceInfo);
        }
        return deviceInfo;
    }

}

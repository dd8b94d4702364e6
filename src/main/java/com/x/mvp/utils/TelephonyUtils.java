/*
 * Reads telephony identifiers and the serving cell's location into a DeviceInfo.TelephonyInfo, and
 * guesses whether the app runs on an emulator. getTelephonyInfo fills each field straight from
 * TelephonyManager, normalizing the IMEI and reading cell data only when location permission
 * allows it. isEmulator checks the build model first and the device id second.
 */
package com.x.mvp.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.x.mvp.entity.common.DeviceInfo;

import java.util.Locale;

/**
 * 获取IMEI
 */

public class TelephonyUtils {
    private static final String EMULATOR_IMEI = "000000000000000";

    @SuppressLint({"MissingPermission", "HardwareIds"})
    static DeviceInfo.TelephonyInfo getTelephonyInfo(Context context) {

        DeviceInfo.TelephonyInfo telephonyInfo = new DeviceInfo.TelephonyInfo();

        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        telephonyInfo.imei = tm.getDeviceId(); // Requires READ_PHONE_STATE

        if (telephonyInfo.imei != null) {
            // Lowercases, then strips every character that is not a digit or ASCII letter, e.g.
            // "35-1234 AB" becomes "351234ab"; a null id is left null.
            telephonyInfo.imei = telephonyInfo.imei.toLowerCase(Locale.getDefault()).replaceAll("[^\\da-zA-Z]*", "");
        }

        telephonyInfo.imsi = tm.getSubscriberId();

        telephonyInfo.simSerialNumber = tm.getSimSerialNumber(); // Requires READ_PHONE_STATE

        telephonyInfo.networkOperator = tm.getNetworkOperator();
        telephonyInfo.networkCountryIso = tm.getNetworkCountryIso();

        // Cell data is read only with fine location permission, or coarse before Android 10;
        // otherwise stationCellId and stationLac keep their defaults.
        if (PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                || (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION))) {
            // CDMA and GSM locations expose different ids: for CDMA the base station id fills
            // stationCellId and the network id fills stationLac, for GSM the cell id and location
            // area code; any other subtype, or a null location, leaves both fields untouched.
            CellLocation cellLocation = tm.getCellLocation();
            if (cellLocation != null) {
                if (cellLocation instanceof CdmaCellLocation) {
                    CdmaCellLocation location = (CdmaCellLocation) cellLocation;
                    telephonyInfo.stationCellId = location.getBaseStationId();
                    telephonyInfo.stationLac = location.getNetworkId();
                } else if (cellLocation instanceof GsmCellLocation) {
                    GsmCellLocation location = (GsmCellLocation) cellLocation;
                    telephonyInfo.stationCellId = location.getCid();
                    telephonyInfo.stationLac = location.getLac();
                }
            }
        }

        return telephonyInfo;
    }


    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static boolean isEmulator(Context context) {
        // A device id equal to EMULATOR_IMEI ignoring case counts as an emulator; a null one (a
        // Wi-Fi-only device) does not.
        if (Build.MODEL.equals("sdk") || Build.MODEL.equals("google_sdk")) {
            // Models named "sdk" or "google_sdk" are treated as emulators without touching
            // TelephonyManager, so that case needs no permission.
            return true;
        }
        String deviceId;
        try {
            // A SecurityException here, when phone-state permission is not granted, makes the
            // method answer false rather than fail.
            deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            return false;
        }
        return deviceId != null && deviceId.equalsIgnoreCase(EMULATOR_IMEI);
    }

}

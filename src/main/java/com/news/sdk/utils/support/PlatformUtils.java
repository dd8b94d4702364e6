/*
 * Static helpers that report device, app and storage facts. Most of them reach the system through
 * BaseApplication.getInstance(), so that application object must exist before they run. System
 * properties come through OSSuporter, and the device id comes from TelephonyManager with a MIUI
 * fallback. A persistent id is kept in PreferanceUtil, and the storage checks hold back a fixed
 * reserve before promising space.
 */
package com.news.sdk.utils.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.news.sdk.BaseApplication;
import com.hp.news.sdk.utils.ChannelUtil;
import com.news.sdk.utils.PreferanceUtil;

import java.io.File;
import java.lang.reflect.Method;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.UUID;

public class PlatformUtils {
    private static final String KEY_NOWALLPAPER = "ro.gn.nowallpaper";
    private static final String DEFAULT_BROWSER_VERSION = "1.0.0";
    private static final int DEFAULT_BROWSER_VERSIONCODE = 100;
    private static final String VALUE_YES = "yes";
    private static final String KEY_OPERATOR = "ro.operator.optr";
    /**
     * 20 * 1024 * 1024 = 20,971,520 bytes, subtracted in isEnoughFileMemory.
     */
    private static final int STORAGE_RESERVE_SPACE_SIZE = 20 * 1024 * 1024;

    public static final String VALUE_OPERATOR_MOBILE = "OP01";
    public static final String VALUE_OPERATOR_UNICOM = "OP02";

    /**
     * Returns false only when the property is exactly "yes". An unset property reads as "", which
     * allows setting the wallpaper.
     */
    public static boolean canSetWallPaper() {
        String value = OSSuporter.getProperties(KEY_NOWALLPAPER);
        if (value == null)
            return true;
        if (VALUE_YES.equals(value))
            return false;
        return true;
    }

    /**
     * Asks the media scanner to index one file through a broadcast. A file that does not exist is
     * skipped and no broadcast is sent.
     */
    public static void fileToGalleryScan(String fileFullName) {
        File file = new File(fileFullName);
        if (!file.exists()) {
            return;
        }
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        scanIntent.setData(uri);
        BaseApplication.getInstance().sendBroadcast(scanIntent);
    }

    /**
     * Both factors are long, so the product is computed in 64 bits. For example, 4096-byte blocks
     * times 10,000 free blocks gives 40,960,000 bytes.
     */
    private static long getAvailableFileMemory(String filePath) {
        StatFs sfs = new StatFs(filePath);
        long blockSize = sfs.getBlockSize();
        long avCount = sfs.getAvailableBlocks();
        return blockSize * avCount;
    }

    /**
     * Any failure in the package lookup yields "1.0.0". getBrowserVersionCode below falls back to
     * 100 in the same way.
     */
    public static String getBrowserVersion() {
        try {
            return BaseApplication.getInstance().getPackageManager()
                    .getPackageInfo(BaseApplication.getInstance().getPackageName(), 0).versionName;
        } catch (Exception e) {
            return DEFAULT_BROWSER_VERSION;
        }
    }

    public static int getBrowserVersionCode() {
        try {
            return BaseApplication.getInstance().getPackageManager().getPackageInfo(
                    BaseApplication.getInstance().getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return DEFAULT_BROWSER_VERSIONCODE;
        }
    }

    public static String getChannel() {
        return ChannelUtil.getChannelCode(BaseApplication.getInstance());
    }

    public static DisplayMetrics getDisplayMetrics() {
        return BaseApplication.getInstance().getResources().getDisplayMetrics();
    }

    /**
     * Returns the first non-loopback IPv4 address, or null when none exists or the interfaces
     * cannot be listed.
     */
    public static String getHostIP() {
        String hostIp = null;
        try {
            Enumeration nis = NetworkInterface.getNetworkInterfaces();
            InetAddress ia = null;
            // The outer loop stops as soon as hostIp is set. The inner break only leaves the
            // current interface's address list.
            while (hostIp == null && nis.hasMoreElements()) {
                NetworkInterface ni = (NetworkInterface) nis.nextElement();
                Enumeration<InetAddress> ias = ni.getInetAddresses();
                while (ias.hasMoreElements()) {
                    ia = ias.nextElement();
                    if (ia instanceof Inet6Address)
                        continue;
                    String ip = ia.getHostAddress();
                    if (!"127.0.0.1".equals(ip)) {
                        hostIp = ia.getHostAddress();
                        break;
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return hostIp;
    }

    /**
     * Returns whatever getDeviceId gives, which can be null, or "" when the service lookup or the
     * call throws.
     */
    public static String getIMEI() {
        try {
            TelephonyManager tm = (TelephonyManager) BaseApplication.getInstance()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Unlike getIMEI, this takes an explicit context, rejects null with a NullPointerException,
     * and never returns null.
     */
    public static String getImei(Context context) {
        String imei;
        if (context == null)
            throw new NullPointerException("context must mot be null !");
        try {
            imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                    .getDeviceId();
        } catch (Exception e) {
            imei = null;
        }
        // A null or empty id falls back to the MIUI telephony class via reflection. Any failure
        // there leaves imei as it was.
        if ((imei == null) || ("".equals(imei)))
            try {
                Class miuiTelephonyClass = Class.forName("miui.telephony.TelephonyManager");
                Method getDefault = miuiTelephonyClass.getMethod("getDefault", new Class[0]);
                Object miuiTelephony = getDefault
                        .invoke(null, new Object[0]);
                Method getMiuiDeviceId = miuiTelephony.getClass()
                        .getMethod("getMiuiDeviceId", new Class[0]);
                Object miuiDeviceId = getMiuiDeviceId.invoke(miuiTelephony,
                        new Object[0]);
                if (miuiDeviceId != null)
                    imei = miuiDeviceId.toString();
            } catch (Exception ignored) {
            }
        // Whichever path ran, a null id becomes "", so callers can compare the result without a
        // null check.
        if (imei == null)
            imei = "";
        return imei;
    }

    public static String getModel()
    {
        return Build.MODEL;
    }

    /**
     * Returns "" when the operator property is unset or cannot be read.
     */
    public static String getOperators() {
        try {
            return OSSuporter.getProperties(KEY_OPERATOR);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getRELEASE()
    {
        return Build.VERSION.RELEASE;
    }

    /**
     * Gives the external storage root only while it is mounted; otherwise returns null.
     */
    public static String getStorageRootPath() {
        if (isStorageAvaliable()) {
            return Environment.getExternalStorageDirectory().getPath();
        }
        return null;
    }

    public static String getSystemVersion()
    {
        return Build.VERSION.RELEASE;
    }

    /**
     * Prefers the stored id, then the device id, then a random UUID. Each choice is saved under
     * key_uuid so later calls return the same value. An empty device id is saved first and then
     * overwritten by the random UUID.
     */
    public static String getUUID() {
        String uuid = PreferanceUtil.getNoRecoveryString("key_uuid");
        if (TextUtils.isEmpty(uuid)) {
            uuid = PlatformUtils.getIMEI();
            PreferanceUtil.saveNoRecoveryString("key_uuid", uuid);
        }
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            PreferanceUtil.saveNoRecoveryString("key_uuid", uuid);
        }
        return uuid;
    }

    /**
     * Worked case: 104,857,600 bytes free minus the 20,971,520 reserve leaves 83,886,080. A
     * request of exactly 83,886,080 passes because the test is >=, and one byte more fails. Zero
     * or negative free space fails outright.
     */
    public static boolean isEnoughFileMemory(String filePath, long sizeNeeded) {
        long availableSize = getAvailableFileMemory(filePath);
        if (availableSize <= 0) {
            return false;
        }
        long sizeReservered = availableSize - STORAGE_RESERVE_SPACE_SIZE;
        if (sizeReservered >= sizeNeeded) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only MEDIA_MOUNTED counts, so a read-only mount is treated as unavailable.
     */
    public static boolean isStorageAvaliable() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}

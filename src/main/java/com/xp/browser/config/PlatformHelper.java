/*
 * Static helpers answer questions about the device, build, installed app version, network
 * addresses, carrier and storage, mostly through the application object from
 * BrowserApplication.getInstance(). Hidden platform features are reached by reflection:
 * getSystemProperty reads system properties for isSameManufacturer and getOperatorCode, and
 * getNightModeMethod finds the WebView provider's night-mode setter for hasNightModeSupport and
 * setWebViewNightMode. Most lookups catch their failures and return a fallback such as "", null,
 * "unavailable" or a default version instead of throwing. getMacAddress picks a MAC source by SDK
 * level, drawing on getLocalIpAddress, formatMacBytes, shell commands and files under
 * /sys/class/net. The only mutable shared state is cachedVersionName.
 */
package com.xp.browser.config;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import com.xp.browser.BrowserActivity;
import com.xp.browser.BrowserApplication;
import com.xp.browser.multitab.UserAgents;
import com.xp.browser.utils.Logger;
import com.xp.browser.utils.Md5Utils;
import com.xp.browser.utils.SettingsStore;
import com.xp.browser.utils.BrowserPrefs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;

public class PlatformHelper {
    public static final String YES = "yes";
    public static final String NO_VALUE = "NO_VALUE";
    private static final int IMEI_LENGTH = 15;
    private static final String DEFAULT_VERSION_NAME = "4.0.0";
    private static final int DEFAULT_VERSION_CODE = 100;
    private static final String EMPTY = "";
    public static final String OP00 = "OP00";
    public static final String OP01 = "OP01";
    public static final String OP02 = "OP02";
    public static final String OP03 = "OP03";
    public static final String CARRIER_CT = "ct";
    public static final String CARRIER_CU = "cu";
    public static final String CMCC_DEEP = "cmcc_deep";
    public static final String CMCC_STRATEGY = "cmcc_strategy";
    public static final String CMCC_COOPERATION = "cmcc_cooperation";
    private static final String OFFICIAL_BUILD = "official";
    private static final String ENABLED_FLAG = "yes";
    private static final String MANUFACTURER_GIONEE = "GIONEE";
    private static final String BRAND_BLACKSHARK = "blackshark";
    private static final String PRODUCT_MANUFACTURER_PROPERTY = "ro.product.manufacturer";
    private static final String SPECS_OPERATORS_PROPERTY = "ro.gn.specs.operators";
    private static final String CUSTOM_OPERATORS_PROPERTY = "ro.gn.custom.operators";
    private static final String OPERATOR_PROPERTY = "ro.operator.optr";
    private static final String GN_ROM_VERSION_PROPERTY = "ro.gn.gnromvernumber";
    private static final String PRODUCT_MODEL_PROPERTY = "ro.product.model";
    private static final String EXT_MODEL_PROPERTY = "ro.gn.extmodel";
    private static final String CTS_TEST_PROPERTY = "persist.sys.cts.test";
    private static final String NO_WALLPAPER_PROPERTY = "ro.gn.nowallpaper";
    private static final String NAVIL_LOCK_SCREEN_PROPERTY = "ro.gn.navil.lock.scrn";
    private static final String PERM_ALERT_SUPPORT_PROPERTY = "ro.gn.sys_perm_alert.support";
    private static final String GIONEE_ROM_MARKER = "gionee rom";
    private static final String PHONE_TAG = "Phone";
    private static final String SYSTEM_PROPERTIES_CLASS = "android.os.SystemProperties";
    private static final String GET_METHOD = "get";
    private static final String LOG_TAG = "PlatformUtils";
    /**
     * Overwritten on every getAppVersionName call and read only inside it, so it holds whatever
     * the last call found.
     */
    private static String cachedVersionName;
    /**
     * 20971520 bytes is 20 × 1024 × 1024, that is 20 MiB kept free; hasEnoughSpace writes the same
     * number as a literal, so changing this constant alone does not change that check.
     */
    private static final int MIN_FREE_SPACE = 20971520;
    private static String cachedValue;
    private static final int ZERO_VALUE = 0;
    private static final int RETRY_COUNT = 3;
    private static final String SHA1_ALGORITHM = "SHA-1";
    private static final String ISO_8859_1_CHARSET = "iso-8859-1";
    private static final String IMEI_PROPERTY = "persist.radio.imei";
    private static final String IMEI_Y3_PROPERTY = "persist.sys.imei_for_y3";
    private static final String IMEI1_Y3_PROPERTY = "persist.sys.imei1_for_y3";
    private static final String RADIO_IMEI_PROPERTY = "persist.radio.imei";
    private static final String IMEI1_RADIO_PROPERTY = "persist.radio.imei1";
    private static final String INVALID_IMEI_ONE = "000000000000001";
    private static final String INVALID_IMEI_ZERO = "000000000000000";

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public static boolean isBlackshark() {
        return isSameManufacturer(BRAND_BLACKSHARK);
    }

    /**
     * A null Build.DEVICE gives false; otherwise this is a suffix match on the device name.
     */
    public static boolean isDeviceG1605A() {
        String device = Build.DEVICE;
        return device != null && device.endsWith("G1605A");
    }

    public static boolean isGionee() {
        return isSameManufacturer(MANUFACTURER_GIONEE);
    }

    public static boolean isCmccCooperation() {
        return isBlocked(CMCC_COOPERATION);
    }

    public static boolean isCmccDeep() {
        return isBlocked(CMCC_DEEP);
    }

    public static boolean isCmccStrategy() {
        return isBlocked(CMCC_STRATEGY);
    }

    /**
     * Checks strategy, then deep, then cooperation, returning true at the first one isBlocked
     * reports, and false only when all three report false.
     */
    public static boolean isCmcc() {
        boolean isDisabled = isBlocked(CMCC_STRATEGY);
        if (isDisabled) {
            return isDisabled;
        }
        boolean isDisabled2 = isBlocked(CMCC_DEEP);
        if (isDisabled2) {
            return isDisabled2;
        }
        return isBlocked(CMCC_COOPERATION);
    }

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals("mounted");
    }

    /** The app's cache folder (share images are written there). */
    public static String getCacheDirPath() {
        return BrowserApplication.getInstance().getCacheDir().getPath();
    }

    /** Whether this device lets apps set the wallpaper. */
    public static boolean isWallpaperSupported() {
        android.app.WallpaperManager manager = android.app.WallpaperManager.getInstance(BrowserApplication.getInstance());
        // Both must hold: the device supports wallpapers and setting one is allowed for this user.
        return manager.isWallpaperSupported() && manager.isSetWallpaperAllowed();
    }

    public static boolean hasNightModeSupport() {
        return getNightModeMethod() != null;
    }

    public static boolean isChinaTelecom() {
        return isBlocked(CARRIER_CT);
    }

    public static boolean isChinaUnicom() {
        return isBlocked(CARRIER_CU);
    }

    /**
     * Keeps the first three characters of Build.VERSION.RELEASE: "8.1.0" gives "8.1" and "10.0.1"
     * gives "10.", while "9" or an empty value is returned unchanged.
     */
    public static String getShortOsVersion() {
        String osVersion = getSystemVersion();
        if (TextUtils.isEmpty(osVersion)) {
            return osVersion;
        }
        if (osVersion.length() >= 3) {
            return osVersion.substring(0, 3);
        }
        return osVersion;
    }

    /**
     * Walks every address of every network interface and returns the first one that is not
     * loopback and whose text has no colon. It returns null when none qualifies or when
     * enumeration throws SocketException; getMacAddressFromInterface uses the result to pick its
     * interface.
     */
    private static InetAddress getLocalIpAddress() {
        InetAddress inetAddress = null;
        try {
            Enumeration<NetworkInterface> enInterfaces = NetworkInterface.getNetworkInterfaces();
            while (true) {
                if (!enInterfaces.hasMoreElements()) {
                    break;
                }
                Enumeration<InetAddress> enIpAddrs = enInterfaces.nextElement().getInetAddresses();
                while (true) {
                    if (!enIpAddrs.hasMoreElements()) {
                        break;
                    }
                    inetAddress = enIpAddrs.nextElement();
                    // The colon test rejects IPv6 text forms, so only IPv4-style addresses pass.
                    if (!inetAddress.isLoopbackAddress() && inetAddress.getHostAddress().indexOf(":") == -1) {
                        return inetAddress;
                    }
                    // Cleared after each rejected candidate, so a non-matching address is never
                    // handed back by the final return once both loops run out.
                    inetAddress = null;
                }
                if (inetAddress != null) {
                    return inetAddress;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return inetAddress;
    }

    // Looks up the WebView provider's hidden setNightMode(boolean) via reflection.
    private static Method getNightModeMethod() {
        Method method = null;
        try {
            // Flags 3 combine CONTEXT_INCLUDE_CODE and CONTEXT_IGNORE_SECURITY, which the package
            // context needs before its class loader can load the provider's classes. Any failure
            // along the chain, such as the provider package or class being absent, is swallowed
            // and leaves null.
            method = ((Application) Class.forName("android.app.AppGlobals").getMethod("getInitialApplication").invoke((Object) null, new Object[0])).createPackageContext("com.google.android.webview", 3).getClassLoader().loadClass("com.android.webview.chromium.ContentSettingsAdapter").getDeclaredMethod("setNightMode", new Class[]{Boolean.TYPE});
        } catch (Exception e) {
        }
        return method;
    }

    public static boolean hasEnoughSpace(String dirPath, long fileSize) {
        long availableSpace = getAvailableBytes(dirPath);
        // True only if the space left after keeping 20 MiB free still covers the file: 100 MiB
        // available and a 50 MiB file gives 80 MiB ≥ 50 MiB, true; zero or negative availability
        // is false whatever the size.
        return availableSpace > 0 && availableSpace - 20971520 >= fileSize;
    }

    /**
     * Returns the telephony device id. When that is null or empty, it falls back by reflection to
     * the id from the miui.telephony.TelephonyManager class. It throws NullPointerException for a
     * null context and returns "" rather than null when both sources fail.
     */
    public static String getDeviceId(Context context) {
        String androidId = null;
        if (context == null) {
            throw new NullPointerException("context must mot be null !");
        }
        try {
            androidId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
        }
        if (androidId == null || "".equals(androidId)) {
            try {
                Object miuiManager = Class.forName("miui.telephony.TelephonyManager").getMethod("getDefault", new Class[0]).invoke((Object) null, new Object[0]);
                Object objMiuiId = miuiManager.getClass().getMethod("getMiuiDeviceId", new Class[0]).invoke(miuiManager, new Object[0]);
                if (objMiuiId != null) {
                    androidId = objMiuiId.toString();
                }
            } catch (Exception e2) {
            }
        }
        if (androidId == null) {
            androidId = "";
        }
        return androidId;
    }

    public static String getBrand() {
        return valueOrUnavailable(Build.BRAND);
    }

    public static String getAppVersionName() {
        try {
            // A non-empty version name stored by SettingsStore takes precedence over the one in
            // the installed package info.
            cachedVersionName = SettingsStore.getNewVersionName();
            if (!TextUtils.isEmpty(cachedVersionName)) {
                return cachedVersionName;
            }
            cachedVersionName = BrowserApplication.getInstance().getPackageManager().getPackageInfo(BrowserApplication.getInstance().getPackageName(), 0).versionName;
            return cachedVersionName;
        } catch (Exception e) {
            // Any exception, from either source, yields the fixed default "4.0.0".
            return DEFAULT_VERSION_NAME;
        }
    }

    private static String sha1Hex(String value) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(SHA1_ALGORITHM);
            // ISO-8859-1 encodes each char as exactly one byte, and unmappable chars become '?',
            // so value.length() is the byte count passed to update.
            messageDigest.update(value.getBytes(ISO_8859_1_CHARSET), 0, value.length());
            return bytesToHex(messageDigest.digest());
        } catch (Exception e) {
            // A null value or an unavailable algorithm ends here with null, which
            // getHashedAndroidId passes straight on.
            return null;
        }
    }

    public static String getBuildId() {
        return Build.ID;
    }

    private static long getAvailableBytes(String filePath) {
        StatFs statFs = new StatFs(filePath);
        // The cast makes the multiply a long one: 4096-byte blocks × 1,000,000 available blocks is
        // 4,096,000,000, past the int range.
        return (long) statFs.getBlockSize() * statFs.getAvailableBlocks();
    }

    /**
     * Scans /proc/cpuinfo line by line for the first line containing "Hardware" and returns the
     * text after its first colon. It returns null when no such line exists or reading fails with
     * IOException, and the reader is closed on each path out.
     */
    public static String getCpuHardware() {
        BufferedReader bufferedReader = null;
        try {
            FileReader fileReader = new FileReader("/proc/cpuinfo");
            bufferedReader = new BufferedReader(fileReader);
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                } else if (readLine.contains("Hardware")) {
                    // The text after the colon keeps its leading whitespace: "Hardware\t: XYZ"
                    // returns " XYZ".
                    String line = readLine.split(":")[1];
                    try {
                        bufferedReader.close();
                        return line;
                    } catch (IOException e) {
                        e.printStackTrace();
                        return line;
                    }
                }
            }
            try {
                bufferedReader.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            return null;
        } catch (IOException e4) {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e5) {
                    e5.printStackTrace();
                }
            }
            return null;
        } catch (Throwable th) {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e7) {
                    e7.printStackTrace();
                }
            }
            // Any throwable other than IOException closes the reader and then propagates to the
            // caller.
            throw th;
        }
    }

    public static DisplayMetrics getDisplayMetrics() {
        return BrowserApplication.getInstance().getResources().getDisplayMetrics();
    }

    public static String getDeviceModel() {
        return getBuildModel();
    }

    public static String getSystemInfoKey() {
        // Joins the stored longitude, then the latitude, with "%"; getDeviceInfo builds the same
        // pair with ";".
        return BrowserPrefs.getLongitude() + "%" + BrowserPrefs.getLatitude();
    }

    public static String getSubscriberId() {
        TelephonyManager tm = (TelephonyManager) BrowserApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Any exception from the telephony call, such as a missing permission, yields "".
            return tm.getSubscriberId();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Runs busybox ifconfig and takes the first output line containing "HWaddr". A null result
     * from execAndFindLine gives a fixed error text, and a line without the marker is returned as
     * it is.
     */
    public static String getWifiMacFromBusybox() {
        String mac = execAndFindLine("busybox ifconfig", "HWaddr");
        if (mac == null) {
            return "网络异常";
        }
        if (mac.length() <= 0 || !mac.contains("HWaddr")) {
            return mac;
        }
        // Takes the text after the six-character marker, up to but not including the line's last
        // character: "eth0 ... HWaddr 00:11:22:33:44:55 " yields " 00:11:22:33:44:55", keeping the
        // leading space.
        return mac.substring(mac.indexOf("HWaddr") + 6, mac.length() - 1);
    }

    public static String getMacAddressFromInterface() {
        String macAddress = null;
        try {
            // A null local address, an unknown interface or a missing hardware address all throw
            // into the catch and return null.
            NetworkInterface byInetAddress = NetworkInterface.getByInetAddress(getLocalIpAddress());
            byte[] hardwareAddress = byInetAddress.getHardwareAddress();
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < hardwareAddress.length; i++) {
                if (i != 0) {
                    buffer.append(':');
                }
                String hex = Integer.toHexString(hardwareAddress[i] & 255);
                // '0' + hex is String concatenation that pads single digits: byte 0x0A becomes
                // "0a", which is upper-cased to "0A" afterwards.
                buffer.append(hex.length() == 1 ? '0' + hex : hex);
            }
            macAddress = buffer.toString().toUpperCase();
        } catch (Exception e) {
        }
        return macAddress;
    }

    public static String getFirstMacAddress() {
        Enumeration<NetworkInterface> allNetworkInterface = null;
        String macaddress = null;
        try {
            allNetworkInterface = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException e) {
            e.printStackTrace();
        }
        if (allNetworkInterface == null) {
            return null;
        }
        while (allNetworkInterface.hasMoreElements()) {
            NetworkInterface networkInterface = allNetworkInterface.nextElement();
            try {
                // formatMacBytes returns null for interfaces without a hardware address, so the
                // loop moves on until an interface yields a value.
                macaddress = formatMacBytes(networkInterface.getHardwareAddress());
                if (macaddress != null) {
                    break;
                }
            } catch (SocketException e2) {
                e2.printStackTrace();
            }
        }
        return macaddress;
    }

    public static String getActivityClassName() {
        return BrowserActivity.class.getName();
    }

    public static String getAppMinorVersion() {
        try {
            String versionName = BrowserApplication.getInstance().getPackageManager().getPackageInfo(BrowserApplication.getInstance().getPackageName(), 0).versionName;
            // Drops the last dot-separated part: "4.2.7" gives "4.2". A name with no dot makes
            // substring throw and returns "4.0.0".
            return versionName.substring(0, versionName.lastIndexOf("."));
        } catch (Exception e) {
            return DEFAULT_VERSION_NAME;
        }
    }

    /**
     * Maps the operator system property to an OP code. Any of the three CMCC values gives OP01,
     * "cu" gives OP02 and "ct" gives OP03. Anything else, including "" after a failed read, gives
     * OP00.
     */
    public static String getOperatorCode() {
        String optr = getOperatorProperty();
        char c = 65535;
        // Matches on hash code and confirms each hit with equals, setting c to a small index;
        // 65535 marks "no match" and falls to the default case below.
        switch (optr.hashCode()) {
            case -1262916159:
                if (optr.equals(CMCC_DEEP)) {
                    c = 0;
                    break;
                }
                break;
            case -778704890:
                if (optr.equals(CMCC_COOPERATION)) {
                    c = 2;
                    break;
                }
                break;
            case 1810888:
                if (optr.equals(CMCC_STRATEGY)) {
                    c = 1;
                    break;
                }
                break;
            case 3185:
                if (optr.equals(CARRIER_CT)) {
                    c = 4;
                    break;
                }
                break;
            case 3186:
                if (optr.equals(CARRIER_CU)) {
                    c = 3;
                    break;
                }
                break;
        }
        switch (c) {
            case 0:
            case 1:
            case 2:
                return OP01;
            case 3:
                return OP02;
            case 4:
                return OP03;
            default:
                return OP00;
        }
    }

    public static String getBuildModel() {
        return Build.MODEL;
    }

    public static String getHashedAndroidId() {
        return sha1Hex(getAndroidId());
    }

    /** A system property, read through android.os.SystemProperties.get(key). */
    private static String getSystemProperty(String key) throws Exception {
        // SystemProperties.get is static, so invoke receives a null target; reflection failures
        // propagate to the caller as Exception.
        return (String) Class.forName(SYSTEM_PROPERTIES_CLASS).getMethod(GET_METHOD, String.class).invoke(null, key);
    }

    public static String getOperatorProperty() {
        try {
            return getSystemProperty(OPERATOR_PROPERTY);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed read gives "", which getOperatorCode maps to OP00.
            return "";
        }
    }

    public static String getPackageName() {
        return BrowserApplication.getInstance().getPackageName();
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static boolean isEnabled() {
        return true;
    }

    private static boolean isBlocked(String carrier) {
        return false;
    }

    public static boolean isNotSupportedFlag(String model) {
        return false;
    }

    public static String getBuildSerial() {
        return valueOrUnavailable(Build.SERIAL);
    }

    public static boolean isUnsupported() {
        return false;
    }

    public static String getSafeUserAgent() {
        // Replaces each of ( ) / space ; , - . with an underscore: "Abc/1.0 (X; Y)" becomes
        // "Abc_1_0__X__Y_".
        return UserAgents.getUserAgent().replace("(", "_").replace(")", "_").replace("/", "_").replace(" ", "_").replace(";", "_").replace(",", "_").replace("-", "_").replace(".", "_");
    }

    public static String getExternalStoragePath() {
        if (isExternalStorageMounted()) {
            return Environment.getExternalStorageDirectory().getPath();
        }
        // null when external storage is not in the mounted state.
        return null;
    }

    public static boolean isSameManufacturer(String model) {
        boolean sameManufacturer = false;
        if (!(model == null || EMPTY.equals(model))) {
            try {
                // Compares against ro.product.manufacturer case-insensitively by lower-casing both
                // sides; null or empty input, or any reflection failure, leaves the result false.
                if (model.toLowerCase(Locale.getDefault()).equals(getSystemProperty(PRODUCT_MANUFACTURER_PROPERTY).toLowerCase(Locale.getDefault()))) {
                    sameManufacturer = true;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return sameManufacturer;
    }

    public static String valueOrUnavailable(String value) {
        // Both null and "" become "unavailable", so getBrand and getBuildSerial never return empty
        // text.
        return TextUtils.isEmpty(value) ? "unavailable" : value;
    }

    private static boolean isNotSupported(String values) {
        return (TextUtils.isEmpty(values) || values.equals("000000000000000") || values.equals("000000000000001")) ? false : true;
    }

    private static String readFileAsString(String filePath) throws Exception {
        // Reads the whole file through readAll; getMacAddressFallback uses it for the eth0 address
        // file.
        FileReader fileReader = new FileReader(filePath);
        String result = readAll(fileReader);
        fileReader.close();
        return result;
    }

    public static String getWifiMacAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        try {
            // A null manager or null connection info throws inside the try and yields "".
            return wifiManager.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceInfo() {
        return BrowserPrefs.getLongitude() + ";" + BrowserPrefs.getLatitude();
    }

    private static boolean isWifiStatePermitted(Context context) {
        // 0 is PackageManager.PERMISSION_GRANTED.
        if (context.checkCallingOrSelfPermission("android.permission.ACCESS_WIFI_STATE") == 0) {
            Logger.info("----->NetInfoManager", "isAccessWifiStateAuthorized:access wifi state is enabled");
            return true;
        }
        return false;
    }

    private static String getWifiMacIfPermitted(Context context) {
        // Without ACCESS_WIFI_STATE the WifiManager is never queried and "" is returned.
        if (!isWifiStatePermitted(context)) {
            return "";
        }
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        try {
            return wifiManager.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            Logger.info("----->NetInfoManager", "getMacAddress0:" + e.toString());
            return "";
        }
    }

    public static int getAppVersionCode() {
        try {
            // A stored code above 0 wins. Zero or a negative value falls through to the installed
            // package's versionCode, and any exception gives 100.
            int versionCode = SettingsStore.getNewVersionCode();
            if (versionCode > 0) {
                return versionCode;
            }
            return BrowserApplication.getInstance().getPackageManager().getPackageInfo(BrowserApplication.getInstance().getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return DEFAULT_VERSION_CODE;
        }
    }

    private static Object invokeReflective(String className, String methodName, Class<?>[] paramTypes, Object[] args) throws Exception {
        Class<?> clazz = Class.forName(className);
        Object instance = clazz.newInstance();
        return clazz.getMethod(methodName, paramTypes).invoke(instance, args);
    }

    /**
     * Picks a source by SDK level. Below M it uses WifiManager. From M up to N it uses the file
     * reads in getMacAddressFallback. On N and above it tries the interface of the local IP, then
     * the first interface with a hardware address, then busybox output.
     */
    public static String getMacAddress(Context context) {
        String macAddress = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            macAddress = getWifiMacAddress(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            macAddress = getMacAddressFallback(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Each non-empty test calls its lookup again for the assigned value, so the interfaces
            // are enumerated twice when that source succeeds.
            if (!TextUtils.isEmpty(getMacAddressFromInterface())) {
                macAddress = getMacAddressFromInterface();
            } else if (!TextUtils.isEmpty(getFirstMacAddress())) {
                macAddress = getFirstMacAddress();
            } else {
                macAddress = getWifiMacFromBusybox();
            }
        }
        Logger.debug("", "mac；" + macAddress);
        return macAddress;
    }

    /**
     * Announces an existing image to the media scanner; a missing file returns with nothing sent.
     * On SDK 24 and above two broadcasts go out, one with the content URI and one with a file URI,
     * while older versions send only the file URI one.
     */
    public static void scanMediaFile(String imagePath) {
        File file = new File(imagePath);
        if (!file.exists()) {
            return;
        }
        Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        // On SDK 24 and above, the file is also inserted into MediaStore and announced through a
        // content URI. The read flag grants read access on that URI. The authority must match a
        // FileProvider declared for this app, or getUriForFile throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mediaScanIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mediaScanIntent.setData(FileProvider.getUriForFile(BrowserApplication.getInstance(), "com.xp.browser.fileprovider", file));
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("_data", file.getAbsolutePath());
                contentValues.put("mime_type", "image/jpeg");
                BrowserApplication.getInstance().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            BrowserApplication.getInstance().sendBroadcast(mediaScanIntent);
        }
        Intent mediaScanIntent2 = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mediaScanIntent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // The file URI broadcast is sent on every SDK level, after the content URI one where that
        // applies.
        mediaScanIntent2.setData(Uri.fromFile(file));
        BrowserApplication.getInstance().sendBroadcast(mediaScanIntent2);
    }

    public static boolean isSdkAtLeast(int sdkVersion) {
        return Build.VERSION.SDK_INT >= sdkVersion;
    }

    public static String getMacAddressFallback(Context context) {
        String mac;
        // Below M, a permitted, non-empty WifiManager address returns at once; otherwise the wlan0
        // and eth0 address files are tried in turn.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && (mac = getWifiMacIfPermitted(context)) != null && !TextUtils.isEmpty(mac)) {
            return mac;
        }
        String mac2 = "";
        Process process = null;
        try {
            // Only the first line of the cat output is kept, trimmed. The process is destroyed in
            // finally whether or not reading succeeds.
            process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            LineNumberReader input = new LineNumberReader(new InputStreamReader(process.getInputStream()));
            String line = "";
            while (line != null) {
                line = input.readLine();
                if (line != null) {
                    mac2 = line.trim();
                    break;
                }
            }
        } catch (Exception ex) {
            Logger.info("----->NetInfoManager", "getMacAddress:" + ex.toString());
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        if (mac2 == null || "".equals(mac2)) {
            try {
                // Used only when wlan0 gave nothing. The eth0 file is upper-cased and cut to 17
                // characters, the length of "AA:BB:CC:DD:EE:FF", which drops any trailing newline.
                // A shorter or unreadable file throws, is logged, and "" is returned.
                return readFileAsString("/sys/class/net/eth0/address").toUpperCase().substring(0, 17);
            } catch (Exception ex2) {
                ex2.printStackTrace();
                Logger.info("----->NetInfoManager", "getMacAddress:" + ex2.toString());
            }
        }
        return mac2;
    }

    public static String getMapValue(Map<String, String> map, String md5Key) {
        String mapValue = "";
        try {
            // The signature itself comes from Md5Utils.signParams; an IOException from it yields
            // "".
            return Md5Utils.signParams(map, md5Key);
        } catch (IOException e) {
            e.printStackTrace();
            return mapValue;
        }
    }

    public static void setWebViewNightMode(WebView webview, boolean isDarkMode) {
        try {
            Method nightMode = getNightModeMethod();
            if (nightMode != null) {
                // Invoke succeeds only when the settings object is an instance of the class that
                // declares the method. Otherwise it throws, and the exception is printed without
                // being rethrown.
                nightMode.invoke(webview.getSettings(), new Object[]{Boolean.valueOf(isDarkMode)});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String readAll(Reader rd) throws Exception {
        StringBuilder sb = new StringBuilder();
        char[] buffer = new char[4096];
        // read returns -1 at end of stream, ending the loop; each chunk of up to 4096 chars is
        // appended as it is read.
        for (int cnt = rd.read(buffer); cnt >= 0; cnt = rd.read(buffer)) {
            sb.append(buffer, 0, cnt);
        }
        return sb.toString();
    }

    private static String formatMacBytes(byte[] bytes) {
        if (bytes != null && bytes.length != 0) {
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // %02X on a Byte formats negative values in unsigned form, so -1 prints as "FF".
                // Each byte is followed by a colon, and the last colon is removed below.
                sb.append(String.format("%02X:", Byte.valueOf(b)));
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            return sb.toString();
        }
        return null;
    }

    public static String getAndroidId() {
        return Settings.Secure.getString(BrowserApplication.getInstance().getContentResolver(), "android_id");
    }

    // Lower-case hex, high nibble first for each byte.
    private static String bytesToHex(byte[] data) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            // data[i] is sign-extended before >>>, but masking with 15 keeps only bits 4 to 7. So
            // 0xAF (-81 as a byte) gives 10 here and 15 for the low nibble, producing "af".
            int halfbyte = (data[i] >>> 4) & 15;
            int two_halfs = 0;
            do {
                if (halfbyte >= 0 && halfbyte <= 9) {
                    // 48 is '0' and 97 is 'a', so nibbles 0 to 9 map to digits and 10 to 15 map to
                    // a to f.
                    buf.append((char) (halfbyte + 48));
                } else {
                    buf.append((char) (halfbyte - 10 + 97));
                }
                halfbyte = data[i] & 15;
            } while (two_halfs++ < 1);
        }
        return buf.toString();
    }

    /**
     * Runs cmd and returns the first output line containing matchStr, or null when the output ends
     * without one. If an exception cuts reading short, the lines read so far are concatenated and
     * returned instead. The process is destroyed in finally on each exit.
     */
    private static String execAndFindLine(String cmd, String matchStr) {
        String output = "";
        Process p = null;
        try {
            p = Runtime.getRuntime().exec(cmd);
            InputStreamReader ir = new InputStreamReader(p.getInputStream());
            BufferedReader input = new BufferedReader(ir);
            while (true) {
                String line = input.readLine();
                if (line == null || line.contains(matchStr)) {
                    return line;
                }
                output = output + line;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (p != null) {
                p.destroy();
            }
        }
        return output;
    }

    public static String getMobileOperatorType(Context context) {
        String mobile_provider = "0";
        // Returns "0" without READ_PHONE_STATE, without an IMSI, or for an unlisted prefix.
        if (androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            return mobile_provider;
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iMSI = null;
        try {
            iMSI = telephonyManager.getSubscriberId();
        } catch (Exception e) {
        }
        if (iMSI == null || EMPTY.equals(iMSI)) {
            return mobile_provider;
        }
        // An IMSI begins with its country and network codes, and these prefixes group networks
        // into codes "1" to "3": an IMSI starting "46002" returns "1", and one starting "46006"
        // returns "2".
        if (iMSI.startsWith("46000") || iMSI.startsWith("46002") || iMSI.startsWith("46007")) {
            return "1";
        }
        if (iMSI.startsWith("46001") || iMSI.startsWith("46006")) {
            return "2";
        }
        if (iMSI.startsWith("46003")) {
            return "3";
        }
        return mobile_provider;
    }

    public static boolean isSuggestSupported() {
        return !isUnsupported();
    }

    public static boolean isNotSupportedDevice() {
        return false;
    }
}

/*
 * Gathers device, network, screen and app values and packs them into the JSON pieces of ad and API
 * requests. buildDeviceInfo calls most of the getters in a fixed order, while buildScreenInfoArray
 * and buildAppVersionJson build smaller payloads. md5 turns the device id and Android ID into
 * their hashed forms. Instance methods reach system services through the application context set
 * in the constructor, and the static screen, IP and hashing helpers need no instance. getPublicIp
 * makes a blocking network call, and buildDeviceInfo blocks with it.
 */
package com.xp.browser.netinterface.request;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.xp.browser.BrowserApplication;
import com.xp.browser.config.PlatformHelper;
import com.xp.browser.utils.ChannelUtils;
import com.xp.browser.utils.DeviceUtil;
import com.xp.browser.utils.NetworkUtils;
import com.xp.browser.utils.PreferenceUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Collects device, network and app values for request params. Most getters swallow failures and
 * return "" or null instead of throwing, so callers must accept those values.
 */
public class DeviceInfo {
    /**
     * The loopback address that getLocalIp skips.
     */
    public static final String LOCALHOST_IP = "127.0.0.1";
    public static final String MD5_ALGORITHM = "MD5";
    public static final String KEY_IMEI = "imei";
    public static final String KEY_IMEI_ORI = "imeiori";
    public static final String KEY_ANID = "anid";
    public static final String KEY_ANID_ORI = "anidori";
    public static final String KEY_PLATFORM = "platform";
    public static final String KEY_OS = "os";
    public static final String KEY_NETWORK = "network";
    public static final String KEY_IP = "ip";
    public static final String KEY_UA = "ua";
    public static final String KEY_DENSITY = "density";
    public static final String KEY_IMSI = "imsi";
    public static final String KEY_MAC_ORI = "macori";
    public static final String KEY_SCREEN_ORIENTATION = "screen_orientation";
    public static final String KEY_DEVICE_SIZE = "device_size";
    public static final String KEY_OS_VERSION = "os_version";
    public static final String KEY_OPERATOR = "operator";
    public static final String KEY_BRAND = "brand";

    public static final int OS_ANDROID = 1;

    public static final String KEY_AID = "aid";
    public static final String KEY_WIDTH = "width";
    public static final String KEY_HEIGHT = "height";
    public static final String KEY_KEYWORDS = "keywords";
    public static final String KEY_PAGE_INDEX = "page_index";
    public static final String KEY_PAGE_SIZE = "page_size";
    public static final int DEFAULT_PAGE_INDEX = 0;
    public static final String EMPTY = "";
    /**
     * Sent under aid in every screen-info entry.
     */
    public static final int AID_VALUE = 319;

    /**
     * The application object, so an instance holds no Activity. The telephony and Wi-Fi lookups
     * use it.
     */
    private Context context;

    public DeviceInfo() {
        context = BrowserApplication.getInstance();
    }

    /**
     * Pixels in the current orientation, for example "1080*1920" in portrait and "1920*1080" after
     * rotation.
     */
    public static String getScreenSize() {
        return getScreenWidth() + "*" + getScreenHeight();
    }

    /**
     * Walks every interface and address, keeping IPv4 addresses other than 127.0.0.1. The break
     * ends only the inner loop, so a later interface with a match overwrites ip, and the result
     * comes from the last such interface. Returns null when nothing matches or the interface list
     * cannot be read.
     */
    public static String getLocalIp() {
        String ip = null;
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface networkInterface = en.nextElement();
                Enumeration<InetAddress> enumIpAddress = networkInterface.getInetAddresses();
                while (enumIpAddress.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddress.nextElement();
                    if (!(inetAddress instanceof Inet6Address) && !LOCALHOST_IP.equals(inetAddress.getHostAddress())) {
                        ip = inetAddress.getHostAddress();
                        break;
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return ip;
    }

    /**
     * Blocking HTTP call on the caller's thread, so on Android it must run off the main thread.
     * Returns "" on a non-200 reply or an IOException.
     */
    public static String getPublicIp() {
        String netIp = "";
        HttpURLConnection urlConn = null;
        InputStream inputStream = null;
        try {
            URL url = new URL("http://1212.ip138.com/ic.asp");
            urlConn = (HttpURLConnection) url.openConnection();
            if (urlConn.getResponseCode() == 200) {
                inputStream = urlConn.getInputStream();
                // The reply is decoded as gb2312 and joined without line breaks before the search.
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "gb2312"));
                StringBuilder builder = new StringBuilder();
                String tmpLine;
                while ((tmpLine = bufferedReader.readLine()) != null) {
                    builder.append(tmpLine);
                }
                inputStream.close();
                // Finds the two-character marker that comes before the address. substring(2, end)
                // then skips the marker and stops at the next closing bracket. If either the
                // marker or the bracket is missing, netIp stays empty.
                int start = builder.indexOf("\uff1a[");
                if (start >= 0) {
                    String ipStr = builder.toString().substring(start);
                    int end = ipStr.indexOf("]");
                    if (end >= 0) {
                        netIp = ipStr.substring(2, end);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
            // Releases the connection on every path, including after a non-200 reply.
            if (urlConn != null) {
                urlConn.disconnect();
            }
        }
        return netIp;
    }

    /**
     * Reads the default display's metrics through the window manager, so the value follows the
     * current rotation.
     */
    public static int getScreenHeight() {
        WindowManager wm = (WindowManager) BrowserApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) BrowserApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public String getImei() {
        return PlatformHelper.getDeviceId(context);
    }

    public String getHashedImei() {
        // md5 returns "" when the device id is null or empty.
        return md5(PlatformHelper.getDeviceId(context));
    }

    public String getPlatform() {
        return PlatformHelper.getBuildModel();
    }

    /**
     * Can be null when the platform has no Android ID. md5 then yields an empty string.
     */
    public String getAndroidId() {
        return Settings.Secure.getString(BrowserApplication.getInstance().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public String getHashedAndroidId() {
        return md5(getAndroidId());
    }

    public JSONObject buildAppVersionJson() {
        JSONObject applicationInfoJson = new JSONObject();
        try {
            // The version is truncated to int before being stringified, so 123.0 becomes "123".
            // Any failure leaves an empty object.
            String appVersion = Integer.toString((int) getAppVersion());
            applicationInfoJson.put("appver", appVersion);
        } catch (Exception e) {
        }
        return applicationInfoJson;
    }

    /**
     * The version name, not the version code that buildAppVersionJson sends.
     */
    public String getDeviceMeta() {
        return PlatformHelper.getAppVersionName();
    }

    public String getChannel() {
        return ChannelUtils.getChannel(BrowserApplication.getInstance());
    }

    /**
     * Sends both the raw and the MD5-hashed forms of the device id and Android ID. The first
     * exception stops filling, so earlier keys remain and later ones are absent.
     */
    public JSONObject buildDeviceInfo() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(KEY_IMEI, getHashedImei());
            jsonObject.put(KEY_IMEI_ORI, getImei());
            jsonObject.put(KEY_ANID, getHashedAndroidId());
            jsonObject.put(KEY_ANID_ORI, getAndroidId());
            jsonObject.put(KEY_PLATFORM, getPlatform());
            jsonObject.put(KEY_OS, OS_ANDROID); // 操作系统
            jsonObject.put(KEY_NETWORK, NetworkUtils.getInstance().getNetworkType()); // 网络情况

            // getPublicIp does network I/O, so this whole method blocks until it returns.
            jsonObject.put(KEY_IP, getPublicIp());
            jsonObject.put(KEY_UA, PreferenceUtils.getUserAgent());
            jsonObject.put(KEY_DENSITY, DeviceUtil.getInstance().getDensity());
            // getImsi and getMacAddress can return null. JSONObject.put with a null value removes
            // the key rather than storing null, so these keys can be absent.
            jsonObject.put(KEY_IMSI, getImsi());
            jsonObject.put(KEY_MAC_ORI, getMacAddress());
            // Always sent as 1 whatever the rotation, while device_size does follow the current
            // rotation.
            jsonObject.put(KEY_SCREEN_ORIENTATION, 1); // 屏幕方向
            jsonObject.put(KEY_DEVICE_SIZE, getScreenSize());
            jsonObject.put(KEY_OS_VERSION, Build.VERSION.RELEASE);
            // An int derived from the subscriber id prefix, as getOperatorType describes.
            jsonObject.put(KEY_OPERATOR, getOperatorType());
            jsonObject.put(KEY_BRAND, Build.BRAND);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Builds a one-element array. keywords is empty, and page_index and page_size are both 0.
     */
    public JSONArray buildScreenInfoArray() {

        // An exception leaves this array empty rather than holding one element.
        JSONArray jsonArray = new JSONArray();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(KEY_AID, AID_VALUE);
            // Width and height go as separate ints here, not as the "w*h" string of getScreenSize.
            jsonObject.put(KEY_WIDTH, DeviceUtil.getInstance().getScreenWidth());
            jsonObject.put(KEY_HEIGHT, DeviceUtil.getInstance().getScreenHeight());
            jsonObject.put(KEY_KEYWORDS, getBlank()); // 请求的关键词
            jsonObject.put(KEY_PAGE_INDEX, DEFAULT_PAGE_INDEX);
            jsonObject.put(KEY_PAGE_SIZE, DEFAULT_PAGE_INDEX);
            jsonArray.put(jsonObject);
        } catch (Exception ex) {

        }
        return jsonArray;
    }

    public String getImsi() {
        // Returns "" if getSubscriberId throws, for example without phone-state permission. The
        // call itself can also return null.
        TelephonyManager tm = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
        String imsi = "";
        try {
            imsi = tm.getSubscriberId();
        } catch (Exception e) {
        }
        return imsi;
    }

    /**
     * Returns "" if the Wi-Fi service or connection-info call throws.
     */
    public String getMacAddress() {
        String mac = "";
        try {
            WifiManager wifi = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);

            // A null WifiInfo raises a NullPointerException, which the catch turns into an empty
            // string.
            WifiInfo info = wifi.getConnectionInfo();
            mac = info.getMacAddress();
        } catch (Exception e) {
        }

        return mac;
    }

    /**
     * Maps the subscriber id prefix. "46000" or "46002" gives 1, "46003" gives 3, and "46001", any
     * other value or null gives 2.
     */
    public int getOperatorType() {
        TelephonyManager iPhoneManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iNumeric = null;

        try {
            iNumeric = iPhoneManager.getSubscriberId();
        } catch (Exception ex) {

        }
        System.out.println(iNumeric);
        // 2 is the fallback, so the "46001" branch only restates it.
        int osNum = 2;
        if (iNumeric != null && (iNumeric.startsWith("46000") || iNumeric.startsWith("46002"))) {
            osNum = 1;
        } else if (iNumeric != null && iNumeric.startsWith("46001")) {
            osNum = 2;
        } else if (iNumeric != null && iNumeric.startsWith("46003")) {
            osNum = 3;
        }

        return osNum;
    }

    /**
     * The version code returned as a float. buildAppVersionJson casts it back to int.
     */
    public float getAppVersion() {
        return PlatformHelper.getAppVersionCode();
    }

    /**
     * Lowercase 32-character hex digest of the default-charset bytes (UTF-8 on Android). Null or
     * empty input returns "" without hashing.
     */
    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return EMPTY;
        } else {
            try {
                byte[] bytes = MessageDigest.getInstance(MD5_ALGORITHM)
                        .digest(string.getBytes());
                String result = "";

                for (byte b : bytes) {
                    // The & 0xff stops sign extension, so byte -1 gives "ff" rather than
                    // "ffffffff". A single digit such as "a" is padded to "0a".
                    String temp = Integer.toHexString(b & 0xff);
                    if (temp.length() == 1) {
                        temp = "0" + temp;
                    }
                    // Each byte adds exactly two hex digits, so the bytes 0x0a and 0xff give
                    // "0aff".
                    result += temp;
                }
                return result;
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            // Reached only when the runtime offers no MD5 digest.
            return EMPTY;
        }
    }

    /**
     * Supplies the empty keywords value of buildScreenInfoArray.
     */
    public String getBlank() {
        return "";
    }
}

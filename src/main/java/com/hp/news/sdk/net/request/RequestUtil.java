/*
 * Gathers device, app and impression details from Android system services and packs them into the
 * JSON fragments of a request, along with helper lookups for identifiers, network, screen size and
 * a user-agent string. The constructor caches the application context, and most instance methods
 * reach system services through it. getDevice calls most of the other getters in turn and stores
 * each result under one of the key constants declared below; the IMEI and Android ID go out both
 * raw and as md5 hex. The JSON builders catch exceptions, so a failure partway through returns a
 * partial object.
 */
package com.hp.news.sdk.net.request;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.hp.news.sdk.NewsApplication;
import com.hp.news.sdk.utils.ChannelUtil;
import com.hp.news.sdk.utils.DeviceUtil;
import com.hp.news.sdk.utils.Log;
import com.news.sdk.utils.NetWorkUtils;
import com.hp.news.sdk.utils.support.PlatformUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestUtil {
  /**
   * Template for getUAAndroid; the three %s slots take, in order, the OS release, the device model
   * and Build.ID, and the rest is fixed text.
   */
  private static final String UA_ANDROID =
      "Mozilla/5.0 (Linux; Android %s; %s Build/%s) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/46.0.2490.76"
          + " Mobile Safari/537.36";
  public static final String MD5 = "MD5";
  public static final int ANDROID = 1;
  public static final int INDEX_ZERO = 0;
  /**
   * Sent unchanged under the aid key of the single impression entry that getImpression builds.
   */
  public static final int ADI_VALUE = 319;
  /**
   * Loopback address that getHostIP skips while it looks for an interface address.
   */
  public static final String HOST_IP = "127.0.0.1";

  public static final String OS = "os";
  public static final String OS_VERSION = "os_version";
  public static final String IMEI = "imei";
  public static final String ANID = "anid";
  public static final String PLATFORM = "platform";
  public static final String BRAND = "brand";
  public static final String APPVER = "appver";
  public static final String NETWORK = "network";
  public static final String IP = "ip";
  public static final String UA = "ua";
  public static final String PAGE_INDEX = "page_index";
  public static final String PAGE_SIZE = "page_size";
  public static final String WIDTH = "width";
  public static final String HEIGHT = "height";
  public static final String KEYWORDS = "keywords";
  /**
   * Empty string, not null: the fallback returned by md5, getNetIp and getTS, and the keywords
   * value in getImpression.
   */
  public static final String NULL = "";
  public static final String DEVICE_SIZE = "device_size";
  public static final String DENSITY = "density";
  public static final String IMSI = "imsi";
  public static final String OPERATOR = "operator";
  public static final String IMEIORI = "imeiori";
  public static final String MACORI = "macori";
  public static final String ANIDORI = "anidori";
  public static final String PKNAME = "pkname";
  public static final String SCREEN_ORIENTATION = "screen_orientation";
  public static final String AID = "aid";


  /**
   * Taken from NewsApplication.getInstance() at construction; getApp, addImei, getProvidersName,
   * getImsi, getMacAdress and the window-size getters use it, while getAndroidId and
   * getNetWorkType call getInstance() again.
   */
  private Context mContext;

  public RequestUtil() {
    mContext = NewsApplication.getInstance();
  }

  /**
   * Joins the two window sizes with an asterisk, e.g. 1080 wide and 1920 high give "1080*1920";
   * each getter queries the default display on its own.
   */
  public String getDeviceSize() {
    int widthButtom = getWindowWidth();
    int heightButtom = getWindowHeigh();

    return widthButtom + "*" + heightButtom;
  }

  /**
   * Builds a one-element array whose size comes from DeviceUtil rather than the window getters,
   * with empty keywords and zero paging; an exception is dropped silently, so the array can come
   * back empty.
   */
  public JSONArray getImpression() {
    JSONArray impress = new JSONArray();
    try {
      JSONObject object = new JSONObject();
      object.put(AID, ADI_VALUE);
      object.put(WIDTH, DeviceUtil.getScreenWidth());
      object.put(HEIGHT, DeviceUtil.getScreenHeight());
      object.put(KEYWORDS, NULL);
      object.put(PAGE_INDEX, 0);
      object.put(PAGE_SIZE, 0);
      impress.put(object);
    } catch (Exception e) {
    }
    return impress;
  }

  /**
   * If either put throws, the error is logged and the object returns with only the keys set before
   * it.
   */
  public JSONObject getApp() {
    JSONObject app = new JSONObject();
    try {
      app.put(APPVER, PlatformUtils.getBrowserVersion());
      app.put(PKNAME, mContext.getPackageName());
    } catch (Exception e) {
      Log.v("sdkdebug", "ex1111" + e.toString());
    }
    return app;
  }

  /**
   * A null value, such as getHostIP finding no address or a null IMSI, makes org.json's put remove
   * the key instead of storing null. An exception from any step ends the sequence, so the keys
   * after it are missing from the returned object.
   */
  public JSONObject getDevice() {
    JSONObject device = new JSONObject();
    try {
      device.put(IMEI, addImeiMd5());
      device.put(IMEIORI, addImei());
      device.put(ANID, getAndroidIdMd5());
      device.put(ANIDORI, getAndroidId());
      device.put(PLATFORM, addModel());
      device.put(OS, ANDROID);
      // The network field comes from NetWorkUtils, not from this class's getNetWorkType.
      device.put(NETWORK, NetWorkUtils.getInstance().getNetWorkType());
      device.put(IP, getHostIP());
      device.put(UA, getUAAndroid());
      device.put(DENSITY, DeviceUtil.getDensity());
      device.put(IMSI, getImsi());
      device.put(MACORI, getMacAdress());
      device.put(SCREEN_ORIENTATION, 1);// 0是横屏，1是竖屏
      device.put(DEVICE_SIZE, getDeviceSize());
      device.put(OS_VERSION, Build.VERSION.RELEASE);
      device.put(OPERATOR, getProvidersName());
      device.put(BRAND, android.os.Build.BRAND);
    } catch (Exception ex) {
      Log.v("sdkdebug", "exception" + ex.toString());
    }
    return device;

  }


  /**
   * 获取用户Imei，md5加密.
   */
  public String addImeiMd5() {
    // md5 maps a null or empty IMEI to the empty string rather than hashing it.
    return md5(PlatformUtils.getImei(mContext));
  }

  /**
   * 获取用户Imei.
   */
  public String addImei() {
    return PlatformUtils.getImei(mContext);
  }

  /**
   * 获取设备型号.
   */
  public String addModel() {
    return PlatformUtils.getModel();
  }



  /**
   * 返回AndroidID的MD5.
   */
  public String getAndroidIdMd5() {
    // The initial empty value is always overwritten; if the setting is unset the result is null,
    // which md5 turns into the empty string.
    String osid = NULL;
    osid = Settings.Secure.getString(NewsApplication.getInstance().getContentResolver(),
        Settings.Secure.ANDROID_ID);
    return md5(osid);
  }

  /**
   * 返回AndroidID.
   */
  public String getAndroidId() {
    String osid = NULL;
    osid = Settings.Secure.getString(NewsApplication.getInstance().getContentResolver(),
        Settings.Secure.ANDROID_ID);
    // Raw ANDROID_ID, possibly null, in which case getDevice ends up without the anidori key.
    return osid;
  }


  /**
   * 获取应用的版本号.
   *
   * @return 版本号
   */
  public float getVersion() {
    return PlatformUtils.getBrowserVersionCode();
  }

  /**
   * 获取应用的版本号.
   *
   * @return 版本号
   */
  public String getAppVersion() {
    return PlatformUtils.getBrowserVersion();
  }

  /**
   * 获取渠道号，String类型.
   *
   * @return 渠道号
   */
  public String getChannel() {
    return ChannelUtil.getChannelCode(NewsApplication.getInstance());
  }


  /**
   * 获取ua.
   *
   * @return String类型的ua
   */
  public static String getUAAndroid() {
    // Example: release 10, model M1 and Build.ID QP1A give "...Android 10; M1 Build/QP1A)..." in
    // the returned string.
    String osVersion = PlatformUtils.getRELEASE();
    String name = Build.ID;
    return String.format(UA_ANDROID, osVersion, PlatformUtils.getModel(), name);
  }

  /**
   * 获取设备的ip地址.
   *
   * @return 设备的ip地址
   */
  public static String getHostIP() {
    // Returns the first non-loopback IPv4 address in interface enumeration order; null when none
    // exists or enumeration fails with SocketException.
    String hostIp = null;
    try {
      Enumeration nis = NetworkInterface.getNetworkInterfaces();
      InetAddress ia = null;
      while (nis.hasMoreElements()) {
        NetworkInterface ni = (NetworkInterface) nis.nextElement();
        Enumeration<InetAddress> ias = ni.getInetAddresses();
        while (ias.hasMoreElements()) {
          ia = ias.nextElement();
          if (ia instanceof Inet6Address) {
            continue;// skip ipv6
          }
          // 过滤掉127.0.0.1
          if (!HOST_IP.equals(ia.getHostAddress())) {
            hostIp = ia.getHostAddress();
            // This break leaves only the address loop; the null check below ends the interface
            // loop.
            break;
          }
        }
        if (hostIp != null) {
          break;
        }
      }
    } catch (SocketException e) {
      e.printStackTrace();
    }
    return hostIp;
  }

  /**
   * Fetches a remote page synchronously over HTTP, so it has to run off the Android main thread,
   * and reads the whole body as gb2312 text. Any non-200 status, missing marker or I/O error
   * yields the empty string.
   */
  public static String getNetIp() {
    InputStream inStream = null;
    HttpURLConnection httpConnection = null;
    try {
      URL infoUrl = null;
      String ipLine = "";
      infoUrl = new URL("http://1212.ip138.com/ic.asp");
      URLConnection connection = infoUrl.openConnection();
      httpConnection = (HttpURLConnection) connection;
      int responseCode = httpConnection.getResponseCode();
      if (responseCode == HttpURLConnection.HTTP_OK) {
        inStream = httpConnection.getInputStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inStream, "gb2312"));
        StringBuilder strber = new StringBuilder();
        String line = null;
        while ((line = reader.readLine()) != null) {
          strber.append(line);
        }

        inStream.close();
        // 从反馈的结果中提取出IP地址
        int start = strber.indexOf("\uff1a[");
        // Both markers must be present, with the ']' after the colon, or the substring calls below
        // would throw.
        if (start < 0 || strber.indexOf("]", start) < 0) {
          return NULL;
        }
        line = strber.toString();
        ipLine = line.substring(start);
        ipLine = ipLine.substring(2, ipLine.indexOf("]"));

        return ipLine;
      }
    } catch (MalformedURLException e) {

      e.printStackTrace();

    } catch (IOException e) {

      e.printStackTrace();

    } finally {
      if (inStream != null) {
        try {
          inStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      if (httpConnection != null) {
        // Runs on every path, including the early returns inside the try.
        httpConnection.disconnect();
      }
    }
    return NULL;
  }


  /**
   * 获取TS，当前返回空串.
   *
   * @return String类型的TS
   */
  public String getTS() {
    return NULL;
  }


  /**
   * 对字符串进行md5加密.
   *
   * @return String类型加密后的字符串
   */
  public static String md5(String text) {
    // TextUtils.isEmpty also treats null as empty, so null input returns the empty string too.
    if (TextUtils.isEmpty(text)) {
      return NULL;
    }
    try {
      MessageDigest mds = MessageDigest.getInstance(MD5);
      byte[] data = mds.digest(text.getBytes());
      String result = NULL;
      for (byte b : data) {
        // Masking with 0xFF keeps negative bytes from sign-extending, e.g. -1 becomes "ff" not
        // "ffffffff"; single digits are padded, e.g. 0x0a gives "0a", so the result is always 32
        // lowercase hex characters.
        String tmp = Integer.toHexString(b & 0xFF);
        if (tmp.length() == 1)
          tmp = "0" + tmp;
        result += tmp;
      }
      return result;
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }
    return NULL;
  }



  /**
   * 根据IMSI获取运营商编码：46000/46002为1，46003为3，其他为2.
   *
   * @return int类型的运营商编码
   */
  public int getProvidersName() {
    // The default 2 covers a null IMSI, a read failure, the 46001 prefix and any other prefix;
    // e.g. an IMSI starting 46003 returns 3 and one starting 46002 returns 1.
    int type = 2;

    TelephonyManager telephonyManager =
        (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
    String imsi = null;
    try {
      // getSubscriberId can throw SecurityException without the phone-state permission; the catch
      // leaves imsi null, which gives the default.
      imsi = telephonyManager.getSubscriberId();
    } catch (Exception e) {

    }

    System.out.println(imsi);
    if (imsi != null) {
      if (imsi.startsWith("46000") || imsi.startsWith("46002")) {

        type = 1;
      } else if (imsi.startsWith("46001")) {
        type = 2;

      } else if (imsi.startsWith("46003")) {
        type = 3;
      }
    }
    return type;
  }


  /**
   * 获取网络编码：网络状态为1时返回"2"，网络状态为2且IMSI属于已知运营商时返回"1"，其他返回"99".
   *
   * @return String类型的网络编码
   */
  public String getNetWorkType() {
    // Unlike getProvidersName, every known prefix returns the same "1" here, so for state 2 only
    // whether the IMSI is readable and matches decides between "1" and "99".
    int type = NetWorkUtils.getInstance().getNetWorkState(NewsApplication.getInstance());

    TelephonyManager telephonyManager =
        (TelephonyManager) NewsApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);

    android.util.Log.v("netType", "type = " + type);

    if (type == 1) {

      return "2";
    } else if (type == 2) {

      // 根据IMSI前缀判断运营商
      String imsi = null;
      try {
        imsi = telephonyManager.getSubscriberId();
      } catch (Exception e) {

      }
      if (imsi != null) {


        android.util.Log.v("netType", "1111imsi = " + imsi);

        if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
          // 中国移动
          return "1";
        } else if (imsi.startsWith("46001")) {
          // 中国联通
          return "1";

        } else if (imsi.startsWith("46003")) {
          // 中国电信
          return "1";
        } else {
          android.util.Log.v("netType", "2222 = ");
          return "99";
        }
      } else {
        android.util.Log.v("netType", "3333 = ");
        return "99";
      }
    } else {
      return "99";
    }
  }


  /**
   * 获取程序的屏幕高度.
   *
   * @return 获取程序的屏幕高度
   */
  public int getWindowHeigh() {
    // Reads fresh metrics from the default display on each call, and getDeviceSize calls this and
    // getWindowWidth separately.
    WindowManager windowManager =
        (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics outMetrics = new DisplayMetrics();
    windowManager.getDefaultDisplay().getMetrics(outMetrics);

    return outMetrics.heightPixels;
  }

  /**
   * 获取程序的屏幕宽度.
   *
   * @return 程序的屏幕宽度
   */
  public int getWindowWidth() {
    WindowManager windowManager =
        (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics outMetrics = new DisplayMetrics();
    windowManager.getDefaultDisplay().getMetrics(outMetrics);
    return outMetrics.widthPixels;
  }

  /**
   * IMSI(International Mobile Subscriber Identity) 国际移动用户识别码.
   *
   * @return String类型的IMSI
   */
  public String getImsi() {
    // The empty string survives only if getSubscriberId throws; a null from the service is
    // returned as null.
    String imsi = NULL;
    TelephonyManager mTelephonyMgr =
        (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
    try {
      imsi = mTelephonyMgr.getSubscriberId();
    } catch (Exception e) {
    }
    return imsi;
  }

  /**
   * 获取手机的MAC地址.
   *
   * @return String类型的MAC地址
   */
  public String getMacAdress() {
    // Empty string if any step throws, e.g. a null Wi-Fi service; otherwise whatever the
    // connection info reports, which can be null.
    String macAddress = NULL;
    try {
      WifiManager wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
      WifiInfo info = wifi.getConnectionInfo();
      macAddress = info.getMacAddress();
    } catch (Exception e) {
    }
    return macAddress;
  }
}

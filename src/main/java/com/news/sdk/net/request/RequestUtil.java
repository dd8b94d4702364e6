/*
 * Collects app, device and ad-slot descriptors as org.json objects, using a context bound to the
 * BaseApplication instance when the object is created. getDevice combines the identifier helpers,
 * pairing each raw identifier with its MD5 hex digest, and adds network, screen, user agent, SIM
 * and operator values. Static helpers find a local IPv4 address, read a public address over HTTP,
 * format a browser-style user agent and compute MD5 hex strings. Most readers swallow failures and
 * fall back to null, an empty string or a default code instead of throwing.
 */
package com.news.sdk.net.request;

import android.content.Context;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.news.sdk.BaseApplication;
import com.hp.news.sdk.utils.ChannelUtil;
import com.hp.news.sdk.utils.DeviceUtil;
import com.news.sdk.utils.NetWorkUtils;
import com.news.sdk.utils.support.PlatformUtils;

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
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestUtil {

	/**
	 * Fixed value sent as aid in the impression object.
	 */
	public static final int ADI_VALUE = 319;
	/**
	 * Sent as the os value in the device object.
	 */
	public static final int ANDROID = 1;
	
	public static final String AID = "aid";
	public static final String WIDTH = "width";
	public static final String HEIGHT = "height";
	public static final String MD5 = "MD5";
	public static final String NULL = "";
	public static final String KEYWORDS = "keywords";
	public static final String PAGE_INDEX = "page_index";
	public static final String PAGE_SIZE = "page_size";
	public static final String IMEI = "imei";
	public static final String IMEIORI = "imeiori";
	public static final String ANID = "anid";
	public static final String ANIDORI = "anidori";
	public static final String PLATFORM = "platform";
	public static final String OS = "os";
	public static final String NETWORK = "network";
	public static final String IP = "ip";
	public static final String UA = "ua";
	public static final String DENSITY = "density";
	public static final String IMSI = "imsi";
	public static final String MACORI = "macori";
	public static final String SCREEN_ORIENTATION = "screen_orientation";
	public static final String DEVICE_SIZE = "device_size";
	public static final String OS_VERSION = "os_version";
	public static final String OPERATOR = "operator";
	public static final String BRAND = "brand";
	
	public static final String APPVER = "appver";
	public static final String PKNAME = "pkname";
	
	public static final int INDEX_ZERO = 0;
	public static final String HOST_IP = "127.0.0.1";
	/**
	 * Template filled by getUAAndroid with the OS release, the model and the build id, in that
	 * order.
	 */
	private static final String UA_ANDROID = "Mozilla/5.0 (Linux; Android %s; %s Build/%s) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/46.0.2490.76 Mobile Safari/537.36";

	/**
	 * Resolved once per instance, when it is constructed.
	 */
	private Context mContext = BaseApplication.getInstance();
	
	/**
	 * 获取当前应用版本号
	 * @return
	 */
	public String getAppVersion(){
		String version = PlatformUtils.getBrowserVersion();
		return version;
	}
	
	/**
	 * 获取应用版本号
	 * @return
	 */
	public float getVersion(){
		// The integer version code is widened to float on return.
		return PlatformUtils.getBrowserVersionCode();
	}
	
	public String getChannel(){
		String channel = ChannelUtil.getChannelCode(BaseApplication.getInstance());
		return channel;
	}
	
	/**
	 * 获取Android Id 的 MD5 编码
	 * @return
	 */
	public String getAndroidIdMd5(){
		// An empty or null id gives an empty string rather than a digest.
		String androidId = getAndroidId();
		return md5(androidId);
	}
	
	/**
	 * 获取设备唯一标识--androidId
	 * @return
	 */
	public String getAndroidId(){
		return Settings.Secure.getString(BaseApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
	}
	/**
	 * 获取IMEI的MD5
	 * @return
	 */
	public String addImeiMd5(){
		String imei = addImei();
		return md5(imei);
	}
	
	/**
	 * 获取IMEI码
	 * @return
	 */
	public String addImei(){
		return PlatformUtils.getImei(mContext);
	}
	
	
	/**
	 * 获取机器型号
	 * @return
	 */
	public String addModel(){
		return PlatformUtils.getModel();
	}
	
	/**
	 * Builds a single impression entry with aid 319, the DeviceUtil screen size, empty keywords
	 * and a page index and size of 0; the object is added to the array last, so on any exception
	 * the array comes back empty.
	 */
	public JSONArray getImpression() {
		JSONArray jArray =new JSONArray();
		try{
			JSONObject json = new JSONObject();
			json.put(RequestUtil.AID, ADI_VALUE);
			json.put(RequestUtil.WIDTH, DeviceUtil.getScreenWidth());
			json.put(RequestUtil.HEIGHT,DeviceUtil.getScreenHeight());
			json.put(RequestUtil.KEYWORDS, NULL);
			json.put(RequestUtil.PAGE_INDEX,INDEX_ZERO);
			json.put(RequestUtil.PAGE_SIZE, INDEX_ZERO);
			jArray.put(json);
		}catch(Exception e){
			
		}
		return jArray;
	}
	
	public JSONObject getApp() {
		JSONObject json = new JSONObject();
		try{
			json.put(RequestUtil.APPVER,  getAppVersion());  
			json.put(RequestUtil.PKNAME, mContext.getPackageName());  
		}catch(Exception e){
		}
		return json;
	}
	
	/**
	 * Fields are put in order and any exception stops the rest, returning a partly filled object.
	 * org.json drops a key whose value is null, so a null IMSI leaves imsi out. Screen orientation
	 * is always the portrait constant, not the current orientation.
	 */
	public JSONObject getDevice() {
		JSONObject json = new JSONObject();
		try{
			json.put(RequestUtil.IMEI, addImeiMd5());
			json.put(RequestUtil.IMEIORI, addImei());
			json.put(RequestUtil.ANID, getAndroidIdMd5());
			json.put(RequestUtil.ANIDORI, getAndroidId());
			json.put(RequestUtil.PLATFORM, addModel());
			json.put(RequestUtil.OS, ANDROID);
			json.put(RequestUtil.NETWORK, NetWorkUtils.getInstance().getNetWorkType());
			json.put(RequestUtil.IP,getHostIP());
			json.put(RequestUtil.UA,getUAAndroid());
			json.put(RequestUtil.DENSITY, DeviceUtil.getDensity());
			json.put(RequestUtil.IMSI, getImsi());
			json.put(RequestUtil.MACORI, getMacAdress());
			json.put(RequestUtil.SCREEN_ORIENTATION, Configuration.ORIENTATION_PORTRAIT);
			json.put(RequestUtil.DEVICE_SIZE, getDeviceSize());
			json.put(RequestUtil.OS_VERSION,android.os.Build.VERSION.RELEASE);
			json.put(RequestUtil.OPERATOR, getProvidersName());
			json.put(RequestUtil.BRAND, Build.BRAND);
		}catch(Exception e){
			
		}
		return json;
	}
	
	
	/**
	 * Joins width and height with an asterisk; for example 1080 and 1920 give "1080*1920".
	 */
	public String getDeviceSize(){
		return getWindowWidth() + "*" + getWindowHeigh();
	}
	
	public int getWindowWidth() {
		// Reads the default display's metrics in pixels; getWindowHeigh repeats the same lookup
		// for the height.
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

	public int getWindowHeigh() {
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.heightPixels;
	}

	/**
	 * 获取机器IP地址
	 * @return
	 */
	public static String getHostIP() {

		// Stays null, and is returned as null, when no interface has a qualifying address or
		// enumeration throws a SocketException.
		String hostIp = null;
		try {
			Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
			InetAddress ia = null;
			while (hostIp == null && nis.hasMoreElements()) {
				NetworkInterface ni = nis.nextElement();
				Enumeration<InetAddress> ias = ni.getInetAddresses();
				while (ias.hasMoreElements()) {
					ia = ias.nextElement();
					if (ia instanceof Inet6Address) {
						continue;// skip ipv6
					}
					String ip = ia.getHostAddress();
					if (!HOST_IP.equals(ip)) {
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
	 * Downloads a page, decodes it as GB2312 and takes the text between a two-character marker and
	 * the next closing bracket; returns an empty string on a non-200 response, a missing marker or
	 * an IOException.
	 */
	public static String getNetIp(){
		URL infoUrl = null;  
        InputStream inStream = null;  
        String ipLine ="";  
        HttpURLConnection httpConnection = null;  
        try {  
            infoUrl = new URL("http://1212.ip138.com/ic.asp");  
            URLConnection connection = infoUrl.openConnection();  
            httpConnection = (HttpURLConnection)connection;  
            int responseCode = httpConnection.getResponseCode();  
            if(responseCode == HttpURLConnection.HTTP_OK){  
                inStream = httpConnection.getInputStream();  
                BufferedReader reader = new BufferedReader(new InputStreamReader(inStream, "gb2312"));  
                StringBuilder strber = new StringBuilder();  
                String line = null;  
                while ((line = reader.readLine()) != null)  
                    strber.append(line);  
                inStream.close();
                //从反馈的结果中提取出IP地址  
                int start = strber.indexOf("\uff1a[");  
                if (start >= 0 && strber.indexOf("]", start) >= 0) {
                    line = strber.toString().substring(start);  
                    ipLine = line.substring(2, line.indexOf("]"));  
                }
            }  
        } catch (IOException e) {  
            e.printStackTrace();  
        } finally {
            // On the success path the stream is already closed; this close covers an exception
            // thrown while reading, and disconnect releases the connection in every case.
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException e) {
                }
            }
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
        }
		return ipLine;  
	}
	
	public static String getUAAndroid(){
		String userAgent = String.format(UA_ANDROID, PlatformUtils.getRELEASE(), PlatformUtils.getModel(), Build.ID);
        return userAgent;
	}
	
	
	/**
	 * Returns the lowercase hex of the digest, two characters per byte, so always 32 characters
	 * for non-empty input; empty or null input and a missing MD5 provider both give an empty
	 * string.
	 */
	public static String md5(String text){
		if(TextUtils.isEmpty(text)){
			return "";
		}
		MessageDigest msgDigest = null;
		String md5 = "";
        try {
            msgDigest = MessageDigest.getInstance(MD5);
            // Bytes come from the platform default charset, so the same text gives the same digest
            // only where that charset matches.
            msgDigest.update(text.getBytes());
            byte byteBuffer[] = msgDigest.digest(); 
            StringBuffer strHexString = new StringBuffer();
            for (byte element : byteBuffer) {
                // Masking with 0xff avoids sign extension; a byte of 0x0a becomes "a" here and is
                // padded to "0a" below.
                String hex = Integer.toHexString(0xff & element);
                if (hex.length() == 1) {
                    strHexString.append('0');
                }
                strHexString.append(hex);
            }
            md5 = strHexString.toString();
        } catch (NoSuchAlgorithmException e) {
        	e.printStackTrace();
        	return "";
        } 
        return md5;
    }
	
	 /**
	  * Returns null when the app lacks permission to read the subscriber id.
	  */
	 public String getImsi(){
	 	TelephonyManager systemService = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			return systemService.getSubscriberId();
		} catch (SecurityException e) {
			return null;
		}
	}
	/**
	 * 获取Mac地址
	 * @return
	 */
	public String getMacAdress(){
		// Stays empty if the Wi-Fi service or its connection info throws.
		String macAdress = "";
		try{
			WifiManager wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);  
			WifiInfo info = wifi.getConnectionInfo();
			macAdress = info.getMacAddress();
		}catch(Exception e){
		}
		return macAdress;
	}
	
	/**      
	 * 获得SIM卡的运营商信息      
	 * @return 移动、联通或电信      
	 */        
	public int getProvidersName() {       
		// Default code returned when the subscriber id is null, unreadable or matches none of the
		// prefixes, so it looks the same as a match on the second prefix.
		int res = 2;
		TelephonyManager systemService = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
		String IMSI = null;
		try {
			IMSI = systemService.getSubscriberId();
		} catch (SecurityException e) {
		}
		System.out.println(IMSI);        
		if (IMSI != null) {            
			if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {          
				//中国移动
				res = 1;
			} else if (IMSI.startsWith("46001")) { 
				//中国联通
				res = 2;
			} else if (IMSI.startsWith("46003")) {          
				//中国电信
				res = 3;
			}	    
		}
		return res;
	} 

	/**
	 * Always returns an empty string.
	 */
	public String getTS(){
		return "";
	}
}

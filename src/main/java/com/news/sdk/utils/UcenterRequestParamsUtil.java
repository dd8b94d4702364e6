/*
 * Builds the JSON bodies, as strings, for two user-center requests: a token refresh and a
 * third-party login. The login body joins device facts read through PlatformUtils with
 * caller-supplied profile fields and a local IPv4 address found by scanning the network
 * interfaces. Both builders return null when JSONObject.put throws. The lazily created singleton
 * holds no state of its own.
 */
package com.news.sdk.utils;

import com.news.sdk.utils.support.PlatformUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class UcenterRequestParamsUtil {

    public static UcenterRequestParamsUtil mInstance;

    private UcenterRequestParamsUtil() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static UcenterRequestParamsUtil getInstance() {
        if(mInstance == null) {
            mInstance = new UcenterRequestParamsUtil();
        }
        return mInstance;
    }

    /**
     * The result has grant_type fixed to "refresh_token", plus the given token and open_id. With
     * org.json, a null value removes that key instead of writing null.
     */
    public String getUcenterRefreshTokenParams(String refreshToken,String open_id) {
        try {
            JSONObject params = new JSONObject();
            params.put("grant_type","refresh_token");
            params.put("refresh_token",refreshToken);
            params.put("open_id",open_id);
            return params.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getUcenterThirdLoginParams(String thirdPlatform,String userId,String nickName,String sex,String headImage) {
        try {
            JSONObject params = new JSONObject();
            params.put("device_name",PlatformUtils.getModel());
            params.put("os_version",PlatformUtils.getRELEASE());
            params.put("device_id",PlatformUtils.getIMEI());
            params.put("ch",PlatformUtils.getChannel());
            params.put("app_ver", PlatformUtils.getBrowserVersion());
            params.put("third_platform",thirdPlatform);
            params.put("user_id",userId);
            // This is "" when no non-loopback IPv4 address is found or the interfaces cannot be
            // listed.
            params.put("ip_address",getLocalIpAddress());
            params.put("nick_name",nickName);
            params.put("sex",sex);
            params.put("head_image",headImage);
            return params.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Returns the first address, in interface enumeration order, that is IPv4 and not loopback.
     * The null check on en ends the scan when there is no enumeration, and a SocketException also
     * leads to "".
     */
    private static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en != null && en.hasMoreElements();) {
                for (Enumeration<InetAddress> addrs = en.nextElement().getInetAddresses(); addrs.hasMoreElements();) {
                    InetAddress addr = addrs.nextElement();
                    if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }
}

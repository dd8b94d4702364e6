/*
 * Builds the WebView user-agent string from the UA type stored in BrowserPrefs. getUserAgent first
 * picks a base string for the key. The base is either a fixed iPhone or desktop string, or an
 * Android template filled with the OS release and build id. It then appends a device suffix: the
 * locale tag plus build and device model for the desktop key, and the GIONEE tag for every other
 * key. getUaTail builds a separate tail from the app version and the encoded id.
 */
package com.xp.browser.multitab;

import android.os.Build;

import com.xp.browser.config.PlatformHelper;
import com.xp.browser.utils.BrowserPrefs;

/**
 * @ClassName：UserAgents
 * @Description：UserAgent计算
 *
 */
public class UserAgents {
    // chrome 手机UA
    private final static String UA_ANDROID_TEMPLATE =
            "Mozilla/5.0 (Linux; U; Android %s; zh-cn; Build/%s ) AppleWebKit/534.30 (KHTML,like Gecko) "
                    + "Version/4.0 Chrome/50.0.0.0 Mobile Safari/534.30";
    private static final String UA_ANDROID_CHROME_TEMPLATE =
            "Mozilla/5.0 (Linux; U; Android %s; zh-cn; Build/%s ) AppleWebKit/534.31 (KHTML, like Gecko)"
                    + " Chrome/17.0.558.0 Mobile Safari/534.31";
    // iphone
    private static final String UA_IPHONE_AGENT =
            "Mozilla/5.0 (iphone; U; CPU iPhone OS 4_3_5 like Mac OS X; zh-cn) AppleWebKit/533.17.9"
                    + " (KHTML, like Gecko) Version/5.0.2 Mobile/8J2 Safari/6533.18.5";

    private static final String UA_DEFAULT_KEY = "ua_default";
    private static final String UA_IPHONE_KEY = "ua_iphone";
    private static final String UA_CHROME_KEY = "ua_chrome";
    private static final String UA_PC_KEY = "ua_pc";

    private static final String UA_RV_TAG = " RV/";
    private static final String UA_GNBR_TAG = " GNBR/";
    private static final String UA_GIONEE_TAG = " GIONEE-";
    private static final String UA_ID_TAG = " Id/";
    private static final String UA_LOCALE_TAG = " zh-cn; ";

    private static final String UA_PC_AGENT = "Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 "
            + "(KHTML, like Gecko) Chrome/33.0.1750.117 Safari/537.36";


    public static String getUserAgent() {
        String uaKey = BrowserPrefs.getUaType();
        // Example: the key ua_pc gives the Windows desktop string followed by " zh-cn; " and then
        // the build model, a slash and the device model.
        return getUaByKey(uaKey) + getUaSuffix(uaKey);
    }

    public static String getUaTail() {
        // getUserAgent does not include this tail.
        return UA_GNBR_TAG + PlatformHelper.getAppVersionName() + UA_ID_TAG + BrowserPrefs.getEncodedImei();
    }

    private static String getGioneeUa() {
        StringBuilder sb = new StringBuilder();
        sb.append("GIONEE-").append(PlatformHelper.getBuildModel()).append("_TD/V1").append(" Linux/3.18.19").
                append(" Android/").append(PlatformHelper.getSystemVersion()).append(" Release/1.4.2017")
                .append(" Browser/AppleWebKit537.36 Chrome/44.0.2403.119 Mobile Safari/537.36 ")
                .append("System/Android ").
                append(PlatformHelper.getSystemVersion());
        return sb.toString();
    }


    private static String getChromeUa() {
        String buildId = Build.ID;
        String systemVersion = Build.VERSION.RELEASE;
        // The arguments follow the template order: release first, then build id. This reads Build
        // directly, while getMobileUa goes through PlatformHelper.
        return String.format(UA_ANDROID_CHROME_TEMPLATE, systemVersion, buildId);
    }

    private static String getLocaleSuffix() {
        StringBuilder sb = new StringBuilder();
        sb.append(UA_LOCALE_TAG).append(PlatformHelper.getBuildModel()).append("/").
                append(PlatformHelper.getDeviceModel());
        return sb.toString();
    }

    private static String getGioneeSuffix() {
        StringBuilder sb = new StringBuilder();
        sb.append(UA_GIONEE_TAG).append(PlatformHelper.getBuildModel()).append("/").
                append(PlatformHelper.getDeviceModel());
        return sb.toString();
    }

    private static String getMobileUa() {
        // The release fills the "Android %s" slot and the build id fills "Build/%s", matching the
        // order of the template.
        return String.format(UA_ANDROID_TEMPLATE, PlatformHelper.getSystemVersion(),
                PlatformHelper.getBuildId());
    }

    private static String getUaSuffix(String langKey) {
        StringBuilder versionTemplate = new StringBuilder();
        // Only the desktop key gets the locale suffix. Any other key gets the GIONEE suffix,
        // including unknown keys and the iPhone string.
        if (UA_PC_KEY.equals(langKey)) {
            versionTemplate.append(getLocaleSuffix());
        }else {
            versionTemplate.append(getGioneeSuffix());
        }
        return versionTemplate.toString();
    }

    private static String getUaByKey(String uaKey) {
        String userAgent;
        // A switch on a String calls hashCode, so a null key throws NullPointerException. Unknown
        // keys fall to the default case and get the same Android template as ua_default.
        switch (uaKey) {
            case UA_IPHONE_KEY:
                userAgent = UA_IPHONE_AGENT;
                break;
            case UA_CHROME_KEY:
                userAgent = getChromeUa();
                break;
            case UA_DEFAULT_KEY:
                userAgent = getMobileUa();
                break;
            case UA_PC_KEY:
                userAgent = UA_PC_AGENT;
                break;
            default:
                userAgent = getMobileUa();
                break;
        }
        return userAgent;
    }
}

/*
 * Builds the request URL for one server endpoint: each add method reads a device, app, location or
 * caller value, encrypts it with Base64AesCodec.encryptUrlEncoded and stores it under a fixed
 * query key. buildUrl then joins the HttpUtils base URL, the endpoint path and a query string made
 * of the stored pairs plus a trailing sig pair computed over exactly that joined text. All add
 * calls must come before buildUrl, because the query is read from the map at that moment. Extra
 * params sit in a separate map that never enters the query.
 */
package com.xp.browser.netinterface;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.xp.browser.BrowserApplication;
import com.xp.browser.config.PlatformHelper;
import com.xp.browser.controller.LocationHelper;
import com.xp.browser.netinterface.request.DeviceInfo;
import com.xp.browser.utils.Base64AesCodec;
import com.xp.browser.utils.ChannelUtils;
import com.xp.browser.utils.DeviceUtils;
import com.xp.browser.utils.NetworkUtils;
import com.xp.browser.utils.PreferenceUtils;
import com.xp.browser.utils.SettingsStore;
import com.xp.browser.utils.UdidUtils;

import java.util.HashMap;
import java.util.Locale;

public class RequestParams
{
    private static final String TAG = "RequestParams";
    private static final String ZERO_VALUE = "0";
    /**
     * Endpoint whose path is appended after the base URL; set once in the constructor.
     */
    private ServerApi serverApi;
    /**
     * Query values keyed by parameter name; every value put here is already encrypted, and a
     * second put under the same key replaces the first, so the last add call wins.
     */
    private HashMap<String, String> params;
    /**
     * Values from addExtraParam, stored as given (not encrypted) and never written into the URL;
     * callers read them through getExtraParams.
     */
    private HashMap<String, String> extraParams;

    public RequestParams(ServerApi api)
    {
        this.serverApi = api;
        params = new HashMap<String, String>();
        extraParams = new HashMap<String, String>();
    }
    //url
    private String getServerUrl()
    {
        return serverApi.getUrl();
    }

    /**
     * Returns an empty string when joinParams yields null (no params), so buildUrl appends
     * nothing; otherwise the joined pairs are prefixed with a question mark.
     */
    private String buildQueryString()
    {
        String params = joinParams();
        if (TextUtils.isEmpty(params))
        {
            return "";
        }
        else
        {
            StringBuffer buffer = new StringBuffer();
            return buffer.append("?").append(params).toString();
        }
    }

    private String getParam(String key)
    {
        return params.get(key);
    }

    /**
     * Concatenates non-empty key=value pairs in HashMap iteration order, which is unspecified,
     * then drops the trailing ampersand and appends the signature. Example: params {a=X, b=Y} give
     * "a=X&b=Y", then "a=X&b=Y&sig=S", where S is the encryption of "a=X&b=Y"; the signature
     * covers the pairs in whatever order this loop produced.
     */
    private String joinParams()
    {
        if (params.isEmpty())
        {
            return null;
        }
        else
        {
            StringBuffer buffer = new StringBuffer();
            for (String paramKey : params.keySet())
            {
                String paramVal = getParam(paramKey);
                String pair = formatPair(paramKey, paramVal);
                if (!TextUtils.isEmpty(pair))
                {
                    buffer.append(pair).append("&");
                }
            }
            buffer.deleteCharAt(buffer.length() - 1);
            appendSignature(buffer);
            return buffer.toString();
        }
    }

    /**
     * Signs by encrypting the whole joined text and appending the result as the sig pair; an empty
     * buffer gets no signature.
     */
    private void appendSignature(StringBuffer buffer)
    {
        if (!TextUtils.isEmpty(buffer))
        {
            String sign = Base64AesCodec.encryptUrlEncoded(buffer.toString());
            buffer.append("&")
                    .append(formatPair("sig", sign));
        }
    }


    /**
     * An empty key or value gives an empty string, which joinParams treats as "skip this pair";
     * other values are written exactly as stored, with no further encoding here.
     */
    private String formatPair(String key, String value)
    {
        StringBuffer pair = new StringBuffer();
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value))
        {
            return "";
        }
        else
        {
            return pair.append(key).append("=").append(value).toString();
        }
    }

    /**
     * Only empty keys are rejected; a null or empty value is still stored.
     */
    public void addExtraParam(String key, String value)
    {
        if (!TextUtils.isEmpty(key))
            this.extraParams.put(key, value);
    }

    public HashMap<String, String> getExtraParams()
    {
        return this.extraParams;
    }

    /**
     * Base URL, endpoint path and query string are concatenated, then every space in the result is
     * removed.
     */
    public String buildUrl()
    {
        StringBuffer url = new StringBuffer();
        String baseUrl = HttpUtils.getInstance().getBaseUrl();
        String serverUrl = getServerUrl();
        return url.append(baseUrl).append(serverUrl)
                .append(buildQueryString()).toString().replace(" ", "");
    }
    //需要加密参数的方法写在下面
    //cpu
    public void addCpu()
    {
        // A null CPU string becomes "unknown", so the cpu key is present after every call.
        String cpuText = PlatformHelper.getCpuHardware();
        if (cpuText == null)
        {
            cpuText = "unknown";
        }
        Log.d(TAG, "CPU_NAME == " + cpuText);
        String encCpuText = Base64AesCodec.encryptUrlEncoded(cpuText);
        this.params.put("cpu", encCpuText);
    }
    //品牌
    public void addBrand()
    {
        String brandText = PlatformHelper.getBrand();
        Log.d(TAG, "BRAND == " + brandText);
        String encBrandText = Base64AesCodec.encryptUrlEncoded(brandText);
        this.params.put("brand", encBrandText);
    }

    //分辨率
    public void addNetResult()
    {
        String netText = DeviceInfo.getScreenSize();
        Log.d(TAG, "rslt == " + netText);
        String encNetText = Base64AesCodec.encryptUrlEncoded(netText);
        this.params.put("rslt", encNetText);
    }

    //sdk version
    public void addSdkVersion()
    {
        String sdkText = String.valueOf(Build.VERSION.SDK_INT);
        Log.d(TAG, "sdkVir = " + sdkText);
        String encSdkText = Base64AesCodec.encryptUrlEncoded(sdkText);
        this.params.put("sdkVer", encSdkText);
    }

    //运营商
    public void addCarrier(BrowserApplication app)
    {
        String carrierText = PlatformHelper.getMobileOperatorType(app);
        Log.d(TAG, "carrier == " + carrierText);
        String encCarrierText = Base64AesCodec.encryptUrlEncoded(carrierText);
        this.params.put("carrier", encCarrierText);
    }
    //language
    public void addLanguage()
    {
        String lanText = Locale.getDefault().getLanguage();
        Log.d(TAG, "lan == " + lanText);
        this.params.put("lan", Base64AesCodec.encryptUrlEncoded(lanText));
    }

    //imsi
    public void addImsi()
    {
        String imsiText = PlatformHelper.getSubscriberId();
        Log.d(TAG, "IMSI == " + imsiText);
        String encImsiText = Base64AesCodec.encryptUrlEncoded(imsiText);
        this.params.put("imsi", encImsiText);
    }

    //openudid
    public void addOpenUdid(Context context)
    {
        String udidText = UdidUtils.getOpenUdid(context);
        // An empty id leaves the openUdid key out instead of sending an empty value.
        if (TextUtils.isEmpty(udidText))
            return;
        Log.d(TAG, "UDID = " + udidText);
        String encUdidText = Base64AesCodec.encryptUrlEncoded(udidText);
        this.params.put("openUdid", encUdidText);
    }

    //network type
    public void addNetworkType()
    {
        String netText = String.valueOf(NetworkUtils.getInstance().getNetworkType());
        Log.d(TAG, "NT == " + netText);
        String encNetText = Base64AesCodec.encryptUrlEncoded(netText);
        this.params.put("nt", encNetText);
    }

    // os version
    public void addOsVersion()
    {
        String version = PlatformHelper.getAndroidVersion();
        Log.d(TAG, "OSV = " + version);
        String encVersion = Base64AesCodec.encryptUrlEncoded(version);
        this.params.put("os_version", encVersion);
    }

    public void addPlatform()
    {
        this.params.put("platform",
                Base64AesCodec.encryptUrlEncoded("4"));
    }

    public void addProvince()
    {
        // Province comes from the LocationHelper singleton; when it is empty the key is left out.
        String province = LocationHelper.getInstance().getProvince();
        if (TextUtils.isEmpty(province))
            return;
        String encProvince = Base64AesCodec.encryptUrlEncoded(province);
        this.params.put("province", encProvince);
    }
    //机型
    public void addModel()
    {
        String modelName = PlatformHelper.getBuildModel();
        if (TextUtils.isEmpty(modelName))
            return;
        String encodedModelName = Base64AesCodec.encryptUrlEncoded(modelName);
        this.params.put("model", encodedModelName);
    }

    /**
     * Generic entry for caller-supplied pairs: both key and value must be non-empty, otherwise
     * nothing happens and any earlier value under that key is kept.
     */
    public void addParam(String key, String value)
    {
        if ((!TextUtils.isEmpty(key)) && (!TextUtils.isEmpty(value)))
        {
            String encryptedValue = Base64AesCodec.encryptUrlEncoded(value);
            this.params.put(key, encryptedValue);
        }
    }

    public void addAppVersion()
    {

        // Prefers the version name from SettingsStore and falls back to the one PlatformHelper
        // reports; app_ver is omitted only when both are empty.
        String appName = SettingsStore.getNewVersionName();
        if (TextUtils.isEmpty(appName))
            appName = PlatformHelper.getAppVersionName();
        if (TextUtils.isEmpty(appName))
            return;
        String encodedAppName = Base64AesCodec.encryptUrlEncoded(appName);
        this.params.put("app_ver", encodedAppName);
    }

    public void addAppVersionCode()
    {
        String appVersionCode = Integer.toString(PlatformHelper.getAppVersionCode());
        if (TextUtils.isEmpty(appVersionCode))
            return;
        String encodedVersionCode = Base64AesCodec.encryptUrlEncoded(appVersionCode);
        this.params.put("app_ver_code", encodedVersionCode);
    }

    public void addBaseVersion()
    {
        // No empty check here, unlike most add methods, so base_version is stored on every call.
        String baseVersion = Base64AesCodec.encryptUrlEncoded(SettingsStore.getBaseVersion());
        this.params.put("base_version", baseVersion);
    }

    public void addImei(Context context)
    {
        String imeiText = PlatformHelper.getDeviceId(context);
        if (TextUtils.isEmpty(imeiText))
        {
            String fallbackText = BrowserApplication.getInstance().getDeepLinkUrl();
            if (TextUtils.isEmpty(BrowserApplication.getInstance().getDeepLinkUrl()))
                return;
            String encFallbackText = Base64AesCodec.encryptUrlEncoded(fallbackText);
            this.params.put("imei", encFallbackText);
            return;
        }
        String encImeiText = Base64AesCodec.encryptUrlEncoded(imeiText);
        this.params.put("imei", encImeiText);
    }

    public void addMac(Context context)
    {
        String macAddress = PlatformHelper.getMacAddress(context);
        if (TextUtils.isEmpty(macAddress))
            return;
        String encMacAddress = Base64AesCodec.encryptUrlEncoded(macAddress);
        this.params.put("mac", encMacAddress);
    }

    public void addOaid(Context context)
    {
        String oaidText = BrowserApplication.getInstance().getDeepLinkUrl();
        if (TextUtils.isEmpty(oaidText))
            return;
        String encOaidText = Base64AesCodec.encryptUrlEncoded(oaidText);
        this.params.put("oaid", encOaidText);
    }

    public void addAdid(Context context)
    {
        String adidText = PlatformHelper.getAndroidId();
        if (TextUtils.isEmpty(adidText))
            return;
        String encAdtxt = Base64AesCodec.encryptUrlEncoded(adidText);
        this.params.put("adid", encAdtxt);
    }

    /**
     * Adds endpoint-specific pairs: a fixed count of 50 for HOTWORDS and the screen size as
     * density for LYSPLASHAD; any other endpoint gets nothing. Both go through addParam, so an
     * empty screen size adds no key.
     */
    public void addApiParams(ServerApi serverApi)
    {
        if (serverApi == ServerApi.HOTWORDS){
            addParam("num", "50");
        }
        else if (serverApi == ServerApi.LYSPLASHAD){
            addParam("density", DeviceUtils.getScreenSize());
        }
    }

    public void addCity()
    {
        String city = LocationHelper.getInstance().getCity();
        if (TextUtils.isEmpty(city))
            return;
        String encProvinceName = Base64AesCodec.encryptUrlEncoded(city);
        this.params.put("city", encProvinceName);
    }

    public void addCityId()
    {
        // cityId is filled from the district value, not from the city.
        String cityId = LocationHelper.getInstance().getDistrict();
        if (TextUtils.isEmpty(cityId))
            return;
        String encCityId = Base64AesCodec.encryptUrlEncoded(cityId);
        this.params.put("cityId", encCityId);
    }

    public void addHotVersion()
    {
        // The hotfix version is stringified before encryption, so hot_version is present after
        // every call.
        String hotVersion = Base64AesCodec.encryptUrlEncoded(String.valueOf(SettingsStore.getHotfixVersion()));
        this.params.put("hot_version", hotVersion);
    }

    public void addChannel(Context context)
    {
        String channelName = ChannelUtils.getChannel(context);
        if (TextUtils.isEmpty(channelName))
            return;
        String encChannelName = Base64AesCodec.encryptUrlEncoded(channelName);
        this.params.put("ch", encChannelName);
    }

    /**
     * Only the two association endpoints take a keyword; for any other ServerApi it is ignored,
     * and an empty keyword adds nothing because addParam rejects it.
     */
    public void addKeyword(ServerApi serverApi, String keyword)
    {
        if ((serverApi == ServerApi.ASSOCIATEWORD) || (serverApi == ServerApi.ASSOCIATEAPP))
            addParam("keyword", keyword);
    }

    public void addPackageName(Context context)
    {
        String packageName = context.getPackageName();
        if (TextUtils.isEmpty(packageName))
            return;
        String encodedPackageName = Base64AesCodec.encryptUrlEncoded(packageName);
        this.params.put("pkname", encodedPackageName);
    }

    public void addUserAgent()
    {
        // The user agent including its suffix is sent as one encrypted value under the user-agent
        // key.
        String userAgent = PreferenceUtils.getUserAgentWithSuffix();
        Log.d(TAG, "UA == " + userAgent);
        String encodedUA = Base64AesCodec.encryptUrlEncoded(userAgent);
        this.params.put("user-agent", encodedUA);
    }

    public void addClientType()
    {
        String typeText = Base64AesCodec.encryptUrlEncoded(ZERO_VALUE);
        this.params.put("clienttype", typeText);
    }

    public void addTimestamp()
    {
        // Milliseconds since the epoch, as a decimal string, under the shared timestamp key.
        this.params.put(ApiConstants.KEY_TIMESTAMP, Base64AesCodec.encryptUrlEncoded(String.valueOf(System.currentTimeMillis())));
    }

    public void addCtime()
    {
        // Same clock as addTimestamp but in whole seconds, truncated by integer division: 1234567
        // ms becomes 1234.
        this.params.put(ApiConstants.KEY_CTIME, Base64AesCodec.encryptUrlEncoded(String.valueOf(System.currentTimeMillis() / 1000)));
    }

    public void addDensity(Context context)
    {
        // The float density is sent in its default string form, so 2 becomes "2.0" and 2.75 stays
        // "2.75".
        String density = String.valueOf(context.getResources().getDisplayMetrics().density);
        this.params.put(ApiConstants.KEY_DENSITY, Base64AesCodec.encryptUrlEncoded(density));
    }

    public void addDeviceInfo()
    {
        // A fresh DeviceInfo is built on each call and its toString form is encrypted as a single
        // value.
        this.params.put(ApiConstants.KEY_DEVICE, Base64AesCodec.encryptUrlEncoded(new DeviceInfo().buildDeviceInfo().toString()));
    }

    public void addOperators(Context context)
    {
        // Same operator source as addCarrier, but here an empty result leaves the key out, while
        // addCarrier stores it unconditionally.
        String operators = PlatformHelper.getMobileOperatorType(context);
        if (TextUtils.isEmpty(operators))
            return;
        this.params.put(ApiConstants.KEY_OPERATORS, Base64AesCodec.encryptUrlEncoded(operators));
    }

    public void addParams(String value)
    {
        // Stores the value under the literal key "params" with no empty check; a later call
        // replaces it.
        String encValue = Base64AesCodec.encryptUrlEncoded(value);
        this.params.put("params", encValue);
    }

}

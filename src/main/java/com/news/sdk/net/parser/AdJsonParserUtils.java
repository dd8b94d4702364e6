/*
 * Parses an ad response into AdItem objects: parseJson checks the success flag and state, takes
 * the ad_fmobi object, and getData pulls its adspace array. Each adspace element is turned back
 * into JSON text and handed to creatBean, which delegates to parseAdItem to build one AdItem with
 * its creatives. The class is used through one eagerly created shared instance and keeps no state
 * between calls; saveVersion only writes a caller-supplied timestamp under a fixed preference key.
 */
package com.news.sdk.net.parser;

import androidx.annotation.NonNull;

import com.news.sdk.net.bean.adbean.AdItem;
import com.news.sdk.net.bean.adbean.Ad_native;
import com.news.sdk.net.bean.adbean.Creative;
import com.news.sdk.net.bean.adbean.Event;
import com.news.sdk.net.bean.adbean.Tracking;
import com.news.sdk.utils.BeanUtil;
import com.news.sdk.utils.PreferanceUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdJsonParserUtils  {

    /**
     * Created when the class loads, so getInstance always returns the same object without any
     * locking.
     */
    private static AdJsonParserUtils sInstance = new AdJsonParserUtils();

    public static AdJsonParserUtils getInstance() {
        return sInstance;
    }

    /**
     * Entry point used by parseJson for each adspace element; it only forwards to parseAdItem.
     */
    public AdItem creatBean(String item) throws JSONException {
        return parseAdItem(item);
    }

    /**
     * Receives the ad_fmobi object as text, so it parses it again and returns its adspace array,
     * or null when that key is missing or not an array.
     */
    protected JSONArray getData(String dataJsonString) throws JSONException {
        JSONObject jsonObject = new JSONObject(dataJsonString);
        JSONArray jsonArray = jsonObject.optJSONArray(JsonConstants.ADSPACE);
        return jsonArray;
    }

    /**
     * Builds an AdItem from one adspace object. Missing scalar keys fall back to optString's empty
     * string and optInt's 0, so {"aid":"a1"} gives aid "a1" and adformat 0. The creative array is
     * expected to be present; each element becomes one Creative appended in array order.
     */
    @NonNull
    public AdItem parseAdItem(String jsonString) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonString);

        AdItem adItem = new AdItem();
        adItem.mAdspace.aid = jsonObject.optString(JsonConstants.AID);
        adItem.mAdspace.adformat = jsonObject.optInt(JsonConstants.ADFORMAT);
        JSONArray creativeArray = jsonObject.optJSONArray(JsonConstants.CREATIVE);
        for (int i = 0; i < creativeArray.length(); i++) {
            Creative tempVideo = new Creative();
            JSONObject newsJsonObject = creativeArray.optJSONObject(i);
            tempVideo.cid = newsJsonObject.optString(JsonConstants.CID);
            tempVideo.index = newsJsonObject.optInt(JsonConstants.INDEX);

            // A creative without a banner object keeps the Banner made by its constructor, so
            // height and width stay 0 and type and creative_url stay null rather than empty
            // strings.
            JSONObject bannerJsonObject = newsJsonObject.optJSONObject(JsonConstants.BANNER);
            if (bannerJsonObject != null) {
                tempVideo.banner.height = bannerJsonObject.optInt(JsonConstants.HEIGHT);
                tempVideo.banner.width = bannerJsonObject.optInt(JsonConstants.WIDTH);
                tempVideo.banner.type = bannerJsonObject.optString(JsonConstants.TYPE);
                tempVideo.banner.creative_url = bannerJsonObject.optString(JsonConstants.CREATIVE_URL);
            }

            // Impression and click arrays are copied in order as strings; an absent array leaves
            // the matching list empty.
            JSONArray impression = newsJsonObject.optJSONArray(JsonConstants.IMPRESSION);
            if (impression != null) {
                for (int i1 = 0; i1 < impression.length(); i1++) {
                    tempVideo.mImpression.add(impression.optString(i1));
                }
            }

            JSONArray click = newsJsonObject.optJSONArray(JsonConstants.CLICK);
            if (click != null) {
                for (int i1 = 0; i1 < click.length(); i1++) {
                    tempVideo.mClick.add(click.optString(i1));
                }
            }

            // Each event element yields one Event; a missing event_value becomes an empty string
            // and a missing event_key becomes 0.
            JSONArray event = newsJsonObject.optJSONArray(JsonConstants.EVENT);
            if (event != null) {
                for (int i1 = 0; i1 < event.length(); i1++) {
                    Event tempEvent = new Event();
                    JSONObject eventJsonObject = event.optJSONObject(i1);
                    tempEvent.event_key = eventJsonObject.optInt(JsonConstants.EVENT_KEY);
                    tempEvent.event_value = eventJsonObject.optString(JsonConstants.EVENT_VALUE);
                    tempVideo.mEvent.add(tempEvent);
                }
            }

            // Tracking entries nest a second array:
            // {"tracking_key":2,"tracking_value":["u1","u2"]} becomes one Tracking with key 2 and
            // a two-string list, and a missing tracking_value leaves that list empty.
            JSONArray tracking = newsJsonObject.optJSONArray(JsonConstants.TRACKING);
            if (tracking != null) {
                for (int i1 = 0; i1 < tracking.length(); i1++) {
                    Tracking tempTracking = new Tracking();
                    JSONObject trackingJsonObject = tracking.optJSONObject(i1);
                    tempTracking.tracking_key = trackingJsonObject.optInt(JsonConstants.TRACKING_KEY);
                    JSONArray tracking_value = trackingJsonObject.optJSONArray(JsonConstants.TRACKING_VALUE);
                    if (tracking_value != null) {
                        for (int i2 = 0; i2 < tracking_value.length(); i2++) {
                            tempTracking.tracking_value.add(tracking_value.optString(i2));
                        }
                    }
                    tempVideo.mTracking.add(tempTracking);
                }
            }
            tempVideo.admark = newsJsonObject.optString(JsonConstants.ADMARK);
            // Native entries reuse the index and type key names, read here from each ad_native
            // element rather than from the creative.
            JSONArray ad_native = newsJsonObject.optJSONArray(JsonConstants.AD_NATIVE);
            if (ad_native != null) {
                for (int i1 = 0; i1 < ad_native.length(); i1++) {
                    JSONObject ad_nativeJsonObject = ad_native.optJSONObject(i1);
                    Ad_native tempAd_native = new Ad_native();
                    tempAd_native.index = ad_nativeJsonObject.optInt(JsonConstants.INDEX);
                    tempAd_native.action_type = ad_nativeJsonObject.optInt(JsonConstants.ACTION_TYPE);
                    tempAd_native.type = ad_nativeJsonObject.optString(JsonConstants.TYPE);
                    tempAd_native.template_id = ad_nativeJsonObject.optString(JsonConstants.TEMPLATE_ID);
                    tempAd_native.index_value = ad_nativeJsonObject.optString(JsonConstants.INDEX_VALUE);
                    tempAd_native.required_field = ad_nativeJsonObject.optInt(JsonConstants.REQUIRED_FIELD);
                    tempAd_native.required_value = ad_nativeJsonObject.optString(JsonConstants.REQUIRED_VALUE);
                    tempVideo.mAd_native.add(tempAd_native);
                }
            }
            adItem.mAdspace.mCreative.add(tempVideo);
        }
        return adItem;
    }

    /**
     * Returns null, not an empty list, when success is false or state is 0; otherwise returns one
     * AdItem per adspace element, or an empty list when adspace is absent.
     */
    public List<AdItem> parseJson(String content) throws JSONException {
        JSONObject rootJsonObject = new JSONObject(content);

        List<AdItem> items = new ArrayList<AdItem>();
        if (!rootJsonObject.optBoolean(JsonConstants.SUCCESS)) {
            return null;
        }
        // A missing state reads as 0 through optInt, so it takes the same path as an explicit 0:
        // an empty AdItem is saved under the key "ad" through BeanUtil before returning null.
        int state = rootJsonObject.optInt(JsonConstants.STATE);
        if (state == 0){
            BeanUtil.getInstance().saveObject(new AdItem(),"ad");
            return null;
        }
        // For any nonzero state the ad_fmobi object is expected; it is serialized back to text
        // because getData takes a string.
        JSONObject ad_fmobi = rootJsonObject.optJSONObject(JsonConstants.AD_FMOBI);
        String dataJsonString = ad_fmobi.toString();
        JSONArray jsonArray = getData(dataJsonString);
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // optString turns each array element, object or not, into its JSON text, which
                // creatBean then parses again.
                items.add(creatBean(jsonArray.optString(i)));
            }
        }

        return items;
    }

    /**
     * Stores the given timestamp under timestamp_splash_ad; nothing in this class computes the
     * value, so the caller supplies it.
     */
    public void saveVersion(long timestamp) {
        PreferanceUtil.saveNoRecoveryLong("timestamp_splash_ad", timestamp);
    }
}

/*
 * Builds one AdItem from a single adspace JSON object, the path NewsItemJsonParserUtils takes for
 * ad entries inside a news list. It reads aid and adformat, then turns each creative element into
 * a Creative with impressions, clicks, events, tracking entries, admark and native entries. Unlike
 * AdJsonParserUtils.parseAdItem it does not read banner data, so each Creative keeps its
 * constructor-made Banner with default fields.
 */
package com.news.sdk.net.parser;

import com.news.sdk.net.bean.adbean.AdItem;
import com.news.sdk.net.bean.adbean.Ad_native;
import com.news.sdk.net.bean.adbean.Creative;
import com.news.sdk.net.bean.adbean.Event;
import com.news.sdk.net.bean.adbean.Tracking;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdNativeParserUtils {

    /**
     * Set by getInstance on its first call and returned on every later call.
     */
    public static AdNativeParserUtils mInstance;

    /**
     * Private so instances come only from getInstance.
     */
    private AdNativeParserUtils(){}

    public static AdNativeParserUtils getInstance() {
        if (mInstance == null) {
            mInstance = new AdNativeParserUtils();
        }
        return mInstance;
    }

    /**
     * Missing aid or adformat become "" and 0; once the input parses the result is never null, and
     * an absent creative array yields an AdItem with no creatives.
     */
    public AdItem parseAdItem(String item) throws JSONException {
        String jsonString = item;
        JSONObject jsonObject = new JSONObject(jsonString);

        AdItem adItem = new AdItem();
        adItem.mAdspace.aid = jsonObject.optString(JsonConstants.AID);
        adItem.mAdspace.adformat =jsonObject.optInt(JsonConstants.ADFORMAT);

        // creative is optional; every element must be a JSON object.
        JSONArray creativeArray = jsonObject.optJSONArray(JsonConstants.CREATIVE);
        // The null test in the loop condition makes a missing creative array behave like an empty
        // one.
        for (int i = 0; creativeArray != null && i < creativeArray.length(); i++) {
            Creative tempVideo = new Creative();
            JSONObject newsJsonObject = creativeArray.optJSONObject(i);
            tempVideo.cid = newsJsonObject.optString(JsonConstants.CID);
            tempVideo.index = newsJsonObject.optInt(JsonConstants.INDEX);

            // Impression and click URLs are copied in array order; an absent array leaves the
            // matching list empty.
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

            // One Event per element, with key 0 and value "" when those fields are absent.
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

            // Each tracking element carries its own string array, e.g. key 1 with ["a","b"] gives
            // a Tracking whose tracking_value list has two entries; a missing inner array leaves
            // it empty.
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
            // A missing admark becomes an empty string.
            tempVideo.admark = newsJsonObject.optString(JsonConstants.ADMARK);

            // Each native element fills every Ad_native field, with 0 or "" for absent keys, and
            // entries keep their JSON order.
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
            // The creative is appended after all its sections are read, so the adspace's creatives
            // follow the order of the creative array.
            adItem.mAdspace.mCreative.add(tempVideo);
        }
        return adItem;
    }


}

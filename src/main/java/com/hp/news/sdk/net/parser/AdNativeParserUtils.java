/*
 * Turns one ad-space JSON object into an AdItem. It sets the ad-space id and format first, then
 * builds one Creative per entry of the creative array. Each Creative gets impression and click URL
 * lists, event key/value pairs, tracking entries that carry their own URL lists, an ad mark and
 * native-ad field records. All lookups use the opt accessors, so a missing key gives an empty
 * string or zero instead of throwing; only malformed input text raises JSONException.
 * NewsItemJsonParserUtils calls it through the shared instance for news entries that carry ad
 * data.
 */
package com.hp.news.sdk.net.parser;

import com.hp.news.sdk.net.bean.adbean.AdItem;
import com.hp.news.sdk.net.bean.adbean.Ad_native;
import com.hp.news.sdk.net.bean.adbean.Creative;
import com.hp.news.sdk.net.bean.adbean.Event;
import com.hp.news.sdk.net.bean.adbean.Tracking;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdNativeParserUtils {
    public static AdNativeParserUtils mInstance;

    private AdNativeParserUtils() {
    }

    /**
     * Creates the single instance on the first call and returns that same object on every later
     * call.
     */
    public static AdNativeParserUtils getInstance() {
        if (mInstance == null) {
            mInstance = new AdNativeParserUtils();
        }
        return mInstance;
    }

    /**
     * Builds a new AdItem on each call and keeps no state between calls; creatives end up in the
     * order they appear in the array.
     */
    public AdItem parseAdItem(String jsonStr) throws JSONException {
        JSONObject json = new JSONObject(jsonStr);
        AdItem adItem = new AdItem();
        adItem.mAdspace.aid = json.optString(JsonConstants.AID);
        adItem.mAdspace.adformat = json.optInt(JsonConstants.ADFORMAT);

        JSONArray creatives = json.optJSONArray(JsonConstants.CREATIVE);
        // The null check sits in the loop condition, so an absent creative array gives an AdItem
        // with its ad-space fields set and no creatives.
        for (int i = 0; creatives != null && i < creatives.length(); i++) {
            Creative creative = new Creative();
            JSONObject creativeJson = creatives.optJSONObject(i);
            creative.cid = creativeJson.optString(JsonConstants.CID);
            creative.index = creativeJson.optInt(JsonConstants.INDEX);
            // Each list section below is optional: a missing array leaves the matching creative
            // list untouched.
            JSONArray impressions = creativeJson.optJSONArray(JsonConstants.IMPRESSION);
            if (impressions != null) {
                for (int im = 0; im < impressions.length(); im++) {
                    creative.mImpression.add(impressions.optString(im));
                }
            }
            JSONArray clicks = creativeJson.optJSONArray(JsonConstants.CLICK);
            if (clicks != null) {
                for (int cl = 0; cl < clicks.length(); cl++) {
                    creative.mClick.add(clicks.optString(cl));
                }
            }
            JSONArray events = creativeJson.optJSONArray(JsonConstants.EVENT);
            if (events != null) {
                for (int ev = 0; ev < events.length(); ev++) {
                    Event even = new Event();
                    JSONObject evenJson = events.optJSONObject(ev);
                    // A missing event_key reads as 0 and a missing event_value as an empty string.
                    even.event_key = evenJson.optInt(JsonConstants.EVENT_KEY);
                    even.event_value = evenJson.optString(JsonConstants.EVENT_VALUE);
                    creative.mEvent.add(even);
                }
            }
            JSONArray trackings = creativeJson.optJSONArray(JsonConstants.TRACKING);
            if (trackings != null) {
                for (int tr = 0; tr < trackings.length(); tr++) {
                    Tracking tracking = new Tracking();
                    JSONObject trackJson = trackings.optJSONObject(tr);
                    tracking.tracking_key = trackJson.optInt(JsonConstants.TRACKING_KEY);
                    // Tracking values are a nested array of strings; a tracking object with key 3
                    // and values ["a","b"] adds one Tracking that holds both strings.
                    JSONArray trs = trackJson.optJSONArray(JsonConstants.TRACKING_VALUE);
                    if (trs != null) {
                        for (int t = 0; t < trs.length(); t++) {
                            tracking.tracking_value.add(trs.optString(t));
                        }
                    }
                    creative.mTracking.add(tracking);
                }
            }
            creative.admark = creativeJson.optString(JsonConstants.ADMARK);
            JSONArray ad_natives = creativeJson.optJSONArray(JsonConstants.AD_NATIVE);
            if (ad_natives != null) {
                for (int ad_n = 0; ad_n < ad_natives.length(); ad_n++) {
                    JSONObject nativeJson = ad_natives.optJSONObject(ad_n);
                    Ad_native ad_native = new Ad_native();
                    // Read with the same key as the creative index, but from the native record.
                    ad_native.index = nativeJson.optInt(JsonConstants.INDEX);
                    ad_native.action_type = nativeJson.optInt(JsonConstants.ACTION_TYPE);
                    ad_native.type = nativeJson.optString(JsonConstants.TYPE);
                    ad_native.template_id = nativeJson.optString(JsonConstants.TEMPLATE_ID);
                    ad_native.index_value = nativeJson.optString(JsonConstants.INDEX_VALUE);
                    ad_native.required_field = nativeJson.optInt(JsonConstants.REQUIRED_FIELD);
                    ad_native.required_value = nativeJson.optString(JsonConstants.REQUIRED_VALUE);
                    creative.mAd_native.add(ad_native);
                }
            }
            // Each creative is added only after all its sections are filled.
            adItem.mAdspace.mCreative.add(creative);
        }

        return adItem;
    }
}

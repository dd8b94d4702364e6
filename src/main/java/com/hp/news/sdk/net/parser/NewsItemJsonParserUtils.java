/*
 * Parses the news list response through the base class and turns each entry into either an ad item
 * or a plain news item. Entries that carry ad data go to AdNativeParserUtils and are tagged with
 * the entry's ntype; the others are filled field by field. saveVersion does nothing, so the base
 * timestamp is never persisted for this list.
 */
package com.hp.news.sdk.net.parser;

import android.util.Log;

import com.hp.news.sdk.bean.NewsItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsItemJsonParserUtils extends LYBaseJsonParserUtils<NewsItem> {
    private static final String TAG = "NewsItemJsonParserUtils";
    private static NewsItemJsonParserUtils sInstance = new NewsItemJsonParserUtils();

    public static NewsItemJsonParserUtils getInstance() {
        return sInstance;
    }

    @Override
    public List<NewsItem> parseJson(String content) throws JSONException {
        Log.d(TAG,"content:" + content);
        return super.parseJson(content);
    }

    @Override
    public void saveVersion(long timestamp) {}

    @Override
    public NewsItem creatBean(String newsItemJsonString) throws JSONException {
        JSONObject newsItemJson = new JSONObject(newsItemJsonString);
        int ntype = newsItemJson.optInt(JsonConstants.NTYPE);
        JSONObject adFmobi = newsItemJson.optJSONObject(JsonConstants.AD_FMOBI);
        NewsItem newsItem;
        // The ad branch reads no other news fields; only ntype is copied over.
        if (adFmobi != null) {
            JSONArray adspace = adFmobi.optJSONArray(JsonConstants.ADSPACE);
            // Only the first entry of the adspace array is used; it is passed on as text and
            // parsed again.
            newsItem = AdNativeParserUtils.getInstance().parseAdItem(adspace.getString(0));
            newsItem.setNtype(ntype);
        } else {
            newsItem = new NewsItem();
            // Here the cid key holds the channel id.
            newsItem.setChannel(newsItemJson.optInt(JsonConstants.CID));
            newsItem.setNtype(ntype);
            newsItem.setNid(newsItemJson.optInt(JsonConstants.NID));
            newsItem.setTitle(newsItemJson.optString(JsonConstants.TITLE));
            newsItem.setUrl(newsItemJson.optString(JsonConstants.URL));
            newsItem.setSource(newsItemJson.optString(JsonConstants.SOURCE));
            newsItem.setCtime(newsItemJson.optLong(JsonConstants.CTIME));
            newsItem.setImgcount(newsItemJson.optInt(JsonConstants.IMGCOUNT));
            newsItem.setProvider(newsItemJson.optString(JsonConstants.PROVIDER));
            // Without an imgs array, setImgs is not called and the item keeps its default image
            // list.
            JSONArray imgs = newsItemJson.optJSONArray(JsonConstants.IMGS);
            if (imgs != null) {
                ArrayList<String> list = new ArrayList<String>();
                for (int i = 0; i < imgs.length(); i++) {
                    list.add(imgs.getString(i));
                }
                newsItem.setImgs(list);
            }
        }
        return newsItem;
    }
}

/*
 * Turns a news list response into NewsItem objects, using the base envelope handling and logging
 * the raw content. Each list element becomes an ad when it carries an ad_fmobi object, or a plain
 * news item otherwise; ads are built by AdNativeParserUtils and come back as AdItem, a NewsItem
 * subtype. saveVersion(long) stores nothing, so saveVersion() has no effect even though the base
 * parse still updates the timestamp.
 */
package com.news.sdk.net.parser;

import com.hp.news.sdk.bean.NewsItem;
import com.hp.news.sdk.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsItemJsonParserUtils extends LYBaseJsonParserUtils<NewsItem>{

    private static final String TAG = "NewsItemJsonParserUtils";
    private static NewsItemJsonParserUtils sInstance = new NewsItemJsonParserUtils();

    public static NewsItemJsonParserUtils getInstance() {
        return sInstance;
    }


    @Override
    public List<NewsItem> parseJson(String content) throws JSONException {
        Log.d(TAG, "content:" + content);
        return super.parseJson(content);
    }

    @Override
    public NewsItem creatBean(String item) throws JSONException {
        JSONObject jsonObject = new JSONObject(item);

        // ntype is read first because both branches set it on the result.
        int ntype = jsonObject.optInt(JsonConstants.NTYPE);

        JSONObject ad_fmobiJSONObject = jsonObject.optJSONObject(JsonConstants.AD_FMOBI);
        NewsItem newsItem = null;
        // Only the first adspace element is used; an entry with ad_fmobi needs a non-empty adspace
        // array, and getString(0) throws JSONException when it is empty.
        if (ad_fmobiJSONObject != null) {
            JSONArray adspaceArray = ad_fmobiJSONObject.optJSONArray(JsonConstants.ADSPACE);
            String jsonString = adspaceArray.getString(0);
            newsItem = AdNativeParserUtils.getInstance().parseAdItem(jsonString);
            newsItem.setNtype(ntype);
        } else {

            newsItem = new NewsItem();
            newsItem.setChannel(jsonObject.optInt(JsonConstants.CID));
            newsItem.setNtype(ntype);
            newsItem.setNid(jsonObject.optInt(JsonConstants.NID));
            newsItem.setTitle(jsonObject.optString(JsonConstants.TITLE));
            newsItem.setUrl(jsonObject.optString(JsonConstants.URL));
            newsItem.setSource(jsonObject.optString(JsonConstants.SOURCE));
            newsItem.setCtime(jsonObject.optLong(JsonConstants.CTIME));
            newsItem.setImgcount(jsonObject.optInt(JsonConstants.IMGCOUNT));
            newsItem.setProvider(jsonObject.optString(JsonConstants.PROVIDER));

            // Images are set only when imgs is an array; each element is taken with getString in
            // order.
            JSONArray imgJsonArray = jsonObject.optJSONArray(JsonConstants.IMGS);
            if (imgJsonArray != null) {
                ArrayList<String> imgs = new ArrayList<String>();
                for (int i = 0; i < imgJsonArray.length(); i++) {
                    imgs.add(imgJsonArray.getString(i));
                }
                newsItem.setImgs(imgs);
            }
        }

        return newsItem;
    }

    @Override
    public void saveVersion(long timestamp) {

    }
}

/*
 * Parses a two-level response whose inner data object holds two parts: an items array that sets
 * the order, and an articles object keyed by item id that holds the content. Each item with a
 * matching article becomes an Article. The class overrides parseJson completely, so the base
 * envelope handling, encrypt decoding, timestamp capture and creatBean are never used. The outer
 * data's ntype is saved to preferences when its message is "ok". createArticle copies the fields
 * that are present and hands thumbnails, the bottom-left mark and ad content to helpers.
 */
package com.hp.news.sdk.net.parser;

import android.text.TextUtils;
import android.util.Log;

import com.hp.news.sdk.bean.model.Article;
import com.hp.news.sdk.bean.model.BottomLeftMark;
import com.hp.news.sdk.bean.model.Thumbnail;
import com.hp.news.sdk.utils.PreferanceUtil;
import com.hp.news.sdk.utils.SerializableJSONArray;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UcItemJsonParserUtils extends LYBaseJsonParserUtils<Article> {
    private static final String TAG = "UcItemJsonParserUtils";
    private static UcItemJsonParserUtils sInstance = new UcItemJsonParserUtils();

    public static UcItemJsonParserUtils getInstance() {
        return sInstance;
    }

    @Override
    public List<Article> parseJson(String content) throws JSONException {
        Log.d(TAG, "content:" + content);
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        JSONObject json = new JSONObject(content);

        boolean success = json.optBoolean(JsonConstants.SUCCESS);
        if (!success) {
            return null;
        }

        //从服务器返回值获得ntype并存储
        JSONObject dataJson = json.optJSONObject(JsonConstants.DATA);
        if (dataJson == null) return null;
        int ntype = dataJson.optInt(JsonConstants.NTYPE);
        // ntype is saved only on an exact "ok" message; a missing message reads as an empty string
        // and skips the save.
        if (dataJson.optString(JsonConstants.MESSAGE).equals("ok")) {
            PreferanceUtil.setNoRecoveryInt("NTYPE", ntype);
        }
        JSONObject dataDataJson = dataJson.optJSONObject(JsonConstants.DATA);
        //容错
        if (dataDataJson == null) return null;
        JSONArray channelArray = dataDataJson.optJSONArray(JsonConstants.ITEMS);
        JSONObject articles = dataDataJson.optJSONObject(JsonConstants.ARTICLES);
        List<Article> list = new ArrayList<Article>();
        // Both containers are required; with only one of them present, no articles are produced.
        if (channelArray != null && articles != null) {
            for (int i = 0; i < channelArray.length(); i++) {
                JSONObject itemObj = channelArray.optJSONObject(i);
                // Output follows the order of items: items with ids "7" and "3", where articles
                // holds only "3", produce one Article, for id 3.
                JSONObject articleJson = articles.optJSONObject(itemObj.optString(JsonConstants.ITEMID));
                if (articleJson != null) {
                    createArticle(list, articleJson);
                }
            }
        }
        return list;
    }

    /**
     * Appends to the caller's list instead of returning the Article, and logs how long the copy
     * took.
     */
    private void createArticle(List<Article> artList, JSONObject articleJson) {
        Log.d(TAG, "article:" + articleJson);
        long timestart = System.currentTimeMillis();
        Log.d(TAG, "trace--timestart" + timestart);

        Article ucArt = new Article();
        // Each field is guarded by has(), so an absent key keeps the Article's default value
        // instead of being overwritten with an empty string or zero.
        if (articleJson.has("recoid")) {
            ucArt.recoid = articleJson.optString("recoid");
        }
        if (articleJson.has("id")) {
            ucArt.id = articleJson.optString("id");
        }
        if (articleJson.has("title")) {
            ucArt.title = articleJson.optString("title");
        }
        if (articleJson.has("url")) {
            ucArt.url = articleJson.optString("url");
        }
        if (articleJson.has("summary")) {
            ucArt.summary = articleJson.optString("summary");
        }
        if (articleJson.has("adName")) {
            ucArt.adName = articleJson.optString("adName");
        }
        createThum(articleJson, ucArt);
        createBottomLeftMark(articleJson, ucArt);

        if (articleJson.has("item_type")) {
            ucArt.itemType = articleJson.optInt("item_type");
        }
        if (articleJson.has("style_type")) {
            ucArt.styleType = articleJson.optInt("style_type");
        }
        if (articleJson.has("publish_time")) {
            ucArt.publishTime = articleJson.optLong("publish_time");
        }
        if (articleJson.has("source_name")) {
            ucArt.sourceName = articleJson.optString("source_name");
        }
        if (articleJson.has("origin_src_name")) {
            ucArt.originSourceName = articleJson.optString("origin_src_name");
        }
        if (articleJson.has("cmt_cnt")) {
            ucArt.commentCnt = articleJson.optInt("cmt_cnt");
        }
        createVideo();
        if (articleJson.has("show_impression_url")) {
            ucArt.showImpressionUrl = articleJson.optString("show_impression_url");
        }

        if (articleJson.has("like_cnt")) {
            ucArt.likeCnt = articleJson.optInt("like_cnt");
        }
        if (articleJson.has("support_cnt")) {
            ucArt.supportCnt = articleJson.optInt("support_cnt");
        }
        if (articleJson.has("oppose_cnt")) {
            ucArt.opposeCnt = articleJson.optInt("oppose_cnt");
        }
        if (articleJson.has("openType")) {
            ucArt.openType = articleJson.optInt("openType");
        }
		/*loganalysis*/
        if (articleJson.has("report_click_urls")) {

            // The array is kept only when it has at least one element; an empty array leaves the
            // field unchanged.
            JSONArray row_value = articleJson.optJSONArray("report_click_urls");
            if (null != row_value && row_value.length() > 0) {
                ucArt.fl_article_content_click_url_array = new SerializableJSONArray(articleJson.optJSONArray("report_click_urls"));
            }
        }

        createAdContent(articleJson, ucArt);

        artList.add(ucArt);
        long timeend = System.currentTimeMillis();
        Log.d(TAG, "trace--duretrion" + (timeend - timestart));
    }

    /**
     * All thirteen keys are put into adContent even when ad_content lacks them, since optString
     * returns an empty string for a missing key.
     */
    private void createAdContent(JSONObject articleJson,
                                 Article ucArt) {
        if (articleJson.has("ad_content")) {

            JSONObject adObj = articleJson.optJSONObject("ad_content");
            System.out.println("adcontent adObj" + adObj);

            ucArt.adContent.put("industry1", adObj.optString("industry1"));
            ucArt.adContent.put("ad_type", adObj.optString("ad_type"));
            ucArt.adContent.put("scheme", adObj.optString("scheme"));
            ucArt.adContent.put("action_type", adObj.optString("action_type"));
            ucArt.adContent.put("industry2", adObj.optString("industry2"));
            ucArt.adContent.put("dmp_id", adObj.optString("dmp_id"));
            ucArt.adContent.put("search_id", adObj.optString("search_id"));
            ucArt.adContent.put("ad_id", adObj.optString("ad_id"));
            ucArt.adContent.put("ad_source", adObj.optString("ad_source"));
            ucArt.adContent.put("industry1_description", adObj.optString("industry1_description"));
            ucArt.adContent.put("industry2_description", adObj.optString("industry2_description"));
            ucArt.adContent.put("ad_source_description", adObj.optString("ad_source_description"));
            ucArt.adContent.put("ad_is_effect", adObj.optString("ad_is_effect"));

            // The click and show URL arrays follow the same rule as report_click_urls: they are
            // stored only when non-empty.
            if (adObj.has("click_ad_url_array")) {
                JSONArray row_value = adObj.optJSONArray("click_ad_url_array");
                if (null != row_value && row_value.length() > 0) {
                    ucArt.ad_content_click_ad_url_array = new SerializableJSONArray(adObj.optJSONArray("click_ad_url_array"));
                }
            }
            if (adObj.has("show_ad_url_array")) {
                JSONArray row_value = adObj.optJSONArray("show_ad_url_array");
                if (null != row_value && row_value.length() > 0) {
                    ucArt.ad_content_show_ad_url_array = new SerializableJSONArray(adObj.optJSONArray("show_ad_url_array"));
                }
            }
        }
    }

    private void createVideo() {
    }

    /**
     * Builds the mark only when the value is an object; a missing mark_color becomes 0.
     */
    private void createBottomLeftMark(JSONObject articleJson, Article ucArt) {
        if (articleJson.has("bottom_left_mark")) {
            JSONObject bm = articleJson.optJSONObject("bottom_left_mark");
            if (bm != null) {
                ucArt.bottomleftmark = new BottomLeftMark(
                        bm.optString("mark"),
                        bm.optInt("mark_color"),
                        bm.optString("mark_icon_url"));
            }
        }
    }

    /**
     * Thumbnails are appended in array order; url, width and height default to an empty string and
     * 0, while type is set only when present.
     */
    private void createThum(JSONObject articleJson, Article ucArt) {
        if (articleJson.has("thumbnails")) {
            JSONArray thumArray = articleJson.optJSONArray("thumbnails");
            for (int j = 0; j < thumArray.length(); j++) {
                Thumbnail ucThum = new Thumbnail();
                JSONObject thumObj = thumArray.optJSONObject(j);

                ucThum.url = thumObj.optString("url");
                ucThum.width = thumObj.optInt("width");
                ucThum.height = thumObj.optInt("height");
                if (thumObj.has("type")) {
                    ucThum.type = thumObj.optString("type");
                }

                ucArt.thumbnails.add(ucThum);
            }
        }
    }

    @Override
    public Article creatBean(String jsonBean) throws JSONException {

        return null;
    }

    @Override
    public void saveVersion(long timestamp) {

    }
}

package com.hp.news.sdk.bean.model;

import com.hp.news.sdk.utils.SerializableJSONArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * One item of the home feed (news, ad or link item) as UcItemJsonParserUtils reads it. Serializable:
 * it goes to the detail page as the "new_item" extra and into the list cache file.
 */
public class Article implements Serializable {
    public String recoid;
    public String id;
    public String title;
    public String url;
    public String summary;
    public String adName;
    public int itemType;
    public int styleType;
    public long publishTime;
    public String sourceName;
    public String originSourceName;
    public int commentCnt;
    public String showImpressionUrl;
    public int likeCnt;
    public int supportCnt;
    public int opposeCnt;
    public int openType;
    public ArrayList<Thumbnail> thumbnails = new ArrayList<Thumbnail>();
    public BottomLeftMark bottomleftmark;
    public HashMap<String, String> adContent = new HashMap<String, String>();
    public SerializableJSONArray fl_article_content_click_url_array;
    public SerializableJSONArray ad_content_click_ad_url_array;
    public SerializableJSONArray ad_content_show_ad_url_array;

    public String getRecoid() {
        return recoid;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getItemType() {
        return itemType;
    }

    public int getOpenType() {
        return openType;
    }
}

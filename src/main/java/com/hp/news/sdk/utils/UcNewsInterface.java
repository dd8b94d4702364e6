package com.hp.news.sdk.utils;

/**
 * Callbacks into the host: item clicks and impressions (for its statistics) and download items.
 */
public interface UcNewsInterface {
    void onUCNewsClickEvent(String oId, int flag, int sourceType);

    void onUCNewsShowEvent(String oId, int flag, int sourceType);

    void onUcLYdownloadAdClick(String fromWhere, String url, String adId);
}

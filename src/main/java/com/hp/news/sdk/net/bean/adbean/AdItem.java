/*
 * News list item that carries one ad space, created empty so a new instance never has a null
 * mAdspace.
 */
package com.hp.news.sdk.net.bean.adbean;

import com.hp.news.sdk.bean.NewsItem;

import java.io.Serializable;

/**
 * 广告Item
 */
public class AdItem extends NewsItem implements Serializable {

    public Adspace mAdspace;

    public AdItem() {
        mAdspace = new Adspace();
    }
}

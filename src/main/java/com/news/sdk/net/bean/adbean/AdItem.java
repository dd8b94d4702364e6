/*
 * Ad entry that can sit in a NewsItem list, carrying one Adspace created together with the item.
 */
package com.news.sdk.net.bean.adbean;

import com.hp.news.sdk.bean.NewsItem;

import java.io.Serializable;

/**
 * 描述：广告Item。
 */
public class AdItem extends NewsItem implements Serializable{
    public Adspace mAdspace;

    public AdItem() {
        this.mAdspace = new Adspace();
    }
}

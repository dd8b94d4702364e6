package com.hp.news.sdk.bean.model;

import java.io.Serializable;

/**
 * One picture of a feed item.
 */
public class Thumbnail implements Serializable {
    public String url;
    public int width;
    public int height;
    public String type;
}

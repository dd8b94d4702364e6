/*
 * Serializable banner data holding an image address, a type string and integer width and height.
 */
package com.hp.news.sdk.net.bean.adbean;

import java.io.Serializable;

/**
 * 广告基础特有属性
 */
public class Banner implements Serializable{
    /**
     * banner 图片地址
     */
    public String creative_url ;
    /**
     * banner 类型
     */
    public String type ;
    public int width ;
    public int height ;
    }

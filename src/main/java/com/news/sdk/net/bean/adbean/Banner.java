/*
 * Banner size, type and creative_url, filled only when a creative has a banner object.
 */
package com.news.sdk.net.bean.adbean;

import java.io.Serializable;

public class Banner implements Serializable{
    public int height;
    public int width;
    public String type;
    public String creative_url;
}

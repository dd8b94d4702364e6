/*
 * Gson model of one banner entry. @Expose matters only for a Gson built to exclude fields that
 * lack it, and the boxed Integers stay null when their key is absent.
 */
package com.x.mvp.widget.cycleview;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerItem {


    @Expose
    @SerializedName("id")
    public Integer id;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("image")
    public String image;

    @Expose
    @SerializedName("type")
    public Integer type;

    @Expose
    @SerializedName("target")
    public String target;
}

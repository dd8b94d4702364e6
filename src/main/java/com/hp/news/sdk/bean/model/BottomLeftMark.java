package com.hp.news.sdk.bean.model;

import java.io.Serializable;

/**
 * The mark shown at the bottom left of a feed item.
 */
public class BottomLeftMark implements Serializable {
    public String mark;
    public int markColor;
    public String markIconUrl;

    public BottomLeftMark(String mark, int markColor, String markIconUrl) {
        this.mark = mark;
        this.markColor = markColor;
        this.markIconUrl = markIconUrl;
    }
}

/*
 * One tracking entry: an integer key with a list of strings, created empty so the parser can
 * append to it.
 */
package com.news.sdk.net.bean.adbean;

import java.io.Serializable;
import java.util.ArrayList;

public class Tracking implements Serializable{
    public int tracking_key;
    public ArrayList<String> tracking_value;

    public Tracking() {
        this.tracking_value = new ArrayList<String>();
    }
}

/*
 * Tracking entry pairing an int key with a list of tracking link strings, started empty so callers
 * can append.
 */
package com.hp.news.sdk.net.bean.adbean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 跟踪连接
 */
public class Tracking implements Serializable {
    public int tracking_key ;
    public ArrayList<String> tracking_value  ;
    public Tracking(){
        tracking_value = new ArrayList<>();
    }

    }

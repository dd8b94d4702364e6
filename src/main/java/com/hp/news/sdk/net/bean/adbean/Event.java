/*
 * Serializable pair of an int key and a string value for one ad event.
 */
package com.hp.news.sdk.net.bean.adbean;

import java.io.Serializable;

public class Event implements Serializable {

    public int event_key ;
    public String event_value;
}

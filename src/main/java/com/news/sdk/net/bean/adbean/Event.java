/*
 * Key and value pair for one creative event entry.
 */
package com.news.sdk.net.bean.adbean;

import java.io.Serializable;

public class Event implements Serializable{
    public int event_key;
    public String event_value;
}

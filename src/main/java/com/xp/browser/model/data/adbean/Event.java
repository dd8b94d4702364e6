/*
 * Serializable key and value pair for one event of a Creative.
 */
package com.xp.browser.model.data.adbean;

import java.io.Serializable;

public class Event implements Serializable{
    public int event_key;


    public String event_value;
}

/*
 * Plain holder for one ad_native entry of a creative, filled field by field by the ad parsers.
 */
package com.news.sdk.net.bean.adbean;

import java.io.Serializable;

public class Ad_native implements Serializable{
    public int index;
    public int action_type;
    public String type;
    public String template_id;
    public String index_value;
    public int required_field;
    public String required_value;
}

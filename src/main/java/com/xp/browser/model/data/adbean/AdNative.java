/*
 * Serializable record of one native-ad field entry attached to a Creative, with all fields public.
 */
package com.xp.browser.model.data.adbean;

import java.io.Serializable;

public class AdNative  implements Serializable{
    public String type;
    public int index;

    public int required_field; // 必填字段
    public int action_type;    // 当前点击动作
    public String template_id; // 模板ID
    public String index_value;
    public String required_value; // 必填字段值
}

/*
 * Plain serializable holder for one native ad element's index, type, action and template values,
 * with public fields set directly by callers.
 */
package com.hp.news.sdk.net.bean.adbean;

import java.io.Serializable;

/**
 * 原生广告相关结构
 */

public class Ad_native implements Serializable {
    /**
     * 必显字段
     */
    public int required_field;
    public String required_value;
    public int index;
    public String type;
    public int action_type;
    public String index_value;
    public String template_id;
}

/*
 * Four cell kinds that a TabConfig lists in its cellTypes field.
 */
package com.xp.browser.model;

public enum ETabCellType {
    TABPAGE_TYPE_NEWS, //新闻
    TABPAGE_TYPE_NAV, //网址导航
    TABPAGE_TYPE_ONLINEAPPS,
    TABPAGE_TYPE_NOVEL // 网络小说
}

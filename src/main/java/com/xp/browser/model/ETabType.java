/*
 * Three tab kinds; a TabConfig stores one as its tabType.
 */
package com.xp.browser.model;

public enum ETabType {
    TYPE_WEBVIEW,
    TYPE_NAVIGATION,
    TYPE_NEWSVIEW
}

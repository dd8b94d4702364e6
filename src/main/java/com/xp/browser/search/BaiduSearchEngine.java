/*
 * Fixed fallback engine with id -1, a constant display name and a URL template whose {searchTerms}
 * placeholder is filled by buildUrl.
 */
package com.xp.browser.search;

public class BaiduSearchEngine extends SearchEngine {
    public static final String BAIDU_URL_TEMPLATE = "https://m.baidu.com/s?from=BAIDU_FROM_ID&word={searchTerms}";
    public static final String DEFAULT_NAME = "百度";

    @Override
    protected int computeId() {
        return -1;
    }

    @Override
    protected String computeName() {
        return DEFAULT_NAME;
    }

    @Override
    protected String computeUrlTemplate() {
        return BAIDU_URL_TEMPLATE;
    }
}

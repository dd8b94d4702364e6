package com.ly.abplib.filter.impl.regexp;

/** A URL filter that blocks the requests it matches. */
public class BlockingFilter extends RegExpFilter {
    public BlockingFilter(String text, String regexpSource, Integer contentType, Boolean matchCase, String domains,
                          Boolean thirdParty, String sitekeys) {
        super(text, regexpSource, contentType, matchCase, domains, thirdParty, sitekeys);
        this.type = Type.BLOCKING;
    }
}

package com.ly.abplib.filter.impl.regexp;

/** An "@@" URL filter: the requests it matches are let through even when a blocking filter matches. */
public class WhitelistFilter extends RegExpFilter {
    public WhitelistFilter(String text, String regexpSource, Integer contentType, Boolean matchCase, String domains,
                           Boolean thirdParty, String sitekeys) {
        super(text, regexpSource, contentType, matchCase, domains, thirdParty, sitekeys);
        this.type = Type.EXCEPTION;
    }
}

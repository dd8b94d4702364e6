package com.ly.abplib.filter.impl.content;

/** An element hiding filter of any kind: it carries a CSS selector. */
public abstract class BaseElemHideFilter extends ContentFilter {
    protected BaseElemHideFilter(String text, String domains, String selector) {
        super(text, domains, selector);
    }

    /** The CSS selector of the elements. */
    public String getSelector() {
        return body;
    }
}

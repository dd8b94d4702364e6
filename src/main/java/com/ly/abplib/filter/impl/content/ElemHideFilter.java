package com.ly.abplib.filter.impl.content;

/** "domains##selector": hide the elements the selector finds. */
public class ElemHideFilter extends BaseElemHideFilter {
    public ElemHideFilter(String text, String domains, String selector) {
        super(text, domains, selector);
        this.type = Type.ELEMHIDE;
    }
}

package com.ly.abplib.filter.impl.content;

/** "domains#@#selector": do not hide what the selector finds there. */
public class ElemHideExceptionFilter extends BaseElemHideFilter {
    public ElemHideExceptionFilter(String text, String domains, String selector) {
        super(text, domains, selector);
        this.type = Type.ELEMHIDE_EXCEPTION;
    }
}

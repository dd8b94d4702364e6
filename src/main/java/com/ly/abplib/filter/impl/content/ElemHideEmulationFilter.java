package com.ly.abplib.filter.impl.content;

/** "domains#?#selector": hiding by selectors CSS cannot express (:-abp-has, :-abp-contains), done by script. */
public class ElemHideEmulationFilter extends BaseElemHideFilter {
    public ElemHideEmulationFilter(String text, String domains, String selector) {
        super(text, domains, selector);
        this.type = Type.ELEMHIDE_EMULATION;
    }
}

package com.ly.abplib.filter.impl;

import com.ly.abplib.filter.BaseFilter;

/** A line that is no valid filter (unknown option, bad regular expression, ...). */
public class InvalidFilter extends BaseFilter {
    private final String reason;

    public InvalidFilter(String text, String reason) {
        super(text);
        this.type = Type.INVALID;
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}

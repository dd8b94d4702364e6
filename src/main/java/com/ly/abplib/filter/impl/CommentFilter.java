package com.ly.abplib.filter.impl;

import com.ly.abplib.filter.BaseFilter;

/** A "!" line: a comment, which never matches anything. */
public class CommentFilter extends BaseFilter {
    public CommentFilter(String text) {
        super(text);
        this.type = Type.COMMENT;
    }
}

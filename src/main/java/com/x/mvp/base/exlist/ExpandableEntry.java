/*
 * Pairs a group value with a child value, plus a display name and a selection flag.
 */
package com.x.mvp.base.exlist;

/***
 * 可折叠列表实体  group数据 child数据
 * @param <D>
 * @param <C>
 */
public class ExpandableEntry<D, C> {
    public String name;
    public boolean selected = false;
    /**
     * Package-private; outside the package it is read through getGroup.
     */
    D group;
    public C child;

    public ExpandableEntry(D group, C child) {
        this.group = group;
        this.child = child;
    }

    public D getGroup() {
        return group;
    }

    public C getChild() {
        return child;
    }
}

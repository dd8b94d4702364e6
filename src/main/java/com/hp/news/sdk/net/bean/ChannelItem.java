package com.hp.news.sdk.net.bean;

import java.io.Serializable;

/**
 * A news channel: its server id ("tid"), name, order among the user's channels, whether the user
 * chose it, and the top/new marks. A row of tb_channel_list; travels in the "user_select" extra.
 */
public class ChannelItem implements Serializable {
    private int id;
    private String name;
    private int order;
    private int selected;
    private int isTop;
    private int isNew;

    public ChannelItem() {
    }

    public ChannelItem(int id, String name, int order, int selected, int isTop, int isNew) {
        this.id = id;
        this.name = name;
        this.order = order;
        this.selected = selected;
        this.isTop = isTop;
        this.isNew = isNew;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }
}

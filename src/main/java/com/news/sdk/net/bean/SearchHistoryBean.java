package com.news.sdk.net.bean;

/**
 * A news search: its row id, the words searched and when (tb_search_history).
 */
public class SearchHistoryBean {
    private int id;
    private String title;
    private long insertTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(long insertTime) {
        this.insertTime = insertTime;
    }
}

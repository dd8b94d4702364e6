/*
 * Plain holder for one bookmark entry: a source id, a label, a long time value and an int state.
 * Each field has its own getter and setter, with no checks and no defaults beyond Java's zero and
 * null.
 */
package com.xp.browser.model.data;

public class BookmarkRecord {

    private int sourceId;
    private String label;
    private long time;
    private int state;


    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}

/*
 * Carries one news card for display: title, subtitle, image, author, timestamp, comment count and
 * URL, plus UI state such as visibility, selection, count, total and position. It extends the
 * empty BaseData so it can be handled as that type.
 */
package com.xp.browser.model.data;

import android.graphics.Bitmap;

public class NewsCard extends BaseData {

    private String title;
    private String subtitle;
    private Bitmap image;
    private String author;
    private long timestamp;
    private int commentCount;
    private String url;
    /**
     * Starts at 1, so a new card counts as visible until setVisibility(0) is called.
     */
    private int visibility = 1;
    private boolean selected;
    /**
     * count, total and position are independent ints; nothing here keeps position below total or
     * count within it.
     */
    private int count;
    private int total;
    private int position;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getAuthor() {
        return author;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getVisibility() {
        return visibility;
    }

    /**
     * Any nonzero value counts as visible, so after setVisibility(2) or setVisibility(-1) this
     * returns true; only 0 hides the card.
     */
    public boolean isVisible() {
        return visibility != 0;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Bitmap getImage() {
        return image;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public int getCount() {
        return count;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}

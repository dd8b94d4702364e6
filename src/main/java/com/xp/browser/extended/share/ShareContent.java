/*
 * Mutable holder that the share flow fills and reads. Type selects text or image sharing
 * (TYPE_TEXT or TYPE_IMAGE in ShareManager), and text, url and imagePath feed the outgoing intent
 * or platform share.
 */
package com.xp.browser.extended.share;

import java.io.File;

/**
 * 分享的内容和     相关属性
 */
public class ShareContent {
    /**
     * Defaults to 0, which equals ShareManager.TYPE_TEXT, until set.
     */
    private int type;
    private String title;
    private String text;
    private String url;
    public ShareManager.ShareAppName platform;
    private String imagePath;
    private File file;

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public File getFile() {
        return file;
    }

    public String getTitle() {
        return title;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setFile(File file) {
        this.file = file;
    }
}

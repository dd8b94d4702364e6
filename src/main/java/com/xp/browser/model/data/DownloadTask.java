/*
 * Describes one download: the request data (url, referer, user agent, MIME type), the target file
 * name, and size, progress and status values that callers update through setters. Fields start at
 * null or zero, and every setter stores its argument without validation.
 */
package com.xp.browser.model.data;

public class DownloadTask {

    private String url;
    private String referer;
    private String userAgent;
    private String mimeType;
    private String fileName;
    /**
     * size is a long so values above the int range fit; progress and status are ints with no range
     * enforced here.
     */
    private long size;
    private int progress;
    private int status;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public String getFileName() {
        return fileName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getSize() {
        return size;
    }

    public String getReferer() {
        return referer;
    }

    public String getUrl() {
        return url;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getProgress() {
        return progress;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

}

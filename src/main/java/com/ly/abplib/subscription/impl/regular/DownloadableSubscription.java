/*
 * Extends the base subscription with header fields and download bookkeeping, all held as plain
 * getters and setters with no checks or derived values. Until a caller sets them, every field
 * keeps its Java default of false, null or zero.
 */
package com.ly.abplib.subscription.impl.regular;

import com.ly.abplib.subscription.BaseSubscription;

/** A filter list downloaded from a URL (or read from a file), with its header fields and download state. */
public class DownloadableSubscription extends BaseSubscription {
    private boolean fixedTitle;
    private String homePage;
    private long lastSuccess;
    private String downloadStatus;
    private int downloadCount;
    private long version;
    private String requiredVersion;

    public DownloadableSubscription() {
        // With no argument, both the URL and the title are null.
        this(null);
    }

    public DownloadableSubscription(String url) {
        // The title starts as the URL string itself, and setTitle can replace it later.
        super(url, url);
    }

    public boolean isFixedTitle() { return fixedTitle; }
    public void setFixedTitle(boolean fixedTitle) { this.fixedTitle = fixedTitle; }
    public String getHomePage() { return homePage; }
    public void setHomePage(String homePage) { this.homePage = homePage; }
    public long getLastSuccess() { return lastSuccess; }
    public void setLastSuccess(long lastSuccess) { this.lastSuccess = lastSuccess; }
    public String getDownloadStatus() { return downloadStatus; }
    public void setDownloadStatus(String downloadStatus) { this.downloadStatus = downloadStatus; }
    public int getDownloadCount() { return downloadCount; }
    public void setDownloadCount(int downloadCount) { this.downloadCount = downloadCount; }
    public long getVersion() { return version; }
    public void setVersion(long version) { this.version = version; }
    public String getRequiredVersion() { return requiredVersion; }
    public void setRequiredVersion(String requiredVersion) { this.requiredVersion = requiredVersion; }
}

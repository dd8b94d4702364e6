/*
 * Mutable holder pairing a DownloadItem with a checked flag and count.
 */
package com.xp.browser.model;

import com.xp.browser.model.data.DownloadItem;

public class DataHolder {
    public DownloadItem data = null;
    public boolean checked = false;
    public int count = 0;
}

package com.xp.browser.activity;

import android.graphics.Bitmap;

/**
 * Accessors for a browser entry's id, title, URL, kind, icon and parent id.
 */
public interface WebItem {

    int getId();

    String getTitle();

    String getUrl();

    int getKind();

    Bitmap getIcon();

    int getParent();
}

/*
 * Placeholder tab entry with no title that is never captured, creates no thumbnail and builds no
 * picture; MultiTabWindow appends one per new tab and animates only these.
 */
package com.xp.browser.multitab;

import android.graphics.Bitmap;

import com.xp.browser.controller.TabController;

/**
 * 白屏占位元素
 */
public class BlankTabEntry extends TabThumbnailWindow {

    public BlankTabEntry(TabController tabController) {
        super(tabController);
    }

    @Override
    public String getTabTitle() {
        return null;
    }

    @Override
    public boolean isCapturable() {
        return false;
    }

    @Override
    public boolean shouldCreateThumbnail() {
        return false;
    }

    @Override
    public Bitmap buildPicture() {
        return null;
    }
}

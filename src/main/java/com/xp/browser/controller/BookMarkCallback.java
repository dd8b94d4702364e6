package com.xp.browser.controller;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageButton;

import com.xp.browser.activity.FavoritesActivity;
import com.xp.browser.view.adapter.MultiCheckedRecord;

/**
 * The host of the bookmark and history pages (FavoritesActivity): how the pages were entered,
 * multi-selection, and what a picked page does.
 */
public interface BookMarkCallback {
    void updateSelectionMenu();

    FavoritesActivity.EnterType getEnterType();

    void enterSelectionMode();

    void onCheckedStateChanged(MultiCheckedRecord.MultiCheckedState state);

    void openUrl(String url);

    Uri onBookmarkSelected(String onlineAppUrl, String title, Bitmap icon);

    void updateAddButton(String url, ImageButton imgButton);
}

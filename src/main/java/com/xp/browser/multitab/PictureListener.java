/*
 * Single-method callback that takes an LYWebView and a Picture.
 */
package com.xp.browser.multitab;

import android.graphics.Picture;

import com.xp.browser.view.LYWebView;

public interface PictureListener {
    void onPictureReady(LYWebView webView, Picture picture);
}

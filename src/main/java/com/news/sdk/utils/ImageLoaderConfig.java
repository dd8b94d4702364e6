/*
 * A singleton that forwards load and clear calls to the ImageLoaderWrapper that BaseApplication
 * holds at the time of each call.
 */
package com.news.sdk.utils;

import android.content.Context;
import android.widget.ImageView;

import com.news.sdk.BaseApplication;

/**
 * Hands image requests to the loader given to BaseApplication.init; without one nothing loads.
 */
public class ImageLoaderConfig {
    private static final ImageLoaderConfig sInstance = new ImageLoaderConfig();

    public static ImageLoaderConfig getInstance() {
        return sInstance;
    }

    public void load(Context context, String url, ImageView target) {
        // The loader is looked up on every call rather than cached, so a loader supplied by a
        // later init is picked up, and calls made before init do nothing.
        if (BaseApplication.getImageLoader() != null) {
            BaseApplication.getImageLoader().loadImage(context, url, target);
        }
    }

    public void clear(Context context, ImageView target) {
        if (BaseApplication.getImageLoader() != null) {
            BaseApplication.getImageLoader().clear(context, target);
        }
    }
}

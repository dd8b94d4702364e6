/*
 * Forwards image load and clear requests to whatever loader NewsApplication returns, through one
 * shared instance; when that loader is null, both calls do nothing.
 */
package com.hp.news.sdk.utils;

import android.content.Context;
import android.widget.ImageView;

import com.hp.news.sdk.NewsApplication;

/**
 * Hands image requests to the loader given to NewsApplication.init; without one nothing loads.
 */
public class ImageLoaderConfig {
    /**
     * The instance is built when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final ImageLoaderConfig sInstance = new ImageLoaderConfig();

    public static ImageLoaderConfig getInstance() {
        return sInstance;
    }

    public void load(Context context, String url, ImageView target) {
        if (NewsApplication.getImageLoader() != null) {
            NewsApplication.getImageLoader().loadImage(context, url, target);
        }
    }

    public void clear(Context context, ImageView target) {
        if (NewsApplication.getImageLoader() != null) {
            NewsApplication.getImageLoader().clear(context, target);
        }
    }
}

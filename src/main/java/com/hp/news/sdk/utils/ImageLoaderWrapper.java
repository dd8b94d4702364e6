package com.hp.news.sdk.utils;

import android.content.Context;
import android.widget.ImageView;

/**
 * Image loading contract the host implements.
 */
public interface ImageLoaderWrapper {
    void loadImage(Context context, String url, ImageView target);

    void clear(Context context, ImageView target);
}

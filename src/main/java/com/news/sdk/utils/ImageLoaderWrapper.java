/*
 * Contract for an image loader: load a url into an ImageView, pause or resume requests, and clear
 * a target.
 */
package com.news.sdk.utils;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoaderWrapper {
    public void loadImage(Context context, String url, ImageView target);
    public void pauseRequest(Context context);
    public void resumeRequest(Context context);
    public void clear(Context context, ImageView target);
}

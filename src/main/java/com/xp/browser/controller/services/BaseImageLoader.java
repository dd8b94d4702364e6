/*
 * Adapts the com.news.sdk ImageLoaderWrapper to the app's ImageLoader, so that SDK's images go
 * through the app's loading code; NewsManager passes it to BaseApplication.init. pauseRequest
 * calls Glide directly, while load, clear and resume go through ImageLoader.
 */
package com.xp.browser.controller.services;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.news.sdk.utils.ImageLoaderWrapper;
import com.xp.browser.utils.ImageLoader;

class BaseImageLoader implements ImageLoaderWrapper {
    /**
     * Back-reference to the creating manager; no method here reads it.
     */
    final NewsManager manager;

    BaseImageLoader(NewsManager manager) {
        this.manager = manager;
    }

    @Override
    public void loadImage(Context context, String imageUrl, ImageView imageView) {
        ImageLoader.getInstance().loadImageWithContext(context, imageUrl, imageView);
    }

    @Override
    public void clear(Context context, ImageView imageView) {
        ImageLoader.getInstance().clearImage(context, imageView);
    }

    @Override
    public void pauseRequest(Context context) {
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequest(Context context) {
        ImageLoader.getInstance().resumeRequests(context);
    }
}

/*
 * Forwards load and clear calls from the com.hp.news.sdk to the app's ImageLoader singleton;
 * unlike BaseImageLoader it has no pause or resume methods.
 */
package com.xp.browser.controller.services;

import android.content.Context;
import android.widget.ImageView;

import com.hp.news.sdk.utils.ImageLoaderWrapper;
import com.xp.browser.utils.ImageLoader;

/**
 * Adapts the com.hp.news.sdk ImageLoaderWrapper to ImageLoader. NewsManager passes it to
 * NewsApplication.init.
 */
class NewsImageLoader implements ImageLoaderWrapper {
    /**
     * Back-reference to the manager; neither method reads it.
     */
    final NewsManager manager;

    NewsImageLoader(NewsManager manager) {
        this.manager = manager;
    }

    @Override
    public void loadImage(Context context, String url, ImageView view) {
        // Uses the caller's context, so the load is tied to that context rather than to the
        // application.
        ImageLoader.getInstance().loadImageWithContext(context, url, view);
    }

    @Override
    public void clear(Context context, ImageView imageView) {
        ImageLoader.getInstance().clearImage(context, imageView);
    }
}

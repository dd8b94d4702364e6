package com.news.sdk;

import android.app.Application;

import com.news.sdk.utils.ImageLoaderWrapper;

/**
 * Holds the application and the image loader the host hands to this SDK. NewsManager calls init
 * at start.
 */
public class BaseApplication {
    private static Application sApplication;
    private static ImageLoaderWrapper sImageLoader;

    public static void init(Application application, ImageLoaderWrapper imageLoader) {
        sApplication = application;
        sImageLoader = imageLoader;
    }

    public static Application getInstance() {
        return sApplication;
    }

    public static ImageLoaderWrapper getImageLoader() {
        return sImageLoader;
    }
}

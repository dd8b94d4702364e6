package com.hp.news.sdk;

import android.app.Application;

import com.hp.news.sdk.utils.ImageLoaderWrapper;
import com.hp.news.sdk.utils.UcNewsInterface;

/**
 * Holds what the host hands to the SDK: the application, the click/show/download callbacks and the
 * image loader. NewsManager calls init before any news view is built.
 */
public class NewsApplication {
    private static Application sApplication;
    private static UcNewsInterface sUcNewsInterface;
    private static ImageLoaderWrapper sImageLoader;

    public static void init(Application application, UcNewsInterface ucNewsInterface, ImageLoaderWrapper imageLoader) {
        sApplication = application;
        sUcNewsInterface = ucNewsInterface;
        sImageLoader = imageLoader;
    }

    public static Application getInstance() {
        return sApplication;
    }

    public static UcNewsInterface getUcNewsInterface() {
        return sUcNewsInterface;
    }

    public static ImageLoaderWrapper getImageLoader() {
        return sImageLoader;
    }
}

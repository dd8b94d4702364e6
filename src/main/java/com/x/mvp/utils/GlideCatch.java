package com.x.mvp.utils;

import android.app.Application;

import com.bumptech.glide.Glide;

/**
 * The application's image cache (Glide): clears it when memory runs low.
 */
public class GlideCatch {

    private final Application application;

    public GlideCatch(Application application) {
        this.application = application;
    }

    public void clearMemory() {
        Glide.get(application).clearMemory();
    }
}

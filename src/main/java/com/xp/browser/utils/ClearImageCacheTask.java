/*
 * Clears Glide's disk cache for the application on an AsyncTask worker thread, because Glide
 * requires disk-cache clearing off the main thread, and then logs the call.
 */
package com.xp.browser.utils;

import android.os.AsyncTask;

import com.xp.browser.BrowserApplication;

/**
 * Clears the image cache in the background.
 */
class ClearImageCacheTask extends AsyncTask<Void, Void, Void> {
  final ImageLoader owner;

  ClearImageCacheTask( ImageLoader imageLoader) {
    this.owner = imageLoader;
  }

  @Override
  protected Void doInBackground(Void... params) {
    com.bumptech.glide.Glide.get(BrowserApplication.getInstance()).clearDiskCache();

    Logger.verbose("LYImageLoader", "clearCache");

    return null;
  }
}

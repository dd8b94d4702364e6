/*
 * Runs on its own thread and walks the ad list in order. For each ad with an image URL it passes
 * that URL and its splash cache path to NetInterfaceManager.requestSimple, one call per ad.
 */
package com.xp.browser.netinterface;

import android.text.TextUtils;

import com.xp.browser.model.data.AdItemBean;
import com.xp.browser.utils.ImageCacheUtils;

import java.io.File;
import java.util.List;

/**
 * Fetches the start-page ads' images into the splash cache (ImageCacheUtils.getSplashFilePath of
 * each image URL), where SplashAdController looks for them.
 */
public class StartPageAdDownloadThread extends Thread {

    /**
     * The caller's list is kept as given, not copied.
     */
    private final List<AdItemBean> ads;

    public StartPageAdDownloadThread(List<AdItemBean> ads) {
        this.ads = ads;
    }

    @Override
    public void run() {
        for (AdItemBean ad : ads) {
            String imageUrl = ad.getImageUrl();
            // An ad without an image URL is skipped, so it gets no cache path and no request.
            if (TextUtils.isEmpty(imageUrl)) {
                continue;
            }
            String path = ImageCacheUtils.getSplashFilePath(imageUrl);
            // getParentFile returns null for a bare file name, and then no directory is created.
            // The result of mkdirs is not checked.
            File parent = new File(path).getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            NetInterfaceManager.getInstance().requestSimple(true, ad.getAdTag(), imageUrl, path, null);
        }
    }
}

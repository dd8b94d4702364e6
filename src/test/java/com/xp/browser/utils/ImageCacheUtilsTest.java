package com.xp.browser.utils;

import com.xp.browser.ScreensTestApplication;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;

/** The banner and splash image caches on external storage. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreensTestApplication.class)
public class ImageCacheUtilsTest {

    /** No banner was ever saved, so the banner folder does not exist: the clean finds nothing and does not throw. */
    @Test
    public void cleaningBeforeAnyBannerWasSavedFindsNothingToDelete() {
        ImageCacheUtils.cleanStaleBanners();
    }

    /** New start-page ads clear the splash cache: the image cached for the old ad is deleted at once. */
    @Test
    public void clearingTheSplashCacheDeletesTheCachedImage() throws Exception {
        File image = new File(ImageCacheUtils.getSplashFilePath("http://localhost/splash.png"));
        new FileOutputStream(image).close();

        ImageCacheUtils.clearSplashAd();

        assertFalse(image.exists());
    }
}

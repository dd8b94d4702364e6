package com.xp.browser.utils;

import com.xp.browser.ScreensTestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The banner image cache on external storage. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreensTestApplication.class)
public class ImageCacheUtilsTest {

    /** No banner was ever saved, so the banner folder does not exist: the clean finds nothing and does not throw. */
    @Test
    public void cleaningBeforeAnyBannerWasSavedFindsNothingToDelete() {
        ImageCacheUtils.cleanStaleBanners();
    }
}

package com.xp.browser.utils;

import static org.junit.Assert.assertFalse;

import com.xp.browser.ScreensTestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/** The banner image cache on external storage. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreensTestApplication.class)
public class ImageCacheUtilsTest {

    @Test
    public void cleaningBeforeAnyBannerWasSavedFindsNothingToDelete() {
        File bannerDir = new File(android.os.Environment.getExternalStorageDirectory(), "Android/data/"
                + RuntimeEnvironment.getApplication().getPackageName() + "/cache/banner");
        assertFalse(bannerDir.exists());
        ImageCacheUtils.cleanStaleBanners();
        assertFalse(bannerDir.exists());
    }
}

package com.xp.browser;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ly.abplib.AbpAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


/** The browser's start runs AbpInitTask: AbpConfig.init loads the bundled rules. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBrowserApplication.class)
public class AdBlockAtStartTest {

    private static boolean rulesLoaded() {
        try {
            return !AbpAPI.getInstance().getResourceRegister().getFilterListByKeyword("banner", true).isEmpty();
        } catch (RuntimeException notYet) {
            return false;
        }
    }

    @Test
    public void theStartLoadsTheAdBlockRules() throws Exception {
        RuntimeEnvironment.getApplication();
        for (int i = 0; i < 1000 && !rulesLoaded(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("AbpConfig.init ran at start with the bundled rules", rulesLoaded());
    }
}

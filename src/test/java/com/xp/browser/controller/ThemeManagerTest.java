/*
 * Works with the ThemeManager singleton and a plain Activity. It applies the light theme,
 * registers a counting ThemeAware listener, toggles night mode and then disables it twice. The
 * counter shows that listeners hear of each real change but not of a disable when night mode is
 * already off. The listener is removed in finally because the singleton outlives the test.
 */
package com.xp.browser.controller;

import android.app.Activity;

import com.xp.browser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Night mode: switched from the menu or the settings, kept in the browser's settings, told to the
 * themed views, and turned off again by disableNightMode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ThemeManagerTest {

    @Test
    public void nightModeIsToggledKeptAndTold() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ThemeManager themes = ThemeManager.getInstance();
        // Starting from the light theme makes isNightMode false, which the first assertion relies
        // on.
        themes.applyTheme(activity, R.style.Theme_Browser_Light);
        AtomicInteger told = new AtomicInteger();
        // ThemeAware is built from a method reference here, so it has a single abstract method;
        // each notification adds one to the counter.
        ThemeAware view = told::incrementAndGet;
        themes.addThemeListener(view);
        try {
            assertFalse(themes.isNightMode());
            themes.toggleNightMode(activity);
            assertTrue(themes.isNightMode());
            assertFalse(themes.shouldTintStatusBar());
            // The flag is read back from the shared preferences file and key the manager writes.
            assertTrue(activity.getSharedPreferences("LorlenixBrowser", 0).getBoolean("night_mode", false));
            assertEquals(1, told.get());

            themes.disableNightMode();
            assertFalse(themes.isNightMode());
            assertEquals(2, told.get());
            // A second disable while night mode is already off leaves the count at 2.
            themes.disableNightMode();
            assertEquals(2, told.get());
        } finally {
            themes.removeThemeListener(view);
        }
    }
}

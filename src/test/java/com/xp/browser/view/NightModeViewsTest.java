/*
 * Checks the colors a LoadErrorView and an SslErrorDialog take in day and night mode by comparing
 * their background and text colors with the app's color resources. Night mode is switched through
 * the ThemeManager singleton. After a switch, each view is told to repaint with applyTheme or
 * changeTheme. The @After step restores day mode so that no test inherits night mode.
 */
package com.xp.browser.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.xp.browser.R;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.dialog.SslErrorDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Views repaint themselves for night mode: dark backgrounds, light text, dimmed images.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NightModeViewsTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void dayAgain() {
        if (ThemeManager.getInstance().isNightMode()) {
            ThemeManager.getInstance().toggleNightMode(activity);
        }
    }

    private int color(int id) {
        // Reads the resource color as a plain int, the same form the views report their colors in.
        return activity.getResources().getColor(id);
    }

    private static int background(View view) {
        // Expects a plain color background; any other drawable fails the cast with a
        // ClassCastException.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void loadErrorPageFollowsNightMode() {
        LoadErrorView errorView = new LoadErrorView(activity);
        View layout = errorView.findViewById(R.id.loaderror_layout);
        TextView text = errorView.findViewById(R.id.loaderror_text);

        // applyTheme also runs before the day checks, so both modes are checked after the same
        // call.
        errorView.applyTheme();
        assertEquals(color(R.color.page_background), background(layout));
        assertEquals(color(R.color.load_error_text_color), text.getCurrentTextColor());

        ThemeManager.getInstance().toggleNightMode(activity);
        assertTrue(ThemeManager.getInstance().isNightMode());
        errorView.applyTheme();
        assertEquals(color(R.color.navigation_page_bg_dark), background(layout));
        assertEquals(color(R.color.content_text_color_dark), text.getCurrentTextColor());
        // The image is dimmed to exactly half opacity; the delta of 0 allows no difference at all.
        assertEquals(0.5f, errorView.findViewById(R.id.loaderror_image).getAlpha(), 0f);
    }

    @Test
    public void dialogsShowInTheCurrentMode() {
        ThemeManager.getInstance().toggleNightMode(activity);
        // The dialog is built after the switch, so it has the night colors from build and show
        // alone, with no changeTheme call.
        SslErrorDialog dialog = new SslErrorDialog(activity);
        dialog.build().show();
        TextView title = dialog.findViewById(R.id.dialog_title);
        assertEquals(color(R.color.navigation_page_bg_dark), background(title));
        assertEquals(color(R.color.primary_text_color_dark), title.getCurrentTextColor());

        ThemeManager.getInstance().toggleNightMode(activity);
        assertFalse(ThemeManager.getInstance().isNightMode());
        // After switching back, changeTheme repaints the already shown title in the day colors.
        dialog.changeTheme();
        assertEquals(color(R.color.dialog_title_bgcolor), background(title));
        assertEquals(color(R.color.content_textcolor), title.getCurrentTextColor());
    }
}

/*
 * Exercises the custom page of AddOnlineAppActivity. Both tests switch to it by clicking its tab
 * title and idling the main looper, then fill the title, address and desktop checkbox found from
 * the add button's root view. The first test checks that a missing title is refused with a toast
 * and nothing stored. It also checks that a complete entry is stored, broadcasts a launcher
 * install-shortcut intent and closes the screen. The second test checks that the shortcut's launch
 * intent keeps the address exactly as typed.
 */
package com.xp.browser.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.xp.browser.ScreensTestApplication;
import com.xp.browser.R;
import com.xp.browser.db.DaoManager;
import com.xp.browser.db.OnlineAppDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The quick-access grid's custom page: a site needs a title; a complete one is added. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreensTestApplication.class)
public class AddOnlineAppActivityTest {
    @Test
    public void addsACustomSite() {
        OnlineAppDao apps = DaoManager.getInstance(RuntimeEnvironment.getApplication()).getOnlineAppDao();
        AddOnlineAppActivity activity = Robolectric.buildActivity(AddOnlineAppActivity.class).setup().get();
        activity.findViewById(R.id.tab_title_custom).performClick();
        // The tab switch only takes effect once the queued main-thread work has run, so the page's
        // views are looked up after this.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // The fields are found through the root view of the add button, so the lookup covers the
        // whole hierarchy the page sits in.
        View page = activity.findViewById(R.id.add_to_online_app).getRootView();
        EditText title = page.findViewById(R.id.bookmark_title);
        EditText address = page.findViewById(R.id.bookmark_address);

        address.setText("http://site.example/");
        page.findViewById(R.id.add_to_online_app).performClick();
        assertEquals(activity.getString(R.string.bookmark_needs_title), ShadowToast.getTextOfLatestToast());
        // The refused click stores nothing under that URL.
        assertFalse(apps.containsUrl("http://site.example/"));

        title.setText("Site");
        ((android.widget.CheckBox) page.findViewById(R.id.add_to_desktop)).setChecked(true);
        page.findViewById(R.id.add_to_online_app).performClick();
        assertTrue(apps.containsUrl("http://site.example/"));
        // The desktop shortcut goes to the launcher as a broadcast.
        android.content.Intent shortcut = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getBroadcastIntents().get(0);
        // Robolectric builds a fresh application for each test, so index 0 of its broadcast list
        // is the shortcut sent by the click above.
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        assertEquals("Site", shortcut.getStringExtra(android.content.Intent.EXTRA_SHORTCUT_NAME));
        // A completed add closes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theDesktopShortcutOpensTheAddressAsTyped() {
        AddOnlineAppActivity activity = Robolectric.buildActivity(AddOnlineAppActivity.class).setup().get();
        activity.findViewById(R.id.tab_title_custom).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        View page = activity.findViewById(R.id.add_to_online_app).getRootView();
        ((EditText) page.findViewById(R.id.bookmark_title)).setText("Docs");
        ((EditText) page.findViewById(R.id.bookmark_address)).setText("http://site.example/Docs/ReadMe.html");
        ((android.widget.CheckBox) page.findViewById(R.id.add_to_desktop)).setChecked(true);
        page.findViewById(R.id.add_to_online_app).performClick();
        android.content.Intent shortcut = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getBroadcastIntents().get(0);
        android.content.Intent opens = shortcut.getParcelableExtra(android.content.Intent.EXTRA_SHORTCUT_INTENT);
        // The upper-case letters in the path come back unchanged, so nothing lowercases or
        // rewrites the address on its way into the shortcut.
        assertEquals("http://site.example/Docs/ReadMe.html", opens.getDataString());
    }
}

/*
 * Creates ListenClipboardService, writes text to the clipboard and finds the popup among the
 * window manager's added views through ShadowWindowManagerImpl. Each test sets the overlay
 * permission first, because the service chooses between adding the popup and opening the
 * overlay-permission settings. The tests cover tapping the popup, a second copy replacing the
 * first popup, and the path without the permission.
 */
package com.xp.browser.clipboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.SearchManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.xp.browser.TestBrowserApplication;
import com.xp.browser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/**
 * The clipboard watcher: a URL copied while ListenClipboardService runs pops up over the screen;
 * a tap on it opens BrowserActivity with the URL.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBrowserApplication.class)
public class ClipboardPopupTest {

    /**
     * Lists the views added through the context's WindowManager; the popup is attached there, not
     * to an activity, so this is where it shows up.
     */
    private static List<View> overlays(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    /**
     * Sets a plain-text primary clip, then idles the main looper so the clipboard listener's
     * callback runs before the caller asserts.
     */
    private static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", text));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCopiedUrlOffersToOpenItInTheBrowser() {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is set before the service is created, so the service takes the popup
        // path.
        ShadowSettings.setCanDrawOverlays(true);
        Robolectric.buildService(ListenClipboardService.class).create();
        copy(app, "http://news.example/article/1");

        List<View> shown = overlays(app);
        // The window manager must hold exactly one view, the popup.
        assertEquals(1, shown.size());
        View popup = shown.get(0);
        assertEquals("http://news.example/article/1", ((TextView) popup.findViewById(R.id.pop_view_text)).getText().toString());
        // The tap goes to the content view inside the popup, not to the popup root.
        popup.findViewById(R.id.pop_view_content_view).performClick();

        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals("com.xp.browser.BrowserActivity", open.getComponent().getClassName());
        assertEquals("http://news.example/article/1", open.getStringExtra(SearchManager.QUERY));
        // After the tap, the popup has been removed from the window manager.
        assertTrue(overlays(app).isEmpty());
    }

    @Test
    public void aSecondCopyReplacesTheShownPopup() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        Robolectric.buildService(ListenClipboardService.class).create();
        copy(app, "http://news.example/article/3");
        // After two copies in a row, the first popup must be gone rather than stacked, so one view
        // remains and it shows the newer URL.
        copy(app, "http://news.example/article/4");

        List<View> shown = overlays(app);
        assertEquals(1, shown.size());
        assertEquals("http://news.example/article/4", ((TextView) shown.get(0).findViewById(R.id.pop_view_text)).getText().toString());
    }

    @Test
    public void withoutTheOverlayPermissionItsSettingOpensInstead() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(false);
        Robolectric.buildService(ListenClipboardService.class).create();
        copy(app, "http://news.example/article/2");
        assertTrue(overlays(app).isEmpty());
        // This action string is the value of Settings.ACTION_MANAGE_OVERLAY_PERMISSION, and the
        // application context starts the intent.
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", shadowOf(app).getNextStartedActivity().getAction());
    }
}

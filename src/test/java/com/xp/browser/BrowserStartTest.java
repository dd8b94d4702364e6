/*
 * Drives the browser's launch through BrowserStarter.launch and checks each first-launch branch:
 * the privacy prompt, its two links, agreeing, disagreeing, a denied permission, and the rewrite
 * of the server host. BrowserStarter.afterTest runs before the class and after every test, so
 * process-wide state left by an earlier test does not carry over. The prompt's outcome is read
 * from SettingsStore under key_splash_prompt_dialog_showed. The permission test presets that key
 * to true before launching.
 */
package com.xp.browser;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.xp.browser.activity.WebViewActivity;
import com.xp.browser.config.ServerHost;
import com.xp.browser.dialog.SplashPromptDialog;
import com.xp.browser.utils.SettingsStore;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start as Android runs it: the application, the privacy prompt on first launch, the
 * permission check, the splash.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LoopbackWebViewShadow.class, LoopbackWebViewShadow.NoIconDatabase.class})
public class BrowserStartTest {

    @BeforeClass
    public static void setUpClass() {
        // Clearing before the class also covers state left by test classes that ran earlier in the
        // same process.
        BrowserStarter.afterTest();
    }

    @After
    public void tearDown() {
        BrowserStarter.afterTest();
    }

    private static Dialog prompt() {
        // getLatestDialog can return a dialog that was already dismissed, so only a showing one
        // counts, and null means no dialog is on screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Taps the link and returns the title of the page it opens (the test renderer loads loopback pages only). */
    private static String openedPageTitle(ClickableSpan link, TextView text) {
        // Under Robolectric, the click's startActivity only records the intent, so the next
        // started activity is read back and built by hand.
        link.onClick(text);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Building WebViewActivity with that intent runs its load, which LoopbackWebViewShadow
        // fetches and takes the title from.
        WebView view = Robolectric.buildActivity(WebViewActivity.class, page).setup().get().findViewById(R.id.webview_detail);
        return view.getTitle();
    }

    @Test
    public void firstLaunchShowsThePrivacyPromptWithItsPagesAndAgreeingAsksForThePermissions() throws Exception {
        // The application comes from the manifest and is created before the test runs, so
        // BrowserApplication.getInstance is set before any activity starts.
        assertTrue(RuntimeEnvironment.getApplication() instanceof BrowserApplication);
        assertNotNull(BrowserApplication.getInstance());
        BrowserActivity activity = BrowserStarter.launch(null).get();

        Dialog dialog = prompt();
        assertTrue(dialog instanceof SplashPromptDialog);
        assertEquals("User agreement and privacy", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        // The flag is still false while the prompt is merely showing; agreeing is what sets it.
        assertFalse(SettingsStore.getBooleanOrFalse("key_splash_prompt_dialog_showed"));

        // its links open the user agreement and privacy pages of the server
        TextView message = dialog.findViewById(R.id.message_confirm);
        // The test takes the first span as the user agreement link and the second as the privacy
        // link.
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.getText().length(), ClickableSpan.class);
        assertEquals("User agreement", openedPageTitle(links[0], message));
        assertEquals("Privacy policy", openedPageTitle(links[1], message));

        dialog.findViewById(R.id.positive).performClick();
        // Idling the main looper runs whatever the click posted before the checks read its
        // effects.
        ShadowLooper.idleMainLooper();
        assertTrue(SettingsStore.getBooleanOrFalse("key_splash_prompt_dialog_showed"));
        assertFalse(dialog.isShowing());
        // Agreeing leads on to a permission request, and that request must include
        // READ_PHONE_STATE.
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_PHONE_STATE));
    }

    @Test
    public void disagreeingWithThePromptClosesTheBrowser() throws Exception {
        BrowserActivity activity = BrowserStarter.launch(null).get();
        prompt().findViewById(R.id.negative).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertFalse(SettingsStore.getBooleanOrFalse("key_splash_prompt_dialog_showed"));
    }

    @Test
    public void aDeniedPermissionIsAskedForAgainBeforeTheBrowserGoesOn() throws Exception {
        // Marking the prompt as already agreed lets the launch reach the permission request that
        // the next lines read back.
        SettingsStore.putDefaultBoolean("key_splash_prompt_dialog_showed", true);
        BrowserActivity activity = BrowserStarter.launch(null).get();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[asked.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        // Every requested permission is answered as denied, under request code 1.
        activity.onRequestPermissionsResult(1, asked, results);
        ShadowLooper.idleMainLooper();

        // A dialog is showing again and no fragment has been placed in content_root, so the
        // browser has not gone on to its content.
        assertNotNull(prompt());
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.content_root));
    }

    @Test
    public void theServerSettingPointsTheAppsUrlsAtTheStandIn() throws Exception {
        String base = BrowserStarter.server().baseUrl();
        // resolve replaces the host of an app URL with the base that BrowserStarter.server stored
        // in the server_host setting, and keeps the path /api/browser/hotword.
        assertEquals(base + "/api/browser/hotword", ServerHost.resolve("http://api.app.example/api/browser/hotword"));
    }
}

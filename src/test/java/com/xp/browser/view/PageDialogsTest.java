/*
 * Opens the SSL error prompt through MainWindowView.showSslErrorDialog and presses its buttons,
 * with a stub SslErrorHandler recording whether proceed or cancel was called. The prompt is
 * reached through the view's pendingDialog field, which continuing clears. The certificate button
 * opens another dialog and leaves the handler unanswered.
 */
package com.xp.browser.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.net.http.SslError;
import android.os.Looper;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.xp.browser.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The SSL error prompt a page with a bad certificate gets, as the browser's page dialogs show it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PageDialogsTest {

    private Activity activity;
    private MainWindowView dialogs;
    /**
     * The last handler call, or null while none has been made.
     */
    private String answer;

    /**
     * SslErrorHandler is subclassed directly so its two answers can be observed without a real
     * page load.
     */
    private final SslErrorHandler handler = new SslErrorHandler() {
        @Override
        public void proceed() {
            answer = "proceed";
        }

        @Override
        public void cancel() {
            answer = "cancel";
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialogs = new MainWindowView(activity, null);
    }

    private void showPrompt() {
        // An untrusted-certificate error with no certificate object, and a fresh WebView as the
        // page.
        dialogs.showSslErrorDialog(new WebView(activity), handler,
                new SslError(SslError.SSL_UNTRUSTED, (android.net.http.SslCertificate) null, "https://bad.test/"));
    }

    @Test
    public void continueGoesOnLoadingThePage() {
        showPrompt();
        assertTrue(dialogs.pendingDialog.isShowing());
        dialogs.pendingDialog.findViewById(R.id.positive).performClick();
        assertEquals("proceed", answer);
        assertNull(dialogs.pendingDialog);
    }

    @Test
    public void cancelOrBackStopsTheLoad() {
        showPrompt();
        dialogs.pendingDialog.findViewById(R.id.negative).performClick();
        assertEquals("cancel", answer);

        // Reset so that the next assertion can pass only if the dialog's own cancel reports it.
        answer = null;
        showPrompt();
        // Cancelling the dialog, as the back key does, posts its cancel message; the idle below
        // delivers it.
        dialogs.pendingDialog.cancel();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cancel", answer);
    }

    @Test
    public void viewCertificateLeavesTheLoadWaiting() {
        showPrompt();
        dialogs.pendingDialog.findViewById(R.id.neutral).performClick();
        assertNull(answer);
        // The latest dialog is the certificate view, shown on top of the prompt.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}

/*
 * Robolectric tests that call the browser's own WebViewClient and WebChromeClient the way a
 * renderer would. They answer the resulting dialogs, chooser and full-screen view as a user would,
 * and check what reaches the page. Each page-side callback appends a string to the answers list,
 * and the assertions check those strings and their order. shownDialog waits for the latest dialog
 * to be showing. click presses a view in a dialog and then runs one waitFor pass. openAnArticle
 * loads an article and hands back the WebView whose clients the shadow recorded.
 */
package com.xp.browser.running;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.xp.browser.BrowserActivity;
import com.xp.browser.BrowserStarter;
import com.xp.browser.LoopbackWebViewShadow;
import com.xp.browser.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.xp.browser.running.AddressBarTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The dialogs and views a loaded page asks the browser for, reached as a renderer reaches them:
 * through the page's own clients, with the user's answers coming back to the page's callbacks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LoopbackWebViewShadow.class, LoopbackWebViewShadow.NoIconDatabase.class})
public class WebDialogsInBrowserTest {

    // JUnit makes a new instance for each test, so this list starts empty each time; Ssl and the
    // callbacks below append to it.
    private final List<String> answers = new ArrayList<>();

    @After
    public void tearDown() {
        BrowserStarter.afterTest();
    }

    /** Opens an article in the current tab; its WebView. */
    private static WebView openAnArticle(BrowserActivity activity) throws Exception {
        AddressBarTest.open(activity, AddressBarTest.article("n1001"));
        return (WebView) tab().getWebView();
    }

    private static Dialog shownDialog() throws Exception {
        // Waits until a latest dialog exists and is showing, so a dialog that was already
        // dismissed does not count.
        BrowserStarter.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void click(Dialog dialog, int id) throws Exception {
        dialog.findViewById(id).performClick();
        BrowserStarter.waitFor(() -> true);
    }

    // Records which answer the browser's dialog gives, instead of calling the base handler.
    private class Ssl extends SslErrorHandler {
        @Override
        public void proceed() {
            answers.add("proceed");
        }

        @Override
        public void cancel() {
            answers.add("cancel");
        }
    }

    @Test
    public void certificateErrorsAndSignInAreAskedAndAnswered() throws Exception {
        BrowserActivity activity = AddressBarTest.startAtHome();
        WebView page = openAnArticle(activity);
        WebViewClient client = shadowOf(page).getWebViewClient();
        // The certificate is null; the error carries only its type and URL.
        SslError error = new SslError(SslError.SSL_UNTRUSTED, (android.net.http.SslCertificate) null, "https://bad.test/");

        // The first error is accepted with the positive button, which should record "proceed" and
        // close the dialog.
        client.onReceivedSslError(page, new Ssl(), error);
        Dialog prompt = shownDialog();
        assertTrue(BrowserStarter.visibleTexts(activity).contains(activity.getString(R.string.ssl_error_message)));
        click(prompt, R.id.positive);
        assertFalse(prompt.isShowing());
        // A second error with a new handler is refused, so the list then reads proceed, cancel.
        client.onReceivedSslError(page, new Ssl(), error);
        click(shownDialog(), R.id.negative);
        assertEquals(List.of("proceed", "cancel"), answers);

        // The handler overrides only proceed and records the user name and password joined by a
        // slash.
        client.onReceivedHttpAuthRequest(page, new HttpAuthHandler() {
            @Override
            public void proceed(String username, String password) {
                answers.add(username + "/" + password);
            }
        }, "intranet.test", "Staff");
        AlertDialog signIn = (AlertDialog) shownDialog();
        ((TextView) signIn.findViewById(R.id.username_edit)).setText("ann");
        ((TextView) signIn.findViewById(R.id.password_edit)).setText("s3cret");
        // The fields are filled before the positive button is pressed, so the handler gets the
        // typed values.
        signIn.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The sign-in answer is the third entry, at index 2.
        BrowserStarter.waitFor(() -> answers.size() == 3);
        assertEquals("ann/s3cret", answers.get(2));
    }

    @Test
    public void locationAndScriptPromptsAnswerThePage() throws Exception {
        BrowserActivity activity = AddressBarTest.startAtHome();
        WebView page = openAnArticle(activity);
        WebChromeClient chrome = shadowOf(page).getWebChromeClient();
        // The origin is the stub server's base URL with a trailing slash.
        String origin = BrowserStarter.server().baseUrl() + "/";

        // The callback receives origin, allow and retain; the positive button gives "true true".
        chrome.onGeolocationPermissionsShowPrompt(origin, (o, allow, retain) -> answers.add(o + " " + allow + " " + retain));
        click(shownDialog(), R.id.positive);
        assertEquals(List.of(origin + " true true"), answers);

        // When the prompt is confirmed, the receiver gets the finished result, and getStringResult
        // gives the typed text.
        JsPromptResult result = new JsPromptResult(new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult done) {
                answers.add(((JsPromptResult) done).getStringResult());
            }
        });
        chrome.onJsPrompt(page, page.getUrl(), "Your name?", "", result);
        Dialog prompt = shownDialog();
        assertTrue(BrowserStarter.visibleTexts(activity).contains("Your name?"));
        ((TextView) prompt.findViewById(R.id.js_prompt_edit)).setText("Ann");
        click(prompt, R.id.positive);
        // The prompt's answer follows the location answer, at index 1.
        assertEquals("Ann", answers.get(1));
    }

    @Test
    public void twoLocationPromptsEachAnswerTheirOwnPage() throws Exception {
        BrowserActivity activity = AddressBarTest.startAtHome();
        WebChromeClient chrome = shadowOf(openAnArticle(activity)).getWebChromeClient();

        // The second prompt is raised while the first is still showing.
        chrome.onGeolocationPermissionsShowPrompt("https://first.test/", (o, allow, retain) -> answers.add("first " + o + " " + allow));
        Dialog first = shownDialog();
        chrome.onGeolocationPermissionsShowPrompt("https://second.test/", (o, allow, retain) -> answers.add("second " + o + " " + allow));
        // Waits until a different dialog is the latest one, so second is not the first dialog
        // again.
        BrowserStarter.waitFor(() -> ShadowDialog.getLatestDialog() != first);
        Dialog second = shownDialog();
        // The first prompt gets yes and the second gets no, and each answer must reach its own
        // callback with its own origin.
        click(first, R.id.positive);
        click(second, R.id.negative);
        assertEquals(List.of("first https://first.test/ true", "second https://second.test/ false"), answers);
    }

    @Test
    public void aFileIsChosenForThePageAndAVideoGoesFullScreen() throws Exception {
        BrowserActivity activity = AddressBarTest.startAtHome();
        WebView page = openAnArticle(activity);
        WebChromeClient chrome = shadowOf(page).getWebChromeClient();

        // A true return means the browser takes the chooser. The callback records the first URI,
        // or "none" for a null array.
        assertTrue(chrome.onShowFileChooser(page, uris -> answers.add(uris == null ? "none" : uris[0].toString()), new Params()));
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getAction());
        assertEquals("image/*", chooser.intent.getType());
        // The chosen file's URI is delivered through the activity's result path.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        assertEquals(List.of("content://media/1"), answers);

        View video = new View(activity);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The video is placed inside a container view, and that container must be a direct child
        // of the decor view.
        chrome.onShowCustomView(video, () -> answers.add("hidden"));
        ViewGroup fullScreen = (ViewGroup) video.getParent();
        assertSame(decor, fullScreen.getParent());
        // Hiding the view detaches the container and runs the callback, which appends "hidden".
        chrome.onHideCustomView();
        assertNull(fullScreen.getParent());
        assertEquals("hidden", answers.get(1));
    }

    /** What a page's file input asks for: one image. */
    private static class Params extends WebChromeClient.FileChooserParams {
        @Override public int getMode() { return MODE_OPEN; }
        @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
        @Override public boolean isCaptureEnabled() { return false; }
        @Override public CharSequence getTitle() { return null; }
        @Override public String getFilenameHint() { return null; }
        @Override public Intent createIntent() { return null; }
    }
}

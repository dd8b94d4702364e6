/*
 * Drives HtmlViewerActivity through ACTION_VIEW intents built by open, with page bodies written
 * into the app's files folder by file, and checks what the viewer's web view was last asked to
 * load. A plain file URI loads as given, a content URI is first copied to a local file keeping its
 * name, an unreadable file finishes the activity with a toast, and a page's confirm is cancelled
 * while the controller holds no activity.
 */
package com.xp.browser.htmlviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JsResult;

import com.xp.browser.TestBrowserApplication;
import com.xp.browser.controller.BrowserController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** A local page another app hands over with ACTION_VIEW opens in the viewer's web view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBrowserApplication.class)
public class HtmlViewerActivityTest {

    /**
     * Writes body as UTF-8 under name in the app's files folder, replacing any earlier file of
     * that name, so the page has a real path the viewer can read.
     */
    private static File file(String name, String body) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(f.toPath(), body.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    /**
     * The class is set on the intent so Robolectric builds the viewer directly; setup runs the
     * lifecycle through resume, so loading or finishing has already happened when this returns.
     */
    private static HtmlViewerActivity open(Uri uri, String type) {
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type);
        view.setClass(RuntimeEnvironment.getApplication(), HtmlViewerActivity.class);
        return Robolectric.buildActivity(HtmlViewerActivity.class, view).setup().get();
    }

    @Test
    public void anHtmlFileOpensInTheViewer() throws Exception {
        File page = file("notes.html", "<html><head><title>Notes</title></head><body>hello</body></html>");
        HtmlViewerActivity activity = open(Uri.fromFile(page), "text/html");
        assertEquals(Uri.fromFile(page).toString(), shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void anMhtFromAContentUriIsReadFromACopyWithItsExtension() throws Exception {
        String mht = "MIME-Version: 1.0\r\nContent-Type: multipart/related; boundary=\"b\"\r\n\r\n--b\r\n"
                + "Content-Type: text/html\r\nContent-Location: file:///saved.html\r\n\r\n<html><body>saved</body></html>\r\n--b--\r\n";
        // The shadow content resolver answers this URI with the registered stream; the test
        // expects the viewer to load a file URI whose last segment keeps the .mht name and whose
        // bytes equal the sent text.
        Uri uri = Uri.parse("content://com.example.files/docs/saved.mht");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream(mht.getBytes(StandardCharsets.UTF_8)));
        HtmlViewerActivity activity = open(uri, "multipart/related");
        Uri loaded = Uri.parse(shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals("file", loaded.getScheme());
        assertEquals("saved.mht", loaded.getLastPathSegment());
        assertEquals(mht, new String(Files.readAllBytes(new File(loaded.getPath()).toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aFileThatCannotBeReadClosesTheViewer() throws Exception {
        // The path does not exist, so reading fails during setup; the activity must then be
        // finishing, and the latest toast must carry the unreadable-file string.
        HtmlViewerActivity activity = open(Uri.fromFile(new File("/nonexistent/page.html")), "text/html");
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(com.xp.browser.R.string.html_viewer_unreadable), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPagesConfirmIsAnsweredWhileTheBrowserIsNotOpen() throws Exception {
        // as when another app hands the page over before the browser's own window has started
        BrowserController.getInstance().attachActivity(null);
        HtmlViewerActivity activity = open(Uri.fromFile(file("ask.html", "<html><body>ask</body></html>")), "text/html");
        // The result's receiver does nothing; the assertion reads only whether cancel was called
        // on it.
        JsResult result = new JsResult(done -> { });
        shadowOf(activity.webView).getWebChromeClient().onJsConfirm(activity.webView, "file:///ask.html", "Leave?", result);
        assertTrue(shadowOf(result).wasCancelled());
    }
}

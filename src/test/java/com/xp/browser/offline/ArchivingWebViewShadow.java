package com.xp.browser.offline;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.xp.browser.LoopbackWebViewShadow;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The tests' renderer (LoopbackWebViewShadow) that also saves web archives: a one-part MHTML file
 * of the page, answered with its path as a WebView does. A script run in the page (javascript:)
 * leaves the page's address as it is.
 */
@Implements(WebView.class)
public class ArchivingWebViewShadow extends LoopbackWebViewShadow {

    @Implementation
    @Override
    protected void loadUrl(String url) {
        if (!url.startsWith("javascript:")) {
            super.loadUrl(url);
        }
    }

    @Implementation
    protected void saveWebArchive(String basename, boolean autoname, ValueCallback<String> callback) {
        String mht = "MIME-Version: 1.0\r\nSnapshot-Content-Location: " + getUrl()
                + "\r\nContent-Type: text/html\r\n\r\n<html><title>" + getTitle() + "</title></html>\r\n";
        try (FileOutputStream out = new FileOutputStream(basename)) {
            out.write(mht.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            basename = null;
        }
        callback.onReceiveValue(basename);
    }
}

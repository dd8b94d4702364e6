package com.xp.browser.clipboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import com.xp.browser.utils.UrlUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The clipboard watcher's first half (ListenClipboardService's monitor): a copied URL reaches the
 * listener with its text, and the filter the service applies before offering it. (The popup and
 * its hand-over to BrowserActivity wait for issue 4's classes.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClipboardMonitorTest {

    @Test
    public void aCopiedUrlReachesTheListener() {
        Application app = RuntimeEnvironment.getApplication();
        final ClipboardMonitor monitor = ClipboardMonitor.create(app);
        assertTrue(monitor instanceof SystemClipboardMonitor);
        final List<String> seen = new ArrayList<>();
        ClipboardMonitor.ClipboardListener listener = () -> seen.add(String.valueOf(monitor.getText()));
        monitor.addListener(listener);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("url", "http://news.example/article/1"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, seen.size());
        assertEquals("http://news.example/article/1", seen.get(0));
        assertFalse(UrlUtils.shouldIgnore(seen.get(0)));
        assertTrue(UrlUtils.shouldIgnore("two\nlines"));

        monitor.removeListener(listener);
        clipboard.setPrimaryClip(ClipData.newPlainText("url", "http://other.example/"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, seen.size());
    }
}

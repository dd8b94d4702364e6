package com.xp.browser;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;

import com.xp.browser.controller.BrowserController;
import com.xp.browser.view.Tab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (mvn -q test -Dtest=StartBrowser [-Dstart.url=URL]): starts the app
 * as Android does, prints the texts of the visible views and the current page, and writes
 * target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {LoopbackWebViewShadow.class, LoopbackWebViewShadow.NoIconDatabase.class})
public class StartBrowser {

    @Test
    public void start() throws Exception {
        String url = System.getProperty("start.url");
        BrowserActivity activity = BrowserStarter.start(url == null || url.isEmpty() ? null : url);
        // the news items (1 s), a link's switch to the novel tab (0.4 s, then 1 s for its view) and the page come after
        long settled = SystemClock.uptimeMillis() + 3000;
        BrowserStarter.waitFor(() -> SystemClock.uptimeMillis() > settled);
        System.out.println("stand-in server: " + BrowserStarter.server().baseUrl());
        for (String text : BrowserStarter.visibleTexts(activity)) {
            System.out.println("  " + text);
        }
        Tab tab = BrowserController.getInstance().getCurrentTab();
        if (tab != null) {
            System.out.println("current tab: " + tab.getTabType() + (tab.getUrl() == null ? "" : "  " + tab.getUrl()
                    + "  title: " + tab.getTitle()));
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
    }
}

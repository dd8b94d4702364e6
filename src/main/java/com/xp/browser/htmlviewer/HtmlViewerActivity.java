/*
 * Shows a web page document handed over by an intent inside an ExternalWebView, with a title bar,
 * a progress bar and an error view stacked over the page. open turns the intent's Uri into a
 * loadable URL through pageUrl. Readable file Uris and http(s) pass through, and content Uris are
 * copied into the cache under their display name so the extension survives. Anything else closes
 * the activity with a toast. ExternalWebView calls back into showProgress and setErrorViewVisible
 * while it loads, and onDestroy unhooks the keyboard watcher and popup before destroying the
 * WebView.
 */
package com.xp.browser.htmlviewer;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.xp.browser.R;
import com.xp.browser.view.LoadErrorView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Opens a local web page file (.html, .htm, .mht/.mhtml) that another app hands over with
 * ACTION_VIEW, in an ExternalWebView. A content Uri is first copied into the cache under its
 * own name, so the page keeps its extension (WebView reads an .mht only from a file of that
 * name). The "more" button offers opening the page in the browser and sharing it.
 */
public class HtmlViewerActivity extends Activity {
    /**
     * Package-visible for use by other classes in this package; set to null in onDestroy after the
     * WebView is destroyed.
     */
    ExternalWebView webView;
    ViewGroup webLayout;
    private LoadErrorView errorView;
    private ProgressBar progressBar;
    private TextView titleView;
    private View moreButton;
    private SharePopupWindow morePopup;
    /**
     * Kept so onDestroy can remove this same listener instance from the decor view's tree
     * observer.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html_viewer);
        webLayout = findViewById(R.id.html_viewer_web_layout);
        progressBar = findViewById(R.id.html_viewer_progress);
        titleView = findViewById(R.id.html_viewer_title);
        moreButton = findViewById(R.id.title_more);
        View.OnClickListener toolbar = new ToolbarClickListener(this);
        findViewById(R.id.title_back).setOnClickListener(toolbar);
        moreButton.setOnClickListener(toolbar);

        // Created before open runs, since open hides the error view and calls loadUrl on this
        // WebView.
        webView = new ExternalWebView(this);
        webLayout.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the WebView, so when visible it is drawn over the page; it starts hidden
        // until a load fails.
        errorView = new LoadErrorView(this);
        errorView.setOnReloadListener(new LoadErrorReloadListener(this));
        errorView.setVisibility(View.GONE);
        webLayout.addView(errorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        watchKeyboard();
        // A null or unreadable intent finishes the activity here, right after creation.
        open(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent, and the same activity then
        // loads the new page in place.
        setIntent(intent);
        open(intent);
    }

    /** Loads the intent's page; false (and a toast, then finish) when there is none to read. */
    boolean open(Intent intent) {
        String url = pageUrl(intent == null ? null : intent.getData());
        if (url == null) {
            Toast.makeText(this, R.string.html_viewer_unreadable, Toast.LENGTH_SHORT).show();
            finish();
            return false;
        }
        // Clears any error view left by the previous page; ExternalWebView.loadUrl also resets its
        // failure flag and retry count for non-javascript URLs.
        setErrorViewVisible(false);
        webView.loadUrl(url);
        return true;
    }

    /** The URL the WebView loads for the given document Uri, or null. */
    String pageUrl(Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            String path = uri.getPath();
            // A file Uri is used as given only if its path can be read.
            return path != null && new File(path).canRead() ? uri.toString() : null;
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Example: a content Uri whose display name is report.htm is copied to
            // cache/htmlviewer/report.htm and loaded through that file's Uri.
            File copy = copyToCache(uri);
            return copy == null ? null : Uri.fromFile(copy).toString();
        }
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return uri.toString();
        }
        // Other schemes, and a Uri with no scheme, give null, so open shows the toast and
        // finishes.
        return null;
    }

    private File copyToCache(Uri uri) {
        String name = displayName(uri);
        File dir = new File(getCacheDir(), "htmlviewer");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        // A copy with the same name replaces the earlier one, because FileOutputStream truncates
        // an existing file.
        File out = new File(dir, name);
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return out;
        } catch (Exception e) {
            return null;
        }
    }

    /** The document's own file name (for its extension); "page.html" / "page.mht" by MIME type otherwise. */
    private String displayName(Uri uri) {
        String name = null;
        try (Cursor c = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                name = c.getString(0);
            }
        } catch (Exception ignored) {
            // no name column
        }
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        // A name containing '/' would point into a subdirectory rather than name a file in
        // htmlviewer, so it falls back to "page".
        if (TextUtils.isEmpty(name) || name.contains("/")) {
            name = "page";
        }
        // Locale.ROOT keeps the extension check independent of the device language; "Notes.HTM"
        // keeps its name unchanged.
        String lower = name.toLowerCase(Locale.ROOT);
        if (!lower.endsWith(".html") && !lower.endsWith(".htm") && !lower.endsWith(".mht") && !lower.endsWith(".mhtml")) {
            String type = getContentResolver().getType(uri);
            // Example: "report" with type multipart/related becomes "report.mht"; with text/plain
            // or no type at all it becomes "report.html".
            boolean mht = type != null && (type.contains("mhtml") || type.equals("multipart/related") || type.equals("message/rfc822"));
            name = name + (mht ? ".mht" : ".html");
        }
        return name;
    }

    /** The keyboard pads the page up (KeyboardPaddingListener) so the focused field stays visible. */
    private void watchKeyboard() {
        final View root = getWindow().getDecorView();
        final KeyboardPaddingListener listener = new KeyboardPaddingListener(this);
        keyboardWatcher = new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean shown;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                // hidden is the height below the visible frame. Example: a root 2000 px tall with
                // visible bottom 1200 gives 800, which is over 2000/4 = 500, so the keyboard
                // counts as shown.
                int hidden = root.getHeight() - visible.bottom;
                boolean nowShown = hidden > root.getHeight() / 4;
                // Only a flip between shown and hidden is reported, so a height change while the
                // keyboard stays up is not passed on.
                if (nowShown != shown) {
                    shown = nowShown;
                    listener.onKeyboardChange(nowShown, nowShown ? hidden : 0);
                }
            }
        };
        root.getViewTreeObserver().addOnGlobalLayoutListener(keyboardWatcher);
    }

    void showProgress(boolean show) {
        if (progressBar != null) {
            progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        // When loading ends, the page title replaces the title bar text; an empty title leaves the
        // previous text in place.
        if (!show && titleView != null && webView != null && !TextUtils.isEmpty(webView.getTitle())) {
            titleView.setText(webView.getTitle());
        }
    }

    void updateProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    void setErrorViewVisible(boolean visible) {
        if (errorView != null) {
            errorView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (webView != null) {
            // INVISIBLE rather than GONE keeps the WebView laid out at full size beneath the error
            // view.
            webView.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        }
    }

    boolean isErrorViewVisible() {
        return errorView != null && errorView.getVisibility() == View.VISIBLE;
    }

    /** The "more" menu: open the page in the browser, or share it. */
    void showMorePopup() {
        // Built once on the first tap and reused on later taps.
        if (morePopup == null) {
            morePopup = new SharePopupWindow(this);
            morePopup.setOnPopupActionListener(new PopupActionHandler(this));
            morePopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            morePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        morePopup.showAsDropDown(moreButton);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (webView != null) {
            // Every result is forwarded to the WebView's chrome client.
            webView.getExternalChromeClient().handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and leaves the activity only when there is nothing
        // left to go back to.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (keyboardWatcher != null) {
            getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardWatcher);
        }
        if (morePopup != null) {
            morePopup.dismiss();
        }
        if (webView != null) {
            // Detached from the layout before destroy, which also removes its network listener and
            // dismisses its menu; setting webView to null makes the null checks in the other
            // methods skip it afterwards.
            webLayout.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}

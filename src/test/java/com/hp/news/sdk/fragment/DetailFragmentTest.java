/*
 * Robolectric test of the download path on the news details screen. It opens DetailsActivity on an
 * ad page, triggers the web view's download listener for an apk, marks the queued DownloadManager
 * request as successful, broadcasts its completion and expects an installer intent. That intent
 * must carry the apk mime type, a content-scheme Uri and the read-permission grant flag.
 */
package com.hp.news.sdk.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;

import com.hp.news.R;
import com.hp.news.sdk.NewsApplication;
import com.hp.news.sdk.activity.DetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

/** An ad page in the news details downloads an apk; once it is done the installer opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DetailFragmentTest {

    @Test
    public void aFinishedApkDownloadOpensTheInstallerWithAContentUri() {
        Application app = RuntimeEnvironment.getApplication();
        // The SDK is initialised with no host callbacks, and external storage is reported as
        // mounted, so a download to external storage can be queued.
        NewsApplication.init(app, null, null);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class,
                new Intent().setData(Uri.parse("http://ads.example/app.html"))).setup().get();
        WebView web = details.findViewById(R.id.webview_detail);
        shadowOf(web).getDownloadListener().onDownloadStart("http://ads.example/files/weatherpro.apk", "",
                "attachment; filename=weatherpro.apk", "application/vnd.android.package-archive", 1024);

        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Takes the first queued request (index 0), which is the apk, and sets its shadow status
        // to successful, so a status query after completion finds it done.
        Shadow.<ShadowDownloadManager.ShadowRequest>extract(shadowOf(downloads).getRequest(0))
                .setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The completion broadcast names download id 0, matching that first queued request.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        // The completion receiver runs on the main looper, which must be idled before the started
        // activity can be read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        // Masks the flags so that other flags set alongside do not affect the check.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}

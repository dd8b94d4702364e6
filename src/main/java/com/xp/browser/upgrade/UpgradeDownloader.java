/*
 * Downloads upgrade APKs on one background thread. The three public download methods first check
 * that a network is available, and only the toast variant tells the user when it is not.
 * startDownload then submits a DownloadTask tagged with a mode. That task calls downloadFile,
 * which deletes any earlier file at the fixed path, streams the URL over HttpURLConnection into
 * external storage, and returns the saved path or null. The Handler built in the constructor lets
 * tasks post back to the constructing thread, and UpgradeUtils reuses the executor for APK
 * deletion.
 */
package com.xp.browser.upgrade;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.xp.browser.R;
import com.xp.browser.model.data.AppUpItem;
import com.xp.browser.utils.Logger;
import com.xp.browser.utils.NetworkUtils;
import com.xp.browser.utils.SdcardFileUtils;
import com.xp.browser.utils.StatisticsUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 版本升级下载任务类
 */
public class UpgradeDownloader {
    private static final String TAG = "UpgradeDownloader";

    /**
     * Created lazily without synchronization. The first getInstance call must come from a thread
     * with a Looper, because the constructor builds a Handler.
     */
    private static UpgradeDownloader instance;

    private ExecutorService executor;
    /**
     * Package-private so DownloadTask can post the install prompt back through it.
     */
    Handler handler;

    public static UpgradeDownloader getInstance() {
        if (null == instance) {
            instance = new UpgradeDownloader();
        }
        return instance;
    }

    public UpgradeDownloader() {
        handler = new Handler();
        // One thread, so downloads and delete tasks run one at a time in the order they were
        // submitted.
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * 以Toast提示的方式进行异步下载升级文件，
     */
    public void downloadWithToast(Context context, AppUpItem item) {
        // Only this variant shows a toast when offline; the other two return silently.
        if (!NetworkUtils.getInstance().isNetworkAvailable(context)) {
            Toast.makeText(context, R.string.no_network, Toast.LENGTH_SHORT).show();
            return;
        }
        startDownload(context, item, UpgradeManager.MODE_CONFIRM);
    }

    /**
     * 静默方式异步下载升级文件；
     */
    public void downloadSilently(Context context, AppUpItem item) {
        if (!NetworkUtils.getInstance().isNetworkAvailable(context)) {
            return;
        }
        startDownload(context, item, UpgradeManager.MODE_SILENT);
    }

    /**
     * 网络连接时下载升级文件；
     */
    public void downloadIfConnected(Context context, AppUpItem item) {
        if (!NetworkUtils.getInstance().isNetworkAvailable(context)) {
            return;
        }
        // MODE_PROMPT: download first, then ask before installing.
        startDownload(context, item, UpgradeManager.MODE_PROMPT);
    }

    /**
     * Shared with UpgradeUtils for delete tasks, so a deletion waits behind any download that is
     * running.
     */
    public ExecutorService getExecutor() {
        if (null == executor) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    private void startDownload(Context context, AppUpItem item, int operate) {
        String apkUrl = item.getApkUrl();
        // A null or empty URL is skipped without a statistics event or any message.
        if (TextUtils.isEmpty(apkUrl)) {
            return;
        }
        StatisticsUtils.trackEvent("update_download_start");
        executor.submit(new DownloadTask(
                this, apkUrl, operate, item, context));
    }

    /**
     * 下载升级文件到sdcard中的指定文件夹
     *
     * @param url        升级包的下载地址
     * @param path       下载的路径
     * @param saveApk    apk
     * @return 返回下载的文件路径
     */
    String downloadFile(String url, String path, String saveApk) {
        // path is relative to the external storage root, and saveApk is the file name inside it.
        Logger.verbose(TAG, "downFile----path = " + path + "/n fileName = " + saveApk);
        InputStream inpustStream = null;
        String filePath = null;
        System.out.println("downFile");
        try {
            SdcardFileUtils sdcardFileUtils = new SdcardFileUtils();
             // For example, with path "a/b" and name "Demo_browser.apk" this gives <external
             // root>/a/b/Demo_browser.apk.
             String currentFilePath = Environment.getExternalStorageDirectory()
                        .getAbsolutePath()
                        + File.separator
                        + path
                        + File.separator + saveApk;
                // The old file is removed before the new stream is opened. If the new download
                // then fails, no APK remains at this path.
                if (sdcardFileUtils.fileExists(currentFilePath)) {
                    sdcardFileUtils.deleteRecursively(new File(currentFilePath));
                    System.out.println("exits " + currentFilePath);
                }
                // openStream returns null when the URL is malformed or the connection fails.
                inpustStream = openStream(url);
                System.out.println("inpustStream:" + inpustStream);
                File file = sdcardFileUtils.saveStream(path, saveApk, inpustStream);
                // The success event is recorded only when saveStream returns a file; otherwise the
                // method returns null.
                if (file != null) {
                    filePath = file.getPath();
                    StatisticsUtils.trackEvent("update_download_succeed");
                }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed on success and on failure. A failure to close is only printed.
            if (inpustStream != null) {
                try {
                    inpustStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return filePath;
    }

    /**
     * Returns the response body stream, or null after printing the error when the URL is malformed
     * or an IOException occurs.
     */
    public static InputStream openStream(String srcUrl) {
        try {
            URL url = new URL(srcUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            return conn.getInputStream();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}

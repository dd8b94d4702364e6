/*
 * Singleton entry point for starting downloads. startDownloadToDownloadPath and startImageDownload
 * build a DownloadRequest aimed at the general or image directory, attach one shared
 * DownloadTaskListener and enqueue it on DownloadController. The listener reports each result back
 * through onDownloadFinished, which opens an APK or shows a toast. downloadFile skips the
 * controller: it fetches the bytes on a new thread, writes them to the image directory and posts
 * MSG_DOWNLOAD_DONE with the path to the caller's Handler. checkDownloadEnv checks network,
 * storage and the target directory, and toasts the first problem it finds.
 */
package com.xp.browser.extended.download;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.xp.browser.BrowserApplication;
import com.xp.browser.R;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.config.PlatformHelper;
import com.xp.browser.utils.SettingsStore;
import com.xp.browser.utils.IntentUtils;
import com.xp.browser.utils.NetworkUtils;
import com.xp.browser.utils.UrlDownloader;

import com.lorlenix.download.core.DownloadInfo;

import lib.download.task.api.DownloadController;
import lib.download.base.request.DownloadRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;

import static com.xp.browser.extended.download.DownloadConstants.EXTRA_IS_IMAGE;
import static com.xp.browser.extended.download.DownloadConstants.SDCARD0_PATH;
import static com.xp.browser.extended.download.DownloadConstants.SDCARD1_PATH;

public class DownloadHelper {
    /**
     * Created eagerly, and the constructor is private, so getInstance always returns this one
     * object.
     */
    private static DownloadHelper INSTANCE = new DownloadHelper();
    public final static String KEY_LOCAL_PATH = "localPath";
    public final static int MSG_DOWNLOAD_DONE = 1;

    private DownloadHelper() {

    }

    /**
     * Every request enqueued here shares this listener, so every result ends up in
     * onDownloadFinished.
     */
    private DownloadRequest.Listener listener = new DownloadTaskListener(this);

    /**
     * 判断是否可写
     */
    private boolean isWritableDir(String path) {
        File dir = null;
        // A null or empty path leaves dir null, so the method returns false. A directory that does
        // not exist is not created.
        if (!TextUtils.isEmpty(path)) {
            dir = new File(path);
        }
        boolean ret = false;
        if (dir != null && dir.exists() && dir.canWrite()) {
            ret = true;
        }
        return ret;
    }

    public static DownloadHelper getInstance() {
        return INSTANCE;
    }

    private boolean isMobileDataBlocked() {
        // Returns true for every network type other than Wi-Fi, and that includes having no
        // network at all.
        return !(NetworkUtils.getInstance().getNetworkType(BrowserController.getInstance().getContextOrApplication()) == NetworkUtils.TYPE_WIFI);
    }

    /**
     * The checks run in a fixed order, so the toast names the first failure only. A missing
     * network is reported before a missing card, an unwritable directory or a lack of space.
     * Returns true only when all four checks pass.
     */
    public boolean checkDownloadEnv(String path) {

        int errorId = 0;
        if (!NetworkUtils.getInstance().isNetworkAvailable(BrowserApplication.getInstance())) {
            errorId = R.string.no_network;
            Toast.makeText(BrowserApplication.getInstance(), errorId, Toast.LENGTH_SHORT)
                    .show();
            return false;
        } else if (!PlatformHelper.isExternalStorageMounted()) {
            errorId = R.string.no_sdcard_exit;
            Toast.makeText(BrowserApplication.getInstance(), errorId, Toast.LENGTH_SHORT)
                    .show();
            return false;
        } else if (!isWritableDir(path)) {
            errorId = R.string.current_dir_no_use;
            Toast.makeText(BrowserApplication.getInstance(), errorId, Toast.LENGTH_SHORT)
                    .show();
            return false;
        } else if (!PlatformHelper.hasEnoughSpace(path, 0L)) {
            errorId = getStorageErrorResId(path);
            Toast.makeText(BrowserApplication.getInstance(), errorId, Toast.LENGTH_SHORT)
                    .show();
            return false;
        }

        return true;
    }

    /**
     * Picks the message by path prefix. For example, "/storage/sdcard1/Download" gives the
     * external message, and "/storage/emulated/0" matches neither prefix, so it gives the general
     * one. The path must not be null.
     */
    private int getStorageErrorResId(String path) {
        int errorId;
        if (path.startsWith(SDCARD0_PATH)) {
            errorId = R.string.internal_storage_no_enough_memory_retry;
        } else if (path.startsWith(SDCARD1_PATH)) {
            errorId = R.string.external_storage_no_enough_memory_retry;
        } else {
            errorId = R.string.storage_no_enough_memory_retry;
        }
        return errorId;
    }

    public void startDownloadToDownloadPath(String url, String fileName, boolean isImage) {
        String downloadPath;
        String tempPath = getDownloadPath();
        // getDownloadPath already falls back to SettingsStore.getDownloadPath, so this branch only
        // matters when that value is empty too.
        if (TextUtils.isEmpty(tempPath)) {
            downloadPath = SettingsStore.getDownloadPath() + File.separator
                    + fileName;
        } else {
            downloadPath = tempPath + File.separator
                    + fileName;
        }

        // Takes the URL, the bare file name and the full target path, which is the directory plus
        // the separator plus fileName.
        DownloadRequest task = new DownloadRequest(url, fileName, downloadPath);
        task.setListener(listener);
        // The allow-mobile flag is the result of isMobileDataBlocked at enqueue time, so it is
        // true whenever the device is not on Wi-Fi.
        task.setAllowMobileNet(isMobileDataBlocked());
        // Extras are stored as strings, so the flag is saved as "true" or "false".
        task.putExtra(EXTRA_IS_IMAGE, "" + isImage);

        DownloadController.getInstance().enqueue(task);
    }

    public void startImageDownload(String url, String fileName, boolean isImage) {
        // Works like startDownloadToDownloadPath, but the target comes from getImageDownloadPath.
        // The isImage argument is stored unchanged.
        String imageDownloadPath = getImageDownloadPath();
        if (TextUtils.isEmpty(imageDownloadPath)) {
            imageDownloadPath = SettingsStore.getImageDownloadPath() + File.separator
                    + fileName;
        } else {
            imageDownloadPath = imageDownloadPath + File.separator
                    + fileName;
        }

        DownloadRequest task = new DownloadRequest(url, fileName, imageDownloadPath);
        task.setListener(listener);
        task.setAllowMobileNet(isMobileDataBlocked());
        task.putExtra(EXTRA_IS_IMAGE, "" + isImage);

        DownloadController.getInstance().enqueue(task);
    }

    public String getImageDownloadPath() {
        // A value the user has saved under "image_download_path" takes priority over the default
        // image directory.
        String imageDownloadPath = SettingsStore.getStringOrEmpty("image_download_path");
        if (TextUtils.isEmpty(imageDownloadPath)) {
            imageDownloadPath = SettingsStore.getImageDownloadPath();
        }
        return imageDownloadPath;
    }

    /**
     * An existing file is not fetched again: onDownloadFinished(true, null) shows the task-exists
     * toast, and the handler gets no message. Otherwise the download runs on a new background
     * thread.
     */
    public void downloadFile(final String url, final String fileName, final Handler handler) {
        // For example, an image directory of "/sdcard/Pictures" and fileName "a.jpg" give the
        // local path "/sdcard/Pictures/a.jpg".
        String imageDownloadPath = getImageDownloadPath();
        String localPath;
        if (TextUtils.isEmpty(imageDownloadPath)) {
            localPath = SettingsStore.getImageDownloadPath() + File.separator + fileName;
        } else {
            localPath = imageDownloadPath + File.separator + fileName;
        }
        File file = new File(localPath);
        if (file.exists()) {
            onDownloadFinished(true, null);
        } else {
            new Thread(new DownloadFileTask(url, localPath, handler)).start();
        }
    }

    public String getDownloadPath() {
        String path = SettingsStore.getStringOrEmpty("download_path");
        if (TextUtils.isEmpty(path)) {
            path = SettingsStore.getDownloadPath();
        }
        return path;
    }

    /**
     * isSuccess is the listener's newTask flag. When it is true and the local path ends in ".apk",
     * the file is opened. When it is true with any other path, or with null info as downloadFile
     * passes, the task-exists toast shows. When it is false, dialog_download_toast shows.
     */
    final void onDownloadFinished(boolean isSuccess, DownloadInfo downloadInfo) {
        if (isSuccess) {
            if (downloadInfo != null && downloadInfo.getLocalPath().endsWith(".apk")) {
                Intent intent = IntentUtils.openFile(downloadInfo.getLocalPath());
                if (intent == null) {
                    Toast.makeText(BrowserApplication.getInstance(), R.string.toast_file_not_exists, Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // Started from the application context. Any exception is printed and
                        // swallowed, so a failed launch gives the user no feedback.
                        BrowserApplication.getInstance().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                Toast.makeText(BrowserApplication.getInstance(), R.string.toast_task_exists, Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            Toast.makeText(BrowserApplication.getInstance(), R.string.dialog_download_toast, Toast.LENGTH_SHORT)
                    .show();
        }
    }


    /**
     * Reads the whole response into memory through UrlDownloader before anything is written to
     * disk.
     */
    private class DownloadFileTask implements Runnable {

        private String url;
        private String localPath;
        private Handler handler;

        public DownloadFileTask(String url, String localPath, Handler handler) {
            this.url = url;
            this.localPath = localPath;
            this.handler = handler;
        }

        @Override
        public void run() {
            try {
                UrlDownloader urlDownloader = new UrlDownloader(url);
                byte[] bytes = urlDownloader.download();
                // Creates or overwrites the file at localPath. If the parent directory is missing,
                // this throws an IOException, which the catch below handles.
                FileOutputStream fos = new FileOutputStream(localPath);
                try {
                    fos.write(bytes, 0, bytes.length);
                    fos.flush();
                } finally {
                    // Closing in finally releases the stream even when the write throws.
                    fos.close();
                }
                File file = new File(localPath);
                // The message is sent only if the file exists after the write. On any exception
                // nothing is sent, so the handler never hears about a failure.
                if (file.exists()) {
                    Message msg = handler.obtainMessage();
                    msg.what = MSG_DOWNLOAD_DONE;
                    Bundle data = new Bundle();
                    data.putString(KEY_LOCAL_PATH, localPath);
                    msg.setData(data);
                    // The message is delivered on the thread that owns the handler, not on this
                    // download thread.
                    handler.sendMessage(msg);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}

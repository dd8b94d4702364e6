/*
 * Queues an APK download with the system DownloadManager into the public Downloads folder,
 * remembers the generated file name for each download id, and opens the package installer on that
 * file. startDownload sets downloadId, records the file name and registers completeReceiver for
 * the completion broadcast. openInstaller reads the latest downloadId back to find the file.
 * stopListening unregisters the receiver only after an id has been set.
 */
package novel.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.x.mvp.BaseApp;
import com.x.mvp.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;

public class DownloadUpdater {

    private Context context;
    private DownloadManager downloadManager;
    /**
     * Id of the most recent enqueue. It stays 0 until startDownload runs, and stopListening treats
     * non-zero as meaning the receiver was registered.
     */
    private long downloadId;
    /**
     * Maps each enqueued id to its timestamped file name, so openInstaller can locate the file
     * that download wrote.
     */
    private HashMap<Long, String> downloadIdFileNameMap = new HashMap<>();

    public DownloadUpdater(Context context) {
        this.context = context;
    }

    private static DownloadUpdater instance;

    /**
     * Creates one shared instance bound to the application context on the first call; later calls
     * return the same object.
     */
    public static DownloadUpdater getInstance() {
        if (instance == null) {
            instance = new DownloadUpdater(BaseApp.getApplication());
        }
        return instance;
    }

    /**
     * 跳转到系统安装程序
     */

    final void openInstaller() {
        String fileName = downloadIdFileNameMap.get(downloadId);
        // If no name is recorded for the current id, for example when no download was started in
        // this instance, a fixed default file name is used.
        if (TextUtils.isEmpty(fileName)) {
            fileName = "掌上免费小说.apk";
        }
        File toInstall = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                fileName);
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //判读版本是否在7.0以上
            Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", toInstall);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            install.setDataAndType(Uri.fromFile(toInstall),
                    "application/vnd.android.package-archive");
        }
        context.startActivity(install);
    }


    public void startDownload(String url, String latestVersion) {
        ToastUtils.showToast("开始下载最新版本");
        //创建下载请求
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        //漫游时不允许下载
        request.setAllowedOverRoaming(false);
        //下载时，通知栏显示途中
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        //显示下载界面
        request.setTitle("掌上免费小说");
        request.setDescription("下载中");
        request.setVisibleInDownloadsUi(true);
        // The millisecond timestamp gives each download a distinct file name, so it does not
        // collide with an earlier file in Downloads.
        String fileName = "掌上免费小说" + System.currentTimeMillis() + ".apk";
        //设置下载后文件存放的位置
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

        //获取DownloadManager
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        //将下载请求放入队列
        this.downloadId = downloadManager.enqueue(request);
        // Stores the name under the id returned by enqueue, which openInstaller looks up.
        this.downloadIdFileNameMap.put(this.downloadId, fileName);
        //注册下载完成后的监听
        context.registerReceiver(completeReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    private BroadcastReceiver completeReceiver = new DownloadReceiver(this);

    public void stopListening() {
        // The receiver is registered only in startDownload, so a zero id means there is nothing to
        // unregister.
        if (this.downloadId != 0) {
            context.unregisterReceiver(completeReceiver);
        }
    }
}

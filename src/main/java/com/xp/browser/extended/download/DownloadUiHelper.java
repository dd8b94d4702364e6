/*
 * Singleton that handles the user-facing side of downloads: it picks file names, shows the
 * download confirmation dialog, starts image saves and toasts finished downloads. A
 * DownloadStatusListener is registered with DownloadController when the instance is built.
 * dispatchCompletedTasks is the package-level entry that sends finished tasks to the toasting
 * path, which only runs while the app is in the foreground. Image saves go either to
 * DownloadHelper.startImageDownload or, for URLs that UrlDownloader.needsHandler flags, to
 * downloadFile with a SaveImageHandler that scans and toasts the saved path itself. The
 * saveImageDialog field is shared state that stops a second dialog from opening while one is
 * showing.
 */
package com.xp.browser.extended.download;

import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.lorlenix.browser.downloadtrace.Util;
import com.lorlenix.download.core.DownloadInfo;
import com.xp.browser.BrowserApplication;
import com.xp.browser.R;
import com.xp.browser.config.PlatformHelper;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.dialog.DialogCallback;
import com.xp.browser.dialog.DownloadDialog;
import com.xp.browser.utils.SettingsStore;
import com.xp.browser.utils.DialogUtil;
import com.xp.browser.utils.IntentUtils;
import com.xp.browser.utils.Logger;
import com.xp.browser.utils.StatisticsUtils;
import com.xp.browser.utils.UrlDownloader;

import lib.download.task.api.DownloadController;
import lib.download.task.api.TaskListener;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

public class DownloadUiHelper {

     private static final String TAG = "LYDOWNLOAD";
     /**
      * Created eagerly at class load. Instance field initializers run before the constructor body,
      * so taskListener is already assigned when the constructor registers it.
      */
     private static DownloadUiHelper INSTANCE = new DownloadUiHelper();
     private DownloadUiHelper() {
         DownloadController.getInstance().addListener(taskListener);
     }
    private DownloadDialog saveImageDialog;
    DownloadInfo task;

    private TaskListener taskListener = new DownloadStatusListener(this);

    /**
     * Static package-level bridge into the private notifyCompletedTasks, taking a raw List that is
     * treated as DownloadInfo entries.
     */
    static void dispatchCompletedTasks(DownloadUiHelper helper, List list) {
        helper.notifyCompletedTasks(list);
    }

    private void notifyCompletedTasks(List<DownloadInfo> tasks) {
        // Completions that arrive while the app is in the background are dropped rather than
        // queued, so no toast is shown for them later.
        if (!BrowserApplication.getInstance().isAppInForeground()) {
            return;
        }
        notifyCompleted(tasks);
    }

    private String getSaveSuccessMessage() {
        Resources resources = BrowserApplication.getInstance().getResources();
        return resources.getString(R.string.save_image_success);
    }

    private String getDownloadDirectory() {
        return SettingsStore.getImageDownloadPath();
    }

    public String guessFileName(String url) {
        String imageName = System.currentTimeMillis() + ".jpg";
        int start = url.lastIndexOf("/");
        int end = url.indexOf("?");
        if (start > 0) {
            imageName = (end > (start + 1)) ? url.substring(start + 1 , end) : url.substring(start + 1);
        }

        // Names longer than 17 characters are replaced by a timestamp name. A ".jpg" suffix is
        // appended to any name that IntentUtils.isImageFile rejects.
        if (imageName.length() > 17) {
            imageName = System.currentTimeMillis() + ".jpg";
        }
        if (!IntentUtils.isImageFile(imageName)) {
            imageName = imageName + ".jpg";
        }

        return imageName;
    }
    public static DownloadUiHelper getInstance() {
        return INSTANCE;
    }

    private void notifyCompleted(List<DownloadInfo> tasks) {
        for (int i=0; i<tasks.size(); i++) {
            DownloadInfo info = tasks.get(i);
            // Only entries whose status code equals 8 are announced; every other status is skipped
            // silently.
            if (8 == info.getStatus()) {
                String localFile = info.getLocalPath();
                // Image files get the generic save message; other files get a message built from
                // the task title and its display path.
                String msg = IntentUtils.isImageFile(localFile) ? getSaveSuccessMessage() :
                        buildSucceedMessage(info);
                // The media scan is requested before the toast, once for each announced file.
                PlatformHelper.scanMediaFile(localFile);
                Toast.makeText(BrowserApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
                StatisticsUtils.trackEvent("download_succeed");
            }
        }
    }

    /**
     * Returns the first name in the download directory that contains fileNameBase anywhere, in
     * whatever order listFiles gives. Returns null if storage is not mounted, the path is not a
     * directory, the listing fails or nothing matches.
     */
    public String findDownloadedFile(String fileNameBase) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return null;
        }

        String strPath = SettingsStore.getDownloadPath();

        File file = new File(strPath);
        if(!file.isDirectory()) {
            return null;
        }

        File[] files = file.listFiles();
        if (files == null) return null;

        for (int i=0; i<files.length; i++) {
            if (files[i].getName().lastIndexOf(fileNameBase) > -1) {
                return files[i].getName();
            }
        }

        return null;
    }

    private String buildSucceedMessage(DownloadInfo info) {
        Resources resources = BrowserApplication.getInstance().getResources();
        String path = info.getLocalPath();
        String displayPath = Util.toDisplayPath(BrowserApplication.getInstance(), path);
        String msg = resources.getString(R.string.toast_download_succeed, info.getTitle(), displayPath);
        return msg;
    }

    public void showDownloadDialog(String url, String contentDisposition, String mimeType){
        if(!BrowserController.getInstance().isResumed())
            return;
        // Only one dialog at a time: a call is ignored while the previous dialog is still showing.
        if(saveImageDialog!=null&&saveImageDialog.isShowing()){
            return;
        }
        String strDes;
        try {
            // On API 26 and later, the URL is probed as a path first. If that yields nothing, the
            // text between the last "." and the query is looked up in MimeTypeMap, and mimeType is
            // replaced only on a hit.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                strDes =  Files.probeContentType(Paths.get(url));
                if(strDes!=null&&!"".equals(strDes)){
                    mimeType = strDes;
                }else{
                    // A "?" at index 0 or a missing "?" both make the whole URL the search range.
                    int indexEnd = url.lastIndexOf("?")>0?url.lastIndexOf("?"):url.length();
                    strDes = url!=null&&url.substring(0,indexEnd).lastIndexOf(".")>=0?url.substring(url.substring(0,indexEnd).lastIndexOf(".")+1, indexEnd):null;
                    if(strDes!=null&&!"".equals(strDes)) {
                        if (MimeTypeMap.getSingleton().getMimeTypeFromExtension(strDes) != null)
                            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(strDes);
                    }
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
        // Only an attachment header with at least two semicolons is rewritten. "attachment;
        // filename=a%20b.zip; size=5" is cut before the second ";" and decoded to "attachment;
        // filename=a b.zip".
        if(contentDisposition!=null&&contentDisposition.contains(";")&&contentDisposition.indexOf(";")<contentDisposition.length()-1&&contentDisposition.substring(contentDisposition.indexOf(";")+1).contains(";")&&contentDisposition.trim().startsWith("attachment")){
            int indexStart = contentDisposition.indexOf(";");
            int indexEnd = contentDisposition.indexOf(";",indexStart+1);
            strDes = contentDisposition.substring(0,indexEnd);
            // If decoding throws, the catch leaves the original header in place for name guessing.
            contentDisposition = URLDecoder.decode(strDes,"utf8");
        }
        }catch (Exception e){
            e.printStackTrace();
        }
        String fileName = URLUtil.guessFileName(
                url, contentDisposition != null ? contentDisposition : null, mimeType);
        // Keeping the dialog in a field is what lets the isShowing check above block duplicates.
        saveImageDialog = new DownloadDialog(BrowserController.getInstance().getActivity(), url, fileName);
        saveImageDialog.setTitle(R.string.dialog_download_title);
        saveImageDialog.build().show();
    }
    /**
     * Stops early when DownloadHelper reports the image download directory unusable.
     */
    public void startDownload(String url) {
        boolean isEnable = DownloadHelper.getInstance().checkDownloadEnv(getDownloadDirectory());
        if (!isEnable) {
            return;
        }

        String imageName = guessFileName(url);
        if (TextUtils.isEmpty(imageName)) { return; }

        String msg = "enqueueTask() fileName = " + imageName;
        Logger.warn(TAG, msg);

        // URLs flagged by needsHandler are downloaded through a Handler callback; all others are
        // enqueued as ordinary image downloads.
        boolean isOCRUrl = UrlDownloader.needsHandler(url);
        if(isOCRUrl){
            DownloadHelper.getInstance().downloadFile(url, imageName, new SaveImageHandler(DownloadUiHelper.this));
        } else {
            DownloadHelper.getInstance().startImageDownload(url, imageName, true);
        }
    }


    /**
     * Holds the helper only through a WeakReference, so a pending message does not keep it
     * reachable; messages are ignored once it has been collected.
     */
    static class SaveImageHandler extends Handler {
        private WeakReference<DownloadUiHelper> activityRef;
        String localPath; //图片保存地址
        public SaveImageHandler(DownloadUiHelper activity) {
            activityRef = new WeakReference<>(activity);
        }



        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DownloadUiHelper activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // Results that arrive after the browser has exited are discarded without a scan or
            // toast.
            if (SettingsStore.isExited()) {
                return;
            }

            switch (msg.what) {
                case DownloadHelper.MSG_DOWNLOAD_DONE:
                    // The saved path is read from the message's data bundle under "localPath"; an
                    // empty path ends handling with no feedback.
                    localPath = msg.getData().getString("localPath");
                    if (TextUtils.isEmpty(localPath)) {
                        break;
                    }
                    PlatformHelper.scanMediaFile(localPath); //图库更新
                    Toast.makeText(BrowserApplication.getInstance(), R.string.save_image_success, Toast.LENGTH_SHORT).show(); //提示
                    StatisticsUtils.trackEvent("download_succeed");
                    break;
            }
        }

        /**
         * registerStorageListener shows the open-file dialog through DialogUtil only when the
         * SettingsStore flag allows it, passing this callback built around the handler.
         */
        private DialogCallback storageListener = new OpenFileClickListener(this);
        private void registerStorageListener() {
            if (SettingsStore.isShowOpenFileDialog()) {
                DialogUtil.showDownloadDialog(BrowserController.getInstance().getContextOrApplication(), storageListener);
            }
        }
    }
}

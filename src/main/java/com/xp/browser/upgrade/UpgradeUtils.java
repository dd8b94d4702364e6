/*
 * Finds, validates and installs upgrade APKs stored in a fixed external-storage folder.
 * getDownloadedVersionCode scans the folder and returns the version of the first APK whose package
 * name equals this app's, keeping its path in downloadedApkPath. installUpgrade reuses that path,
 * so it depends on a scan having run first. Installing requires the file to exist and its MD5 to
 * match the server item; it then starts an install intent from the browser activity. When a stored
 * APK fails the checks, it is deleted on the downloader's executor.
 */
package com.xp.browser.upgrade;

import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.xp.browser.BrowserApplication;
import com.xp.browser.R;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.model.data.AppUpItem;
import com.xp.browser.utils.AppUiUtils;
import com.xp.browser.utils.ImageCacheUtils;
import com.xp.browser.utils.IntentUtils;
import com.xp.browser.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 升级工具类
 */

public class UpgradeUtils {
    private static final String TAG = "GN_UPGRADE";
    public static final String UPGRADE_FOLDER = AppUiUtils.getAppString(R.string.upgrade_path_folder);
    public static final String ROOT_PATH = AppUiUtils.getAppString(R.string.root_path);
    /**
     * UPGRADE_PATH is relative. UPGRADE_DIR adds the external storage root, giving the same folder
     * that DownloadTask writes into through UPGRADE_PATH.
     */
    public static final String UPGRADE_PATH = ROOT_PATH +
            File.separator + UPGRADE_FOLDER;
    // 下载升级文件所在的路径
    public static final String UPGRADE_DIR = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + File.separator + UPGRADE_PATH;
    // APK文件名称
    public static final String APK_FILE_NAME = "Demo_browser.apk";
    // APK文件后缀
    private static final String APK_SUFFIX = ".apk";
    private static final int MAX_PERCENT = 100;
    private static final String PERCENT_SIGN = "%";
    /**
     * Static and empty until findSelfVersionCode matches an APK. It then keeps that path for
     * installUpgrade.
     */
    private static String downloadedApkPath = "";

    /**
     * 获取新升级的版本
     *
     * @return 返回新升级的版本号
     */
    public static int getDownloadedVersionCode() {
        List<File> apkFiles=listApkFiles();
        return findSelfVersionCode(apkFiles);
    }

    /**
     * 查询升级文件夹下的所有文件
     *
     * @return 返回文件列表
     */
    private static List<File> listApkFiles() {
        List<File> result = new ArrayList<File>();
        File dir = new File(UPGRADE_DIR);
        // listFiles returns null when the folder is missing or unreadable. That gives an empty
        // list and a version of 0.
        File[] fs = dir.listFiles();
        if (fs != null && fs.length > 0) {
            for (File file : fs) {
                String name = file.getAbsolutePath();
                // Matches names ending in ".apk" or ".APK" only, so a mixed case such as ".Apk" is
                // ignored.
                if (name.endsWith(APK_SUFFIX)
                        || name.endsWith(APK_SUFFIX.toUpperCase())) {
                    result.add(file);
                }
            }
        }

        return result;
    }

    /**
     * 获取包信息
     *
     * @param path    包路径
     * @return  返回packageInfo
     */
    private static PackageInfo getArchiveInfo(String path) {
        PackageInfo packageInfo = null;
        PackageManager manager = BrowserApplication.getInstance().getPackageManager();
        try {
            // Null when the archive cannot be parsed. Thrown exceptions are printed and also give
            // null.
            packageInfo = manager.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    /**
     * 查询已下载的本应用安装包的版本号
     */
    private static int findSelfVersionCode(List<File> fileLists) {
        int versionCode;
        for (File f : fileLists) {
            PackageInfo pkgInfo;
            String apkPath = f.getAbsolutePath();
            pkgInfo = getArchiveInfo(apkPath);
            // Files that cannot be parsed are skipped, and the scan moves to the next one.
            if (pkgInfo == null) {
                continue;
            }
            ApplicationInfo aInfo = pkgInfo.applicationInfo;
            aInfo.sourceDir = apkPath;
            aInfo.publicSourceDir = apkPath;
            String packageName = aInfo.packageName;
            versionCode = 0;
            Logger.verbose(TAG, "<searchAPK: pkgName = " + packageName
                    + "; versionCode = " + versionCode);
            // The first file whose package matches wins. listFiles gives no order guarantee, so
            // with several of this app's APKs the chosen one is not fixed.
            if (BrowserApplication.getInstance().getPackageName()
                    .equals(packageName)) {
                versionCode = pkgInfo.versionCode;
                downloadedApkPath = apkPath;
                return versionCode;
            }
        }
        // 0 means not found, which isAlreadyLatest treats as nothing downloaded.
        return 0;
    }

    /**
     * 删除异步更新apk
     *
     * @param pathStr 删除异步路径
     */
    private static void deleteApkAsync(String pathStr) {
        // Runs on the single download thread, so it waits until any download in progress has
        // finished.
        UpgradeDownloader.getInstance().getExecutor().submit(new ApkDeleteTask(pathStr));
    }

    /**
     * 校验文件MD5
     */
    private static boolean verifyMd5(String filePath, AppUpItem appUpdateItem) {
        String fileMd5 = ImageCacheUtils.fileMd5(filePath);
        // Only the server value is upper-cased, so the two match only when fileMd5 returns
        // upper-case hex.
        if (fileMd5.equals(appUpdateItem.getMd5().toUpperCase())) {
            return true;
        }
        return false;
    }

    /**
     * 校验文件是否为本应用的安装包
     */
    private static boolean isValidApk(String filePath) {
        if (!new File(filePath).exists()) {
            return false;
        }

        boolean isValidFile = false;
        PackageInfo pkgInfo = getArchiveInfo(filePath);
        if (pkgInfo != null) {
            ApplicationInfo aInfo = pkgInfo.applicationInfo;
            String packageName = aInfo.packageName;

            // Only this app's own package counts as valid. An APK of any other package is refused.
            if (packageName.equals(BrowserApplication.getInstance().getPackageName())) {
                isValidFile = true;
            }
        }
        return isValidFile;
    }


    /**
     * 安装升级包
     */
    public static void installUpgrade(AppUpItem info) {
        // Checks the path from the last scan, not a freshly downloaded file. Both the package
        // check and the MD5 check must pass.
        if (isValidApk(downloadedApkPath)
                && verifyMd5(downloadedApkPath, info)) {
            UpgradeUtils.installApk(downloadedApkPath, info);
        } else {
            ContextWrapper ctx = BrowserApplication.getInstance();
            AppUiUtils.showToast(ctx, ctx.getResources().getString(R.string.upgrade_fail));
            // Removes the stored file that failed, so a later scan does not offer it again.
            deleteApkAsync(downloadedApkPath);
        }
    }

    /**
     * 安装APK
     *
     * @param path 路径
     * @param info 应用更新
     */
    public static void installApk(String path, AppUpItem info) {
        try {
            // Does nothing when the file is missing or the MD5 differs. Exceptions, such as a null
            // path or no activity, are only logged.
            if (new File(path).exists() && verifyMd5(path, info)) {
                Intent intent = IntentUtils.getApkIntent(path);
                BrowserController.getInstance().getActivity()
                        .startActivity(intent);
            }
        } catch (Exception e) {
            Logger.verbose(TAG, "installUpgradeApk Error = " + e);
        }
    }

    /**
     * 格式化百分比
     */
    public static String formatPercent(int done, int total) {
        // A total of zero returns "0%" instead of dividing by zero.
        if (total == 0) {
            return "0%";
        }
        // Truncates rather than rounds: done 37, total 120 gives 0.3083 × 100 = 30.83, which
        // becomes "30%". A done larger than total gives more than 100%.
        return (int)(done / (double)total * MAX_PERCENT) + PERCENT_SIGN;
    }
}

package com.lorlenix.browser.downloadtrace;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.xp.browser.BrowserApplication;
import com.xp.browser.R;
import com.xp.browser.config.SystemPropertyReader;
import com.xp.browser.utils.Logger;
import com.xp.browser.utils.StoragePathProvider;

import java.io.File;
import java.io.FilenameFilter;
import java.text.DateFormat;
import java.util.Date;

/**
 * Static helpers for paths, sizes, storage volumes and list row text. Every volume lookup asks
 * StoragePathProvider again, so nothing here is kept between calls.
 */
public class Util {
    private static final String TAG = "FileManager_Util";
    /**
     * Gates only some verbose logs; several verbose calls below log whatever its value.
     */
    private static final boolean DEBUG = true;
    /**
     * Used in toDisplayPath in place of a null mount point, so the prefix tests always get a
     * non-null string. It has no leading slash, so it never prefixes an absolute path.
     */
    private static final String INVALID = "invalid";
    /**
     * Volume list entries must equal this string exactly. A prefix or another spelling of the same
     * path does not count as OTG.
     */
    private static final String OTG_PATH = "/storage/usbotg";
    /**
     * isNotSecureDirectory compares these by exact string equality with absolute child paths.
     * Matching entries are left out of folder item counts.
     */
    private static String sdcardSecurePath = "/mnt/sdcard/.android_secure";
    private static String sdcard2SecurePath = "/mnt/sdcard2/.android_secure";
    private static StorageManager storageManager;
    /**
     * Relative to the external storage root. isVisibleFile hides any path that starts with the
     * root joined to one of these entries.
     */
    private static String[] IGNORED_DIRS = { "miren_browser/imagecaches" };

    // Used when a file reports no modification time
    private static final long DEFAULT_TIME = 1325347217000L;

    public static class SpaceInfo {
        public long totalSize;
        public long freeSize;

        @Override
        public String toString() {
            return "total size: " + totalSize + "free size: " + freeSize;
        }
    }

    /**
     * Chosen by getSDCardSupportType from ro.gn.sdcard.type. BOTH covers every value other than
     * "internal" and "external".
     */
    public static enum SDCardSupportType {
        BOTH, INTERNAL, EXTERNAL
    }

    /**
     * @param before
     * @param append
     * @return The result string
     */
    public static String joinPath(String before, String append) {
        if (before.endsWith(File.separator)) {
            return before + append;
        }
        return before + File.separator + append;
    }

    /**
     * @param size The file size
     * @return The string we will show in the view
     */
    public static String formatFileSize(long size) {
        String text = "";
        // The int product 1073741824 still fits in an int, so it does not overflow before the
        // comparison widens it to long.
        if (size >= 1024 * 1024 * 1024) {
            text = String.format("%.1f GB", (float) size / (1024 * 1024 * 1024));
        } else {
            if (size >= 1024 * 1024) {
                float n = (float) size / (1024 * 1024);
                if (n > 100) {
                    text = String.format("%.0f MB", (float) size / (1024 * 1024));
                } else {
                    text = String.format("%.1f MB", (float) size / (1024 * 1024));
                }
            } else if (size >= 1024) {
                float n = (float) size / 1024;
                if (n > 100) {
                    text = String.format("%.0f KB", (float) size / 1024);
                } else {
                    text = String.format("%.1f KB", (float) size / 1024);
                }
            } else {
                text = String.format("%d B", size);
            }
        }
        return text;
    }

    /**
     * @return The full mount point path of internal storage
     */
    public static String getInternalSDCardMountPoint() {
        String sRes = null;
        SDCardSupportType type = getSDCardSupportType();
        // check support type
        if (SDCardSupportType.EXTERNAL == type) {
            if (DEBUG) {
                Logger.verbose(TAG, "getInternalSDCardMountPoint: only external sd supported!");
            }
            return sRes;
        }

        StoragePathProvider storageMgr = StoragePathProvider.getInstance(BrowserApplication.getInstance()
                .getApplicationContext());
        String[] volList = storageMgr.getVolumeList();
        if ((volList == null) || (volList.length < 1)) {
            Logger.info(TAG, "getInternalSDCardMountPoint: storage vol list is invalid");
            return sRes;
        }
        if (SDCardSupportType.INTERNAL == type) {
            sRes = volList[0];
        } else {
            if (SDCardSupportType.BOTH == type) {
                int nCount = getMountedStorageCount();
                // A mounted OTG volume is subtracted so it is not counted as a second card.
                int otgMount = isOTGStorageMounted() ? 1 : 0;
                if (isSdSwapEnabled()) {
                    // ro.gn.gn2sdcardswap=yes
                    if ((nCount - otgMount) >= 2) {
                        sRes = volList[1];
                    } else {
                        sRes = volList[0];
                    }
                } else {
                    // ro.gn.gn2sdcardswap=no
                    sRes = volList[0];
                }
            } else {
                sRes = volList[0];
            }
        }

        // Returned in absolute form so callers can compare it with equals against other absolute
        // paths.
        sRes = getAbsolutePath2(sRes);

        Logger.verbose(TAG, "getInternalSDCardMountPoint: sRes = " + sRes);
        return sRes;
    }

    /**
     * @param path
     * @return The file extension of the given file path
     */
    public static String getFileExtension(String path) {
        String sRes = "";
        int nPos = path.lastIndexOf('.');
        if (nPos != -1) {
            sRes = path.substring(nPos + 1, path.length());
        }
        return sRes;
    }

    /**
     * @return The full mount point path of OTG storage
     */
    public static String getOTGStorageMountPoint() {
        String sRes = null;
        StoragePathProvider storageMgr = StoragePathProvider.getInstance(BrowserApplication.getInstance()
                .getApplicationContext());
        String[] volList = storageMgr.getVolumeList();
        if ((volList == null) || (volList.length < 1)) {
            Logger.info(TAG, "getOTGStorageMountPoint: storage vol list is invalid or not support OTG");
            return sRes;
        }
        for (int nIndex = 0; nIndex < volList.length; nIndex++) {
            String sVol = volList[nIndex];

            if ((sVol != null) && sVol.equals(OTG_PATH)) {
                sRes = sVol;
                break;
            }
        }
        if (sRes != null) {
            sRes = getAbsolutePath2(sRes);
        }
        Logger.verbose("dev", "getOTGStorageMountPoint: sRes = " + sRes);
        return sRes;
    }

    /**
     * @return The storage root path of the file system("/" or "/system")
     */
    public static String getStorageRootPath() {
        String sRootPath = "/" + Environment.getExternalStorageDirectory().getPath().split("/")[1];
        return sRootPath;
    }

    /**
     * @param path
     * @return The file name without file extension of the given file path
     */
    public static String stripExtension(String path) {
        String sRes = path;
        int nPos = path.lastIndexOf('.');
        if (nPos != -1) {
            sRes = path.substring(0, nPos);
        }
        return sRes;
    }

    /**
     * @return The root path of the external storage
     */
    public static String getExternalStoragePath() {
        String sRes = null;
        // android.os.Environment
        sRes = Environment.getExternalStorageDirectory().getPath();
        return sRes;
    }

    /**
     * @param path
     * @return The parent path of the given path
     */
    public static String getParentPath(String path) {
        String sRes = "";
        int nPos = path.lastIndexOf('/');
        if (nPos != -1) {
            sRes = path.substring(0, nPos);
        }
        return sRes;
    }

    /**
     * @return true if internal storage is mounted normally, otherwise return false
     */
    public static boolean isInternalSDCardMounted() {
        boolean bRes = false;
        String sMountPoint = null;
        String sState = null;

        // check support type
        if (SDCardSupportType.EXTERNAL == getSDCardSupportType()) {
            if (DEBUG) {
                Logger.verbose(TAG, "isInternalSDCardMounted: only external sd supported!");
            }
            return bRes;
        }
        sMountPoint = getInternalSDCardMountPoint();
        // get mount point
        if (null == sMountPoint) {
            Logger.info(TAG, "isInternalSDCardMounted: get mount point error!");
            return bRes;
        }
        // get state
        StoragePathProvider storageMgr = StoragePathProvider.getInstance(BrowserApplication.getInstance()
                .getApplicationContext());
        sState = storageMgr.getVolumeState(sMountPoint);
        // judge
        if (null == sState) {
            Logger.info(TAG, "isInternalSDCardMounted : get volume state error, sMountPoint = "
                    + sMountPoint);
            return bRes;
        } else {
            if (DEBUG) {
                Logger.verbose(TAG, "isInternalSDCardMounted: sMountPoint = " + sMountPoint
                        + ", state = " + sState);
            }
        }
        if (Environment.MEDIA_MOUNTED.equals(sState)) {
            bRes = true;
        }
        return bRes;

    }

    /**
     * @return If the directory is not secure directory
     */
    public static boolean isNotSecureDirectory(String absolutePath) {

        if (absolutePath.equals(sdcardSecurePath)
                || absolutePath.equals(sdcard2SecurePath)) {
            return false;
        }
        return true;
    }

    /**
     * if mountPoint of storage is mounted normally, return true,else reture false
     * @param sMountPoint
     * @return true if mountPoint is mounted normally
     * @return false if mountPoint is not mounted
     */
    public static boolean isMountPointMounted(String sMountPoint) {
        boolean bRes = false;
        if (sMountPoint == null) {
            Logger.info(TAG, "invalid mountPoint: null");
            return bRes;
        }
        StoragePathProvider storageMgr = StoragePathProvider.getInstance(BrowserApplication.getInstance()
                .getApplicationContext());
        String sState = storageMgr.getVolumeState(sMountPoint);
        // judge
        if (null == sState) {
            Logger.info(TAG, "get volume state error, mountPoint = " + sMountPoint);
            return bRes;
        } else {
            Logger.verbose(TAG, "mountPoint = " + sMountPoint + ", state = " + sState);
        }
        if (Environment.MEDIA_MOUNTED.equals(sState)) {
            bRes = true;
        }
        return bRes;

    }

    /**
     * @return true if external storage is mounted normally, otherwise return false
     */
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * @return true if the sd card swap system property is "yes"
     */
    public static boolean isSdSwapEnabled() {
        String sSDSwapEnabled = SystemPropertyReader.get("ro.gn.gn2sdcardswap", "yes");
        Logger.verbose(TAG, "sSDSwapEnabled = " + sSDSwapEnabled);
        return (sSDSwapEnabled.equals("yes"));
    }

    /**
     * @param path
     * @return The last part of the given file path includes the file extension
     */
    public static String getFileName(String path) {
        String sRes = "";
        int nPos = path.lastIndexOf('/');
        if (nPos != -1) {
            sRes = path.substring(nPos + 1);
        }
        return sRes;
    }

    /**
     * @return true if OTG storage is mounted normally, otherwise return false
     */
    public static boolean isOTGStorageMounted() {
        boolean bRes = false;
        String sMountPoint = null;
        String sState = null;

        sMountPoint = getOTGStorageMountPoint();
        // get mount point
        if (null == sMountPoint) {
            Logger.info(TAG, "isOTGStorageMounted: get mount point error!");
            return bRes;
        }
        // get state
        StoragePathProvider storageMgr = StoragePathProvider.getInstance(BrowserApplication.getInstance()
                .getApplicationContext());
        sState = storageMgr.getVolumeState(sMountPoint);
        // judge
        if (null == sState) {
            Logger.info(TAG, "isOTGStorageMounted : get volume state error, sMountPoint = "
                    + sMountPoint);
            return bRes;
        } else {
            if (DEBUG) {
                Logger.verbose(TAG, "isOTGStorageMounted: sMountPoint = " + sMountPoint
                        + ", state = " + sState);
            }
        }
        if (Environment.MEDIA_MOUNTED.equals(sState)) {
            bRes = true;
        }
        return bRes;
    }

    /**
     * @return true if the file at the given path should be shown to the user, otherwise return false
     */
    public static boolean isVisiblePath(String path) {
        File file = new File(path);

        return isVisibleFile(file);
    }

    /**
     * @return The count of the mounted storage
     */
    public static int getMountedStorageCount() {
        int nCount = 0;
        StoragePathProvider storageMgr = StoragePathProvider.getInstance(BrowserApplication.getInstance()
                .getApplicationContext());
        String[] volList = storageMgr.getVolumeList();
        if (volList == null) {
            Logger.info(TAG, "getMountedStorgeCount: storage vol list is invalid null");
            return nCount;
        }
        for (int nIndex = 0; nIndex < volList.length; nIndex++) {
            String sVol = volList[nIndex];
            String sState = StoragePathProvider.getInstance(BrowserApplication.getInstance()
                    .getApplicationContext()).getVolumeState(sVol);
            Logger.verbose(TAG, "getMountedStorgeCount: sVol = " + sVol + ", state = " + sState);
            if ((sState != null) && Environment.MEDIA_MOUNTED.equals(sState)) {
                nCount++;
            }
        }
        return nCount;
    }

    /**
     * @return The storage support type of current system
     */
    public static SDCardSupportType getSDCardSupportType() {
        SDCardSupportType type = SDCardSupportType.BOTH;
        String sSDCardSupportType = SystemPropertyReader.get("ro.gn.sdcard.type", "internal");
        if (sSDCardSupportType.equals("internal")) {
            type = SDCardSupportType.INTERNAL;
        } else if (sSDCardSupportType.equals("external")) {
            type = SDCardSupportType.EXTERNAL;
        } else {
            //Default type is both
            type = SDCardSupportType.BOTH;
        }
        Logger.verbose(TAG, "sd support type = " + type);
        return type;
    }

    /**
     * @return true if external SD card is mounted normally, otherwise return false
     */
    public static boolean isExternalSDCardMounted() {
        boolean bRes = false;
        String sMountPoint = null;
        String sState = null;

        // check support type
        if (SDCardSupportType.INTERNAL == getSDCardSupportType()) {
            if (DEBUG) {
                Logger.verbose(TAG, "isExternalSDCardMounted: only internal sd supported!");
            }
            return bRes;
        }

        sMountPoint = getExternalSDCardMountPoint();
        // get mount point
        if (null == sMountPoint) {
            Logger.info(TAG, "isExternalSDCardMounted: get mount point error!");
            return bRes;
        }

        // get state
        StoragePathProvider storageMgr = StoragePathProvider.getInstance(BrowserApplication.getInstance()
                .getApplicationContext());
        sState = storageMgr.getVolumeState(sMountPoint);
        // judge
        if (null == sState) {
            Logger.info(TAG, "isExternalSDCardMounted : get volume state error, sMountPoint = "
                    + sMountPoint);
            return bRes;
        } else {
            if (DEBUG) {
                Logger.verbose(TAG, "isExternalSDCardMounted: sMountPoint = " + sMountPoint
                        + ", state = " + sState);
            }
        }
        if (Environment.MEDIA_MOUNTED.equals(sState)) {
            bRes = true;
        }

        return bRes;
    }

    /**
     * @param path
     * @return The file information of the given file path
     */
    public static FileInfo getFileInfo(String path) {

        File lFile = new File(path);
        if (!lFile.exists())
            return null;

        FileInfo lFileInfo = new FileInfo();
        lFileInfo.canRead = lFile.canRead();
        lFileInfo.canWrite = lFile.canWrite();
        lFileInfo.fileName = getFileName(path);
        lFileInfo.modifiedDate = lFile.lastModified();
        lFileInfo.isDir = lFile.isDirectory();
        lFileInfo.filePath = path;
        lFileInfo.fileSize = lFile.length();
        // A 0 from lastModified is replaced so the row always has a date to format.
        if (0 == lFileInfo.modifiedDate) {
            lFileInfo.modifiedDate = DEFAULT_TIME;
        }

        return lFileInfo;
    }

    /**
     * @return The path without its file extension, or null if the name starts with the only dot
     */
    public static String removeExtension(String filePath) {
        String pathWithoutExtension = null;
        int dotIndex = filePath.lastIndexOf('.');
        if (dotIndex > 0) {
            pathWithoutExtension = filePath.substring(0, dotIndex);
        } else if (-1 == dotIndex) {
            pathWithoutExtension = filePath;
        }
        return pathWithoutExtension;
    }

    /**
     * @return The absolute path
     */
    public static final String getAbsolutePath2(String path) {
        String sRes = null;

        if (path == null) {
            Logger.info(TAG, "getAbsolutePath: invalid param");
            return sRes;
        }
        sRes = new File(path).getAbsolutePath();
        Logger.verbose(TAG, "getAbsolutePath: path = " + path + ", sRes = " + sRes);
        return sRes;
    }

    /**
     * @return true if OTG is supported for current system
     */
    public static boolean isOTGSupported() {
        boolean isSupport = false;
        StoragePathProvider storageMgr = StoragePathProvider.getInstance(BrowserApplication.getInstance()
                .getApplicationContext());
        String[] volList = storageMgr.getVolumeList();
        if ((volList == null) || (volList.length < 2)) {
            Logger.info(TAG, "storage vol list is invalid: ");
            return isSupport;
        }
        for (int nIndex = 0; nIndex < volList.length; nIndex++) {
            String sVol = volList[nIndex];

            if ((sVol != null) && sVol.equals(OTG_PATH)) {
                isSupport = true;
                break;
            }
        }

        Logger.verbose(TAG, "isOTGSupport = " + isSupport);
        return isSupport;
    }

    /**
     * @return The first mounted storage root path
     */
    public static String getFirstMountedStoragePath() {
        String sRes = null;
        StoragePathProvider storageMgr = StoragePathProvider.getInstance(BrowserApplication.getInstance()
                .getApplicationContext());
        String[] volList = storageMgr.getVolumeList();
        if ((volList == null) || (volList.length < 1)) {
            Logger.info(TAG, "getFirstMountedStoragePoint: storage vol list is invalid");
            return sRes;
        }
        for (int nIndex = 0; nIndex < volList.length; nIndex++) {
            String sVol = volList[nIndex];
            String sState = StoragePathProvider.getInstance(BrowserApplication.getInstance()
                    .getApplicationContext()).getVolumeState(sVol);
            Logger.verbose(TAG, "getFirstMountedStoragePoint: sVol = " + sVol + ", state = "
                    + sState);
            if ((sState != null) && Environment.MEDIA_MOUNTED.equals(sState)) {
                sRes = sVol;
                sRes = getAbsolutePath2(sRes);
                break;
            }
        }
        return sRes;
    }

    /**
     * @return The file extension of the given file path
     */
    public static String getFileExtensionLowerCase(String path)
    {
        String sRes = null;
        int nPos = path.lastIndexOf('.');
        if ((nPos >= 0) && (nPos < (path.length() - 1)))
        {
            sRes = path.substring(nPos + 1).toLowerCase();
        }
        return sRes;
    }

    /**
     * @param path
     * @return true if the path is mount point otherwise false
     */
    public static boolean isMountPointPath(String path) {
        boolean bRes = false;
        if ((path == null) || ("".equals(path))) {
            Logger.info(TAG, "isMountPoint: invalid param!");
            return bRes;
        }
        // get volume paths
        String[] sPaths = StoragePathProvider.getInstance(BrowserApplication.getInstance()
                .getApplicationContext()).getVolumePaths();
        if (sPaths == null) {
            Logger.info(TAG, "isMountPoint: get volume paths error!");
            return bRes;
        }
        for (int i = 0; i < sPaths.length; i++) {
            String sAbPath = getAbsolutePath2(sPaths[i]);
            if (path.equals(sPaths[i]) || ((sAbPath != null) && path.equals(sAbPath))) {
                bRes = true;
                break;
            }
        }

        return bRes;
    }

    /**
     * @param lFolder
     * @return The folder information of the given folder file
     */
    public static FileInfo getFolderInfo(File lFolder, FilenameFilter mFilenameFilter,
            boolean mShowHidden)
    {

        FileInfo lFileInfo = new FileInfo();
        String path = lFolder.getPath();
        File lFile = new File(path);
        lFileInfo.canRead = lFile.canRead();
        lFileInfo.canWrite = lFile.canWrite();
        lFileInfo.fileName = lFolder.getName();
        lFileInfo.modifiedDate = lFile.lastModified();
        lFileInfo.isDir = lFile.isDirectory();
        lFileInfo.filePath = path;
        if (lFileInfo.isDir) {
            int nCount = 0;
            File[] files = lFile.listFiles();

            // null means we cannot access this folder
            if (files == null) {
                return null;
            }
            // Each child costs its own isHidden and path queries, so large folders take longer.
            for (File childFile : files) {
                if ((!childFile.isHidden() || mShowHidden)
                        && isNotSecureDirectory(childFile.getAbsolutePath())) {
                    nCount++;
                }
            }
            lFileInfo.count = nCount;
        } else {
            lFileInfo.fileSize = lFile.length();
        }
        if (0 == lFileInfo.modifiedDate) {
            lFileInfo.modifiedDate = DEFAULT_TIME;
        }
        return lFileInfo;
    }

    /**
     * @param path a storage path that is neither the internal, the external nor the OTG mount point
     * @return true if storage is mounted normally, otherwise return false
     */
    public static boolean isOtherStorageMounted(String path) {
        boolean bRes = false;
        String sMountPoint = null;
        String sState = null;
        String internalPath = getInternalSDCardMountPoint();
        String externalPath = getExternalSDCardMountPoint();
        String otgPath = getOTGStorageMountPoint();
        if ((internalPath != null && path.equals(internalPath))
                || (externalPath != null && path.equals(externalPath))
                || (otgPath != null && path.equals(otgPath))) {
            return bRes;
        }
        sMountPoint = path;
        // get state
        StoragePathProvider storageMgr = StoragePathProvider.getInstance(BrowserApplication.getInstance()
                .getApplicationContext());
        sState = storageMgr.getVolumeState(sMountPoint);
        // judge
        if (null == sState) {
            Logger.info(TAG, "isInternalSDCardMounted : get volume state error, sMountPoint = "
                    + sMountPoint);
            return bRes;
        } else {
            if (DEBUG) {
                Logger.verbose(TAG, "isInternalSDCardMounted: sMountPoint = " + sMountPoint
                        + ", state = " + sState);
            }
        }
        if (Environment.MEDIA_MOUNTED.equals(sState)) {
            bRes = true;
        }
        return bRes;

    }

    /**
     * Check if a file should be shown to user.
     * 
     * @param file The file to check
     * @return false for hidden files and ignored directories, otherwise true
     */
    public static boolean isVisibleFile(File file) {
        if (file.getName().startsWith(".")) {
            return false;
        }

        String root = getExternalStoragePath();
        for (String dir : IGNORED_DIRS) {
            if (file.getPath().startsWith(joinPath(root, dir))) {
                return false;
            }
        }
        return true;
    }

    /**
     * @param rootView the view that contains the TextView indicated by the id
     * @param idTextView
     * @param text
     * @return true if text has been setted correctly, otherwise return false
     */
    public static boolean setTextViewText(View rootView, int idTextView, String text) {
        TextView textView = rootView.findViewById(idTextView);
        if (textView == null)
            return false;
        textView.setText(text);
        return true;
    }

    /**
     * @param rootView the view that contains the TextView indicated by the id
     * @param idTextView
     * @param resId
     * @return true if resId has been setted correctly, otherwise return false
     */
    public static boolean setTextViewResId(View rootView, int idTextView, int resId) {
        TextView textView = rootView.findViewById(idTextView);
        if (textView == null)
            return false;
        textView.setText(resId);
        return true;
    }

    /**
     * @param context
     * @param time
     * @return The string we will show in the view
     */
    public static String formatDateTime(Context context, long time) {
        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
        DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);

        Date date = new Date(time);
        return dateFormat.format(date) + " " + timeFormat.format(date);
    }

    /**
     * @param num
     * @return The digit number with grouping
     */
    public static String formatNumber(long num) {
        return String.format("%,d", num);
    }

    /**
     * @return The full mount point path of external SD card
     */
    public static String getExternalSDCardMountPoint() {
        String sRes = null;
        SDCardSupportType type = getSDCardSupportType();
        // check support type
        if (SDCardSupportType.INTERNAL == type) {
            if (DEBUG) {
                Logger.verbose(TAG, "getExternalSDCardMountPoint: only internal sd supported!");
            }
            return sRes;
        }

        StoragePathProvider storageMgr = StoragePathProvider.getInstance(BrowserApplication.getInstance()
                .getApplicationContext());
        String[] volList = storageMgr.getVolumeList();
        if ((volList == null) || (volList.length < 1)) {
            Logger.info(TAG,
                    "getExternalSDCardMountPoint: storage vol list is invalid or not support external");
            return sRes;
        }
        if (SDCardSupportType.EXTERNAL == type) {
            sRes = volList[0];
        } else {

            if (SDCardSupportType.BOTH == type) {
                int nCount = getMountedStorageCount();
                int otgMount = isOTGStorageMounted() ? 1 : 0;
                if (isSdSwapEnabled()) {
                    // ro.gn.gn2sdcardswap=yes
                    if ((nCount - otgMount) >= 2) {
                        sRes = volList[0];
                    } else {
                        sRes = (volList.length > 1) ? volList[1] : null;
                    }
                } else {
                    // ro.gn.gn2sdcardswap=no
                    sRes = (volList.length > 1) ? volList[1] : null;
                }
            } else {
                sRes = volList[0];
            }
        }

        sRes = getAbsolutePath2(sRes);
        Logger.verbose(TAG, "getExternalSDCardMountPoint: sRes = " + sRes);
        return sRes;
    }

    /**
     * @return The path as it is shown to the user
     */
    public static String toDisplayPath(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String internalPath = getInternalSDCardMountPoint();
        if (internalPath == null) {
            internalPath = INVALID;
        }
        String externalPath = getExternalSDCardMountPoint();
        if (externalPath == null) {
            externalPath = INVALID;
        }

        if (path.startsWith(internalPath)) {
            path = context.getString(R.string.storage_root) + "/"
                    + context.getString(R.string.storage_internall)
                    + path.substring(internalPath.length());
        } else if (path.startsWith(externalPath)) {
            path = context.getString(R.string.storage_root) + "/"
                    + context.getString(R.string.storage_external)
                    + path.substring(externalPath.length());
        }
        return path;
    }

}

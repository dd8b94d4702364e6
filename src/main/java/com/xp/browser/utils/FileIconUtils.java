package com.xp.browser.utils;

/**
 * The icon a downloaded file is listed with: a picture for images, a document otherwise.
 */
public class FileIconUtils {

    public static int getIconRes(String path) {
        return IntentUtils.isImageFile(path) ? android.R.drawable.ic_menu_gallery : android.R.drawable.ic_menu_save;
    }

    public static int getFileIcon(String path) {
        return getIconRes(path);
    }
}

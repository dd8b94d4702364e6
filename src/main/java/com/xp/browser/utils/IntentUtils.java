/*
 * Builds ACTION_VIEW intents for a file path and sorts paths into image files and hidden files.
 * The open-file intent takes its MIME type from the path's extension, while images, APKs and
 * folders get fixed types. Every intent method goes through viewIntent, and the extension checks
 * go through getExtension.
 */
package com.xp.browser.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * Intents that open a downloaded file with the app the system picks for its type.
 */
public class IntentUtils {

    private static final String[] IMAGE_EXTENSIONS = {"jpg", "jpeg", "png", "gif", "bmp", "webp"};

    private static String getExtension(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // Only a dot after the last slash counts, so "/a.b/c" gives "" while "/x/Photo.JPG" gives
        // "jpg"; a name with no dot also gives "".
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        return dot > slash ? path.substring(dot + 1).toLowerCase(Locale.US) : "";
    }

    private static Intent viewIntent(String path, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the intent start from a non-activity context, and the grant flag passes
        // read access on the data URI to the chosen app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(Uri.fromFile(new File(path)), mimeType);
        return intent;
    }

    public static boolean isImageFile(String path) {
        String extension = getExtension(path);
        // The match is exact against the lowercased extension, so "JPG" and "jpg" both count.
        for (String image : IMAGE_EXTENSIONS) {
            if (image.equals(extension)) {
                return true;
            }
        }
        return false;
    }

    /** A file or folder whose name starts with a dot. */
    public static boolean isHiddenFile(String path) {
        return !TextUtils.isEmpty(path) && new File(path).getName().startsWith(".");
    }

    public static Intent openFile(String path) {
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtension(path));
        return viewIntent(path, mimeType == null ? "*/*" : mimeType);
    }

    public static Intent getImageIntent(String path) {
        return viewIntent(path, "image/*");
    }

    public static Intent getApkIntent(String path) {
        return viewIntent(path, "application/vnd.android.package-archive");
    }

    /** Opens a folder in a file manager. */
    public static Intent getFileUriIntent(String directory) {
        return viewIntent(directory, "resource/folder");
    }
}

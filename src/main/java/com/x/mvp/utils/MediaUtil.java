/*
 * Resolves a Uri to a filesystem path. A file Uri gives its path directly, and any other Uri is
 * queried for the MediaStore DATA column.
 */
package com.x.mvp.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class MediaUtil {

    /** The file path of a content or file uri, or null. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // The try-with-resources closes the cursor. A null cursor, no rows or any query failure
        // fall through to null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}

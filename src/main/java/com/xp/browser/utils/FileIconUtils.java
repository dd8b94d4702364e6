/*
 * Picks a download-type drawable from a path's lower-cased extension. It tests apk, image (via
 * IntentUtils), video, audio and document in that order, and falls back to the generic icon, which
 * a null path also gets.
 */
package com.xp.browser.utils;

import com.xp.browser.R;

/**
 * The icon of a downloaded file, chosen by its extension.
 */
public class FileIconUtils {

    public static int getFileIcon(String path) {
        String name = path == null ? "" : path.toLowerCase();
        if (name.endsWith(".apk")) {
            return R.drawable.download_type_apk;
        }
        if (IntentUtils.isImageFile(name)) {
            return R.drawable.download_type_image;
        }
        // matches must fit the whole name, so "clip.mp4" hits but "clip.mp4.tmp" falls through.
        if (name.matches(".*\\.(mp4|3gp|mkv|avi|mov|flv|webm|m3u8|rmvb|wmv)")) {
            return R.drawable.download_type_video;
        }
        if (name.matches(".*\\.(mp3|wav|aac|flac|ogg|m4a|amr|wma)")) {
            return R.drawable.download_type_audio;
        }
        if (name.matches(".*\\.(txt|pdf|doc|docx|xls|xlsx|ppt|pptx|epub|html|htm|mht)")) {
            return R.drawable.download_type_document;
        }
        return R.drawable.download_type_other;
    }

    public static int getIconRes(String path) {
        return getFileIcon(path);
    }
}

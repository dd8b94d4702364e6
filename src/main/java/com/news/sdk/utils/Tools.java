/*
 * Groups small helpers: an external storage check, a buffered file copy, resource and color
 * lookups, and toast helpers. The toast helpers keep Toast objects in static fields, so repeated
 * calls reuse one toast and change its text instead of stacking new toasts. showLongToast and both
 * showShortToast overloads share sToastShort, while showToast keeps its own toast along with the
 * last message and time.
 */
package com.news.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.news.sdk.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class Tools {
    private static long oneTime;
    private static long twoTime;
    private static String oldMsg;
    public static final int INVALID_COLOR = -1;
    private static Toast toast = null;
    private static Toast sToastShort;

    public static boolean isExistSDCard() {
        if (Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            // True only when external storage is mounted read-write; read-only or removed storage
            // gives false.
            return true;
        } else
            return false;
    }

    public static void copyFile(String oldPath, String newPath) {
        int bytesum = 0;
        int byteread = 0;

        try {
            File oldfile = new File(oldPath);
            // A missing source does nothing and creates no destination file; any I/O error is
            // printed and not rethrown.
            if (oldfile.exists()) {
                InputStream inStream = new FileInputStream(oldPath);
                FileOutputStream fs = null;
                try {
                    fs = new FileOutputStream(newPath);
                    byte[] buffer = new byte[1444];
                    // Copies in chunks; read returns -1 at end of file, and byteread says how many
                    // bytes of the buffer are valid.
                    while ((byteread = inStream.read(buffer)) != -1) {
                        bytesum += byteread;
                        System.out.println(bytesum);
                        fs.write(buffer, 0, byteread);
                    }
                } finally {
                    // The nested finally closes the output even when closing the input throws.
                    try {
                        inStream.close();
                    } finally {
                        if (fs != null) {
                            fs.close();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取本地内容
     *
     * @param key
     * @return
     */
    public static String getResourceString(int key) {
        Resources res = BaseApplication.getInstance().getResources();
        return res.getString(key);
    }

    /**
     * @param colorString 如果解析失败，返回{@link #INVALID_COLOR }; 否则返回相应的颜色值
     * @return {@link #INVALID_COLOR } or parsed color
     */
    public static int parseColor(String colorString) {
        int color = INVALID_COLOR;
        // Null or empty input returns INVALID_COLOR without calling Color.parseColor.
        if (TextUtils.isEmpty(colorString)) {
            return color;
        }
        try {
            // Color.parseColor throws IllegalArgumentException on an unknown format, which the
            // empty catch absorbs.
            color = Color.parseColor(colorString);
        } catch (Exception e) {
        }
        return color;
    }

    public static void showLongToast(Context context, String text) {
        if (sToastShort == null) {
            sToastShort = Toast.makeText(context, text, Toast.LENGTH_LONG);
        } else {
            sToastShort.setText(text);
        }
        sToastShort.show();
    }

    public static void showShortToast(Context context, String text) {
        if (sToastShort == null) {
            sToastShort = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            sToastShort.setText(text);

        }
        sToastShort.show();
    }

    public static void showToast(Context ct, String msg) {
        if (toast == null) {
            toast = Toast.makeText(ct, msg, Toast.LENGTH_LONG);
            toast.show();
            oneTime = System.currentTimeMillis();
        } else {
            twoTime = System.currentTimeMillis();
            // The same text only shows the existing toast again; new text replaces the toast's
            // text and is remembered in oldMsg.
            if (msg.equals(oldMsg)) {
                if (twoTime - oneTime > 1) {
                    toast.show();
                }
            } else {
                oldMsg = msg;
                toast.setText(msg);
                toast.show();
            }
        }
        oneTime = twoTime;
    }

    public static void showShortToast(Context context, int text) {
        if (sToastShort == null) {
            sToastShort = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            sToastShort.setText(text);

        }
        // Casts the context to Activity, so any other Context throws ClassCastException; the toast
        // is placed a quarter of the screen height below the centre.
        int height = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();

        sToastShort.setGravity(Gravity.CENTER, 0, height / 4);
        sToastShort.show();
    }
}

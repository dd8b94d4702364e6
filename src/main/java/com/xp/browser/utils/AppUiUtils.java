/*
 * Static toast, resource and file helpers for the browser UI. Three toast methods share one Toast
 * field. They reuse it and swap its text, so a new message replaces the one on screen instead of
 * queuing behind it. showDedupToast uses a separate long toast and keeps its own text and time
 * state. The resource getters read through the application instance, parseColor turns bad input
 * into INVALID_COLOR, and copyFile copies bytes from one path to another.
 */
package com.xp.browser.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.xp.browser.BrowserApplication;
import com.xp.browser.R;
import com.xp.browser.controller.BrowserController;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class AppUiUtils {
    /**
     * Returned by parseColor for empty or unparsable strings. -1 is also the int value of opaque
     * white, so parseColor("#FFFFFF") gives the same result.
     */
    public static final int INVALID_COLOR = -1;
    private static String lastToastMessage;

    private static Toast longToast;

    private static long lastToastTime;
    private static long currentToastTime;

    /**
     * Shared by showCenteredToast, showToast and showLongToast. Later calls only change the text,
     * so the duration is set by whichever of them creates the toast first.
     */
    private static Toast toast ;

    public static void showCenteredToast(Context context,int id) {

        if(toast == null){
            toast = Toast.makeText(context, id, Toast.LENGTH_SHORT);
        }else{

                toast.setText(id);

        }
        // Needs the controller's activity to be set. Gravity CENTER with a y offset of height/4
        // puts the toast below the center: on a display 1920 pixels high it sits 480 pixels down.
        int height = BrowserController.getInstance().getActivity().getWindowManager().getDefaultDisplay().getHeight();
        toast.setGravity(Gravity.CENTER, 0, height / 4);

        toast.show();
    }
    public static void showToast(Context context,String text) {

        if(toast == null){
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        }else{

                toast.setText(text);

        }

        toast.show();
    }
    /**
     * Re-shows the same text only when more than 1 ms has passed since lastToastTime. A new text
     * is stored and replaces the one shown. The first call does not record its text, so the next
     * call always takes the new-text branch.
     */
    public static void showDedupToast(Context context, String text){
        if(longToast == null){
            longToast = Toast.makeText(context, text, Toast.LENGTH_LONG);
            longToast.show();
            lastToastTime = System.currentTimeMillis();
        }else{
            currentToastTime = System.currentTimeMillis();

            if(text.equals(lastToastMessage)){
                if(currentToastTime - lastToastTime > 1){
                    longToast.show();
                }
            }else{
                lastToastMessage = text;
                longToast.setText(text);
                longToast.show();
            }
        }

        lastToastTime = currentToastTime;
    }

    public static void showLongToast(Context context,String text){
        if(toast == null){
            toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        }else{

            toast.setText(text);

        }

        toast.show();
    }

    /**
     * Only MEDIA_MOUNTED counts as mounted, so a read-only mount returns false.
     */
    public static boolean isSdCardMounted(){
        String state = Environment.getExternalStorageState();
        if(state.equals(Environment.MEDIA_MOUNTED))
            return true;
        return false;
    }
    /**
     * 取得string
     *
     * @param resId
     * @return
     */
    public static String getAppText(int resId) {
        // Gives the same result as getAppString. Both read the application's resources, so the
        // application instance must already exist.
        return BrowserApplication.getInstance().getResources().getString(resId);
    }
    /**
     * 取得string
     *
     * @param resId
     * @return
     */
    public static String getAppString(int resId) {
        return BrowserApplication.getInstance().getResources().getString(resId);
    }

    /**
     * 取得drawable
     *
     * @param resId
     * @return
     */
    public static Drawable getAppDrawable(int resId) {
        return BrowserApplication.getInstance().getResources().getDrawable(resId);
    }

    public static int getAppColor(int resId) {
        return BrowserApplication.getInstance().getResources().getColor(resId);
    }

    public static int getDimensionPixels(int resId) {
        // The float dimension is truncated, so 10.7 px becomes 10.
        return (int) BrowserApplication.getInstance().getResources().getDimension(resId);
    }

    public static int parseColor(String colorString) {
        if (TextUtils.isEmpty(colorString)) {
            return INVALID_COLOR;
        }
        int color = INVALID_COLOR;
        try {
            // Any parse failure, such as "#12", is caught here and leaves the result as
            // INVALID_COLOR.
            color = Color.parseColor(colorString);
        } catch (Exception e) {
        }
        return color;
    }


    public static Drawable createDefaultDrawable(Context context) {
        int color = context.getResources().getColor(R.color.default_drawable_color);
        return new ColorDrawable(color);
    }
    /**
     * Copies only when oldPath exists; a missing source does nothing. Any exception is printed and
     * not rethrown, so callers cannot tell that a copy failed.
     */
    public static void copyFile(String oldPath, String newPath) {
        try {
            int bytesum = 0;
            int byteread = 0;
            File oldfile = new File(oldPath);
            if (oldfile.exists()) { //文件存在时
                FileInputStream inStream = new FileInputStream(oldPath); //读入原文件
                FileOutputStream fs = null;
                try {
                    fs = new FileOutputStream(newPath);
                    // Copies in 1444-byte chunks and prints the running byte total after each
                    // read.
                    byte[] buffer = new byte[1444];
                    while ( (byteread = inStream.read(buffer)) != -1) {
                        bytesum += byteread; //字节数 文件大小
                        System.out.println(bytesum);
                        fs.write(buffer, 0, byteread);
                    }
                } finally {
                    // The input closes first, and the nested finally still closes the output if
                    // that close throws.
                    try {
                        inStream.close();
                    } finally {
                        if (fs != null) {
                            fs.close();
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();

        }

    }
}

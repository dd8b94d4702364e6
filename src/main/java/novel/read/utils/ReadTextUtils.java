package novel.read.utils;

import android.content.Context;

import com.x.mvp.BaseApp;

/**
 * Text helpers for the reader.
 */
public class ReadTextUtils {

    public static String getString(int resId) {
        return BaseApp.getApplication().getString(resId);
    }

    /**
     * Tidies a chapter body for paging: unifies line ends and drops blank lines. Null stays null.
     */
    public static String convertText(String content, Context context) {
        if (content == null) {
            return null;
        }
        return content.replace("\r\n", "\n").replace('\r', '\n').replaceAll("\n[\\s\u3000]*\n", "\n").trim();
    }
}

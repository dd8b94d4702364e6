/*
 * Defines reading theme ids with background and text color tables, and helpers to set a view's
 * theme background, build a small theme bitmap, and list the themes for a picker. Ids 0 to 6 are
 * built in, and the static block fills both tables once. The getters unbox a map value, so an id
 * missing from a table throws a NullPointerException.
 */
package novel.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import com.x.mvp.BaseApp;
import com.x.mvp.R;
import com.x.mvp.utils.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import novel.entity.ReadStats;

public class ReadTheme {
    /**
     * Ids above this value take the custom branch in createThemeBitmap and buildThemeItems.
     */
    public static final int CUSTOM_THEME_BASE = 1000;
    public static final int THEME_WHITE = 0;
    public static final int THEME_YELLOW = 1;
    public static final int THEME_GREEN = 2;
    public static final int THEME_LEATHER = 3;
    public static final int THEME_GRAY = 4;
    public static final int THEME_BLUE = 5;
    public static final int THEME_NIGHT = 6;
    /**
     * 阅读背景主题
     */
    public static final HashMap<Integer, Integer> THEME_BACKGROUND_COLORS = new HashMap<>();
    /**
     * Every theme shares one dark-gray text color except night, which uses a lighter gray on its
     * near-black background.
     */
    public static final HashMap<Integer, Integer> THEME_TEXT_COLORS = new HashMap<>();

    static {
        THEME_BACKGROUND_COLORS.put(THEME_WHITE, Color.parseColor("#ffffff"));
        THEME_BACKGROUND_COLORS.put(THEME_YELLOW, Color.parseColor("#D2C4A8"));
        THEME_BACKGROUND_COLORS.put(THEME_GREEN, Color.parseColor("#D4E7D2"));
        THEME_BACKGROUND_COLORS.put(THEME_LEATHER, Color.parseColor("#E0C2CA"));
        THEME_BACKGROUND_COLORS.put(THEME_GRAY, Color.parseColor("#C4CEE0"));
        THEME_BACKGROUND_COLORS.put(THEME_BLUE, Color.parseColor("#C4CEE0"));
        THEME_BACKGROUND_COLORS.put(THEME_NIGHT, Color.parseColor("#040404"));
        THEME_TEXT_COLORS.put(THEME_WHITE, Color.parseColor("#4a4c4b"));
        THEME_TEXT_COLORS.put(THEME_YELLOW, Color.parseColor("#4a4c4b"));
        THEME_TEXT_COLORS.put(THEME_GREEN, Color.parseColor("#4a4c4b"));
        THEME_TEXT_COLORS.put(THEME_LEATHER, Color.parseColor("#4a4c4b"));
        THEME_TEXT_COLORS.put(THEME_GRAY, Color.parseColor("#4a4c4b"));
        THEME_TEXT_COLORS.put(THEME_BLUE, Color.parseColor("#4a4c4b"));
        THEME_TEXT_COLORS.put(THEME_NIGHT, Color.parseColor("#787878"));
    }

    /**
     * THEME_BLUE takes THEME_GRAY's background, as they share one color. An unknown id leaves the
     * view's background unchanged.
     */
    public static void setThemeBackground(int t, View view) {
        switch (t) {
            case THEME_WHITE:
                view.setBackgroundResource(R.drawable.theme_white_bg);
                break;
            case THEME_YELLOW:
                view.setBackgroundResource(R.drawable.theme_yellow_bg);
                break;
            case THEME_GREEN:
                view.setBackgroundResource(R.drawable.theme_green_bg);
                break;
            case THEME_LEATHER:
                view.setBackgroundResource(R.drawable.theme_leather_bg);
                break;
            case THEME_NIGHT:
                view.setBackgroundResource(R.drawable.theme_night_bg);
                break;
            case THEME_GRAY:
            case THEME_BLUE:
                view.setBackgroundResource(R.drawable.theme_gray_bg);
                break;
        }
    }

    public static int getBackgroundColor(int t) {
        // Unboxing a missing entry throws, so only ids present in the table may be passed, as with
        // getTextColor.
        return THEME_BACKGROUND_COLORS.get(t);
    }


    /**
     * For ids above CUSTOM_THEME_BASE, the table value is passed as a drawable resource id and
     * decoded at one-eighth scale. Other ids get an RGB_565 bitmap one-eighth of the screen size
     * filled with the theme's background color. Example: a 1080 by 1920 screen gives a 135 by 240
     * bitmap.
     */
    public static Bitmap createThemeBitmap(int theme) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 8;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;

        options.outHeight = DensityUtils.getScreenHeight();
        options.outWidth = DensityUtils.getScreenWidth();
        Bitmap bitmap = null;
        if (theme > CUSTOM_THEME_BASE) {
            bitmap = BitmapFactory.decodeResource(BaseApp.getApplication().getResources(), THEME_BACKGROUND_COLORS.get(theme), options);
        } else {
            bitmap = Bitmap.createBitmap(DensityUtils.getScreenWidth() / 8, DensityUtils.getScreenHeight() / 8, Bitmap.Config.RGB_565);
            bitmap.eraseColor(THEME_BACKGROUND_COLORS.get(theme));
        }
        return bitmap;
    }

    public static int getTextColor(int t) {
        return THEME_TEXT_COLORS.get(t);
    }

    public static List<ReadStats> buildThemeItems(int currentTheme) {
        // Only the built-in ids are listed, so the custom branch below is never taken for them.
        int[] themes = {THEME_WHITE, THEME_YELLOW, THEME_GREEN, THEME_LEATHER, THEME_GRAY, THEME_BLUE, THEME_NIGHT};
        List<ReadStats> themeItems = new ArrayList<ReadStats>();

        for (int index = 0; index < themes.length; index++) {

            ReadStats themeItem = new ReadStats();
            // ReadStats fields carry the theme data: pageIndex holds the id and progress the text
            // color. Built-in themes put the background color in chapterIndex with pageCount 0,
            // while custom ones put it in chapterCount with pageCount set to CUSTOM_THEME_BASE.
            themeItem.pageIndex = themes[index];
            if (themes[index] > CUSTOM_THEME_BASE) {
                themeItem.chapterCount = ReadTheme.THEME_BACKGROUND_COLORS.get(themes[index]);
                themeItem.pageCount = CUSTOM_THEME_BASE;
            } else {
                themeItem.chapterIndex = ReadTheme.THEME_BACKGROUND_COLORS.get(themes[index]);
                themeItem.pageCount = 0;
            }
            themeItem.progress = ReadTheme.THEME_TEXT_COLORS.get(themes[index]);

            themeItems.add(themeItem);
        }
        return themeItems;
    }

}

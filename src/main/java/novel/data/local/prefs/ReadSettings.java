/*
 * Wraps the private "read_settings" preferences file: each getter reads its key with a fixed
 * default, and each setter writes one key (the read record two) with apply, which saves in the
 * background. One instance is built lazily on the application context, and reading positions sit
 * under keys that carry the book id.
 */
package novel.data.local.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.x.mvp.BaseApp;

import novel.read.widget.page.PageStyle;

/**
 * The reader's settings (text size, page style and mode, night mode, brightness, volume keys,
 * full screen) and the last page read of each book, kept in one preferences file.
 */
public class ReadSettings {
    /**
     * Values setPageMode stores as given and getPageMode returns, with slide (1) as the default.
     */
    public static final int PAGE_MODE_NONE = 0;
    public static final int PAGE_MODE_SLIDE = 1;
    public static final int PAGE_MODE_COVER = 2;
    public static final int PAGE_MODE_SCROLL = 3;

    private static ReadSettings instance;
    private final SharedPreferences prefs;

    private ReadSettings(Context context) {
        prefs = context.getSharedPreferences("read_settings", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads asking at once still share one instance.
     */
    public static synchronized ReadSettings getInstance() {
        if (instance == null) {
            instance = new ReadSettings(BaseApp.getApplication());
        }
        return instance;
    }

    public PageStyle getPageStyle() {
        // Saved by ordinal and read back by index into PageStyle.values(), so reordering the enum
        // changes which style a saved value means, and a stored index past the last style throws
        // ArrayIndexOutOfBoundsException.
        return PageStyle.values()[prefs.getInt("page_style", PageStyle.BG_0.ordinal())];
    }

    public void setPageStyle(PageStyle style) {
        prefs.edit().putInt("page_style", style.ordinal()).apply();
    }

    public int getPageMode() {
        return prefs.getInt("page_mode", PAGE_MODE_SLIDE);
    }

    public void setPageMode(int mode) {
        prefs.edit().putInt("page_mode", mode).apply();
    }

    /** Text size in sp. */
    public int getTextSize() {
        return prefs.getInt("text_size", 18);
    }

    public void setTextSize(int size) {
        prefs.edit().putInt("text_size", size).apply();
    }

    public boolean isNightMode() {
        return prefs.getBoolean("night_mode", false);
    }

    public void setNightMode(boolean night) {
        prefs.edit().putBoolean("night_mode", night).apply();
    }

    public boolean isBrightnessAuto() {
        return prefs.getBoolean("brightness_auto", true);
    }

    public void setAutoBrightness(boolean auto) {
        prefs.edit().putBoolean("brightness_auto", auto).apply();
    }

    /** 0..255 */
    public int getBrightness() {
        return prefs.getInt("brightness", 128);
    }

    public void setBrightness(int brightness) {
        prefs.edit().putInt("brightness", brightness).apply();
    }

    public boolean isVolumeTurnPage() {
        return prefs.getBoolean("volume_turn_page", false);
    }

    public void setVolumeTurnPage(boolean on) {
        prefs.edit().putBoolean("volume_turn_page", on).apply();
    }

    public boolean isFullScreen() {
        return prefs.getBoolean("full_screen", false);
    }

    public void setFullScreen(boolean on) {
        prefs.edit().putBoolean("full_screen", on).apply();
    }

    /** {chapter, page} last read in the book; {0, 0} when it was never opened. */
    public int[] getReadRecord(String bookId) {
        // Keys embed the id: for bookId "42" they are "record_chapter_42" and "record_page_42"; a
        // null id gives "record_chapter_null".
        return new int[]{prefs.getInt("record_chapter_" + bookId, 0), prefs.getInt("record_page_" + bookId, 0)};
    }

    public void saveReadRecord(String bookId, int chapter, int page) {
        // Both values go in one edit, so they are saved together.
        prefs.edit().putInt("record_chapter_" + bookId, chapter).putInt("record_page_" + bookId, page).apply();
    }
}

package novel.manager;

import novel.utils.EventLogger;

/**
 * The reader's settings (theme, font size, page and display mode), each book's reading position
 * and the signed-in phone number, kept in the novel's preferences.
 */
public class BookCache {

    private static final BookCache instance = new BookCache();

    public static BookCache getInstance() {
        return instance;
    }

    private EventLogger prefs() {
        return EventLogger.getInstance();
    }

    public int getReadTheme() {
        return prefs().getInt("readTheme", 0);
    }

    public void setTheme(int theme) {
        prefs().putInt("readTheme", theme);
    }

    public void saveFontSize(int fontSize) {
        prefs().putInt("fontSize", fontSize);
    }

    public int getPageMode() {
        return prefs().getInt("pageMode", 0);
    }

    public int getDisplayMode() {
        return prefs().getInt("displayMode", 0);
    }

    /** A book's position: {chapter, start, end}; zeros when it was never read. */
    public int[] getReadProgress(String bookId) {
        String saved = prefs().getString("readPos_" + bookId, null);
        int[] pos = new int[]{0, 0, 0};
        if (saved != null) {
            String[] parts = saved.split(",");
            for (int i = 0; i < parts.length && i < pos.length; i++) {
                pos[i] = Integer.parseInt(parts[i]);
            }
        }
        return pos;
    }

    public int[] getReadPos(String bookId) {
        return getReadProgress(bookId);
    }

    public int[] getReadPosition(String bookId) {
        return getReadProgress(bookId);
    }

    public int[] getChapterProgress(String bookId) {
        return getReadProgress(bookId);
    }

    /** Forgets a book's position. */
    public void clearCache(String bookId) {
        prefs().remove("readPos_" + bookId);
    }

    public String getPhone() {
        return prefs().getString("phone", "");
    }

    public void setPhone(String phone) {
        prefs().putString("phone", phone);
    }

    public void setPhoneNumber(String phone) {
        setPhone(phone);
    }
}

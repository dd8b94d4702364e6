/*
 * Keeps per-book data on storage, under one folder per book id inside the cache path. It stores
 * the book's chapter list through a FileStore under the key "chapters", and it counts, measures
 * and deletes the other chapter files that sit beside it. It also keeps the search history as a
 * JSON list in the novel's preferences.
 */
package novel.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.x.mvp.BaseApp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import novel.ExtraKeys;
import novel.utils.EventLogger;
import novel.utils.FileStore;
import novel.utils.FileUtils;

import service.entity.ChapterList;

/**
 * What the novel keeps per book on storage (its chapter list, the chapters saved for reading
 * offline) and the search history.
 */
public class BookStateManager {

    private static final BookStateManager instance = new BookStateManager();

    public static BookStateManager getInstance() {
        return instance;
    }

    private File bookDir(String bookId) {
        return new File(ExtraKeys.getCachePath(), "book/" + bookId);
    }

    private FileStore store(Context context, String bookId) {
        // The context is not used; the store depends only on the book's folder.
        return FileStore.get(bookDir(bookId));
    }

    public void saveChapters(Context context, String bookId, ChapterList chapterList) {
        store(context, bookId).put("chapters", chapterList);
    }

    public List<ChapterList.BookChapter> getChapterList(Context context, String bookId) {
        Object list = store(context, bookId).getAsObject("chapters");
        // Returns null when nothing is saved or when the stored object is not a ChapterList.
        // contains relies on that null.
        return list instanceof ChapterList ? ((ChapterList) list).chapters : null;
    }

    public boolean contains(String bookId) {
        return getChapterList(BaseApp.getApplication(), bookId) != null;
    }

    /** How many of a book's chapters are saved on storage (files besides its chapter list). */
    public int countSavedChapters(Context context, String bookId) {
        String[] names = bookDir(bookId).list();
        int n = 0;
        // list() gives null when the folder is missing or unreadable, so such a book counts 0.
        if (names != null) {
            for (String name : names) {
                if (!name.equals("chapters")) {
                    n++;
                }
            }
        }
        return n;
    }

    public void clearState(Context context, String bookId) {
        FileUtils.deleteRecursively(bookDir(bookId));
    }

    /** Deletes every book's saved chapters; the collection is kept. */
    public void clearCache(boolean clearReadPos, boolean clearCollection) {
        FileUtils.deleteRecursively(new File(ExtraKeys.getCachePath(), "book"));
    }

    /** The size of the saved chapters, e.g. "1.2M". */
    public String getCacheSize() {
        long size = size(new File(ExtraKeys.getCachePath(), "book"));
        // Locale.US keeps the decimal point a dot. For example, 1,258,291 bytes / 1024 / 1024 is
        // about 1.2, which gives "1.2M".
        return String.format(java.util.Locale.US, "%.1fM", size / 1024f / 1024f);
    }

    private long size(File file) {
        File[] children = file.listFiles();
        // listFiles() gives null for a plain file or a missing folder. A file adds its length and
        // a missing path adds 0.
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        long n = 0;
        for (File child : children) {
            n += size(child);
        }
        return n;
    }

    public List<String> getSearchHistory() {
        String json = EventLogger.getInstance().getString("searchHistory", null);
        if (json == null) {
            // Null only when nothing was ever saved; after a save of null this returns an empty
            // list.
            return null;
        }
        return new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    public void saveSearchHistory(List<String> history) {
        // A null history is saved as "[]", so the key always holds a JSON array.
        EventLogger.getInstance().putString("searchHistory", new Gson().toJson(history != null ? history : new ArrayList<String>()));
    }

    public void setSearchHistory(List<String> history) {
        saveSearchHistory(history);
    }
}

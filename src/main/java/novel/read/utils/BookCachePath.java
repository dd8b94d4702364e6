package novel.read.utils;

import com.x.mvp.BaseApp;

import java.io.File;

import novel.ExtraKeys;

/**
 * Where the reader keeps its files: CACHE_PATH holds one folder of chapter files per book id (the
 * book folders the bookshelf's state lives in), BOOK_CACHE_PATH the books opened from files.
 */
public class BookCachePath {
    public static final String CACHE_PATH = ExtraKeys.getCachePath() + File.separator + "book" + File.separator;
    public static final String BOOK_CACHE_PATH = BaseApp.getApplication().getFilesDir().getAbsolutePath()
            + File.separator + "book" + File.separator;
}

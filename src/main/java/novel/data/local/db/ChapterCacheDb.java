package novel.data.local.db;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import novel.ExtraKeys;

/**
 * The chapter cache: one file per chapter in the book's folder (BookCachePath.CACHE_PATH/&lt;book
 * id&gt;/, the folder the settings' clear cache empties), named after the chapter title. Chapters read or downloaded once are read from here without the network.
 */
public class ChapterCacheDb {
    private static ChapterCacheDb instance;

    public static synchronized ChapterCacheDb getInstance() {
        if (instance == null) {
            instance = new ChapterCacheDb();
        }
        return instance;
    }

    File chapterFile(String bookId, String title) {
        // '/' and other characters a file name cannot hold become '_'
        String name = String.valueOf(title).replaceAll("[\\\\/:*?\"<>|\\s]", "_");
        return new File(ExtraKeys.getCachePath() + File.separator + "book" + File.separator + bookId, name + ".nb");
    }

    /** Writes the text of a chapter; a null text is not stored. */
    public synchronized void saveChapter(String bookId, String title, String content) {
        if (content == null) {
            return;
        }
        File file = chapterFile(bookId, title);
        file.getParentFile().mkdirs();
        File tmp = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            tmp.delete();
            return;
        }
        tmp.renameTo(file);
    }

    /** The stored text of a chapter, or null when it is not cached. */
    public synchronized String getChapter(String bookId, String title) {
        File file = chapterFile(bookId, title);
        if (!file.isFile()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}

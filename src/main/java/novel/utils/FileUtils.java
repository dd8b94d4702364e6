package novel.utils;

import java.io.File;

import novel.ExtraKeys;

/** Files of the novel's cache. */
public class FileUtils {

    /** Deletes a file or a directory with everything in it. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    public static void deleteRecursively(File file) {
        deleteFile(file);
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    /** The directory of a book's saved chapters. */
    public static File getBookDir(String bookId) {
        File dir = new File(ExtraKeys.getCachePath(), "book/" + bookId);
        dir.mkdirs();
        return dir;
    }
}

package novel.utils;

import java.io.File;
import java.io.IOException;

import novel.ExtraKeys;

/** Files of the novel's cache. */
public class FileUtils {

    /** Deletes a file or a directory with everything in it; false when there was nothing to delete. */
    public static boolean deleteFile(File file) throws IOException {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        if (!file.delete()) {
            throw new IOException("cannot delete " + file);
        }
        return true;
    }

    public static void deleteRecursively(File file) {
        try {
            deleteFile(file);
        } catch (IOException ignored) {
        }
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

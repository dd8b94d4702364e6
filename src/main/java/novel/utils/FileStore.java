/*
 * Saves each Serializable value as a Java-serialized file named by its key inside one directory,
 * which is created on construction. put writes the file, getAsObject reads it back and remove
 * deletes it, so a missing file or a failed read gives callers null.
 */
package novel.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Objects kept as files in a directory, one file per key.
 */
public class FileStore {

    private final File dir;

    private FileStore(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static FileStore get(File dir) {
        return new FileStore(dir);
    }

    public void put(String key, Serializable value) {
        // The key is used directly as the file name, so it must be a valid name within the
        // directory.
        File file = new File(dir, key);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        } catch (Exception e) {
            // Deletes a half-written file so a later read finds nothing rather than a truncated
            // stream.
            file.delete();
        }
    }

    public Object getAsObject(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public boolean remove(String key) {
        return new File(dir, key).delete();
    }
}

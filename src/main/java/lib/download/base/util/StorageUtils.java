package lib.download.base.util;

import android.os.Environment;

/** Whether shared storage can take downloads. */
public final class StorageUtils {

    private StorageUtils() {
    }

    public static boolean isWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}

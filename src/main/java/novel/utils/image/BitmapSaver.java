/*
 * Writes a Bitmap to a path as a PNG and reports success as a boolean rather than throwing. Both
 * save overloads first make sure the target file exists through createFile. The compressed bytes
 * are then streamed through a buffered stream, and any IOException turns into false after logging.
 */
package novel.utils.image;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSaver {
    public static final String TAG = "BitmapUtil";

    /**
     * 保存图片到本地
     *
     * @param bitmap   bitmap对象
     * @param filePath 文件路径
     * @return 是否保存成功
     */
    public static boolean save(Bitmap bitmap, String filePath) {
        // 压缩比例（0-100）
        return save(bitmap, filePath, 100);
    }

    /**
     * 保存图片到本地
     *
     * @param bitmap   bitmap对象
     * @param filePath 文件路径
     * @param quality  压缩比例（0-100）
     * @return 是否保存成功
     */
    public static boolean save(Bitmap bitmap, String filePath, int quality) {
        // An empty path, or a file that cannot be created, ends the save with false before any
        // stream is opened.
        if (!createFile(filePath)) {
            Log.w(TAG, "create file failed.");
            return false;
        }

        try {
            File mFile = new File(filePath);
            FileOutputStream fileOutputStream = new FileOutputStream(mFile);
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            try {
                // The format is fixed to PNG, which is lossless, so Android ignores the quality
                // argument and 100 and 0 give the same output.
                boolean compressed = bitmap.compress(Bitmap.CompressFormat.PNG, quality, bufferedOutputStream);
                bufferedOutputStream.flush();
                return compressed;
            } finally {
                // Closing in finally releases the file handle even when compress or flush throws;
                // that IOException then reaches the outer catch.
                bufferedOutputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "failed to write image content");
            return false;
        }
    }

    /**
     * 创建文件
     *
     * @param path 文件路径
     */
    private static boolean createFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        File file = new File(path);
        // An existing file is reused, and FileOutputStream truncates it before writing.
        if (file.exists()) {
            return true;
        } else {
            boolean result = false;
            try {
                // No directories are created, so a missing parent directory makes createNewFile
                // throw, and this returns false.
                result = file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }
    }
}

/*
 * Keeps banner and splash-ad images as PNG files under the app's cache folder on external storage,
 * in the banner and splashad subfolders. Each file is named by the hashCode of the key string. The
 * folder paths are built once and kept in static fields. cachedFiles records each banner saved in
 * this process, and cleanStaleBanners deletes every banner file not in that list, so it only keeps
 * current banners when called after they are saved. The class also hashes files to MD5 hex and
 * reads assets as text or as a downsampled bitmap.
 */
package com.xp.browser.utils;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.xp.browser.BrowserApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片缓存工具类
 */
public class ImageCacheUtils {
    private static String  splashAdDir;
    private static String  bannerDir;
    private static List<File> cachedFiles = new ArrayList<File>();
    private static final char[] HEX_CHARS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * 计算文件的摘要值
     */
    public static String fileMd5(String filePath) {
        // Reads the file in 1 KB chunks and returns 32 uppercase hex characters. Any failure, such
        // as a missing file, returns null.
        byte[] buffer = new byte[1024];
        try {
            FileInputStream in = new FileInputStream(filePath);
            MessageDigest digest = MessageDigest.getInstance("MD5");
            while (true) {
                int read = in.read(buffer);
                if (read <= 0) {
                    break;
                }
                digest.update(buffer, 0, read);
            }
            in.close();
            return toHex(digest.digest());
        } catch (Exception e) {
            return null;
        }
    }

    public static String toHex(byte bytes[])
    {
        StringBuilder r = new StringBuilder(bytes.length * 2);
        for(int i = 0; i < bytes.length; i++)
        {
            // Masking before the shift matters because bytes are signed. For 0xA7 (-89), (b &
            // 0xf0) >>> 4 = 10 gives 'A' and b & 0xf = 7 gives '7'. Without the mask, the
            // sign-extended value would index far outside the table.
            r.append(HEX_CHARS[(bytes[i] & 0xf0) >>> 4]);
            r.append(HEX_CHARS[bytes[i] & 0xf]);
        }

        return r.toString();
    }


    /**
     * 加载Banner图片，返回一个Bitmap位图
     */
    public static Bitmap loadBannerBitmap(String md5) {
        // A missing or undecodable file gives a null bitmap. Note that getBannerFilePath also
        // creates the banner folder as a side effect.
        String filePath = getBannerFilePath(md5);
        File bannerFile = new File(filePath);
        Bitmap bm = null;
        try {
            bm = BitmapHelper.getInstance().decodeFileScaled(bannerFile.toString());
        } catch (Exception e) {
            // DO NOTHING
        }
        return bm;
    }

    public static Bitmap loadSplashBitmap(String md5){
        String filePath = getSplashFilePath(md5);
        File splashAdFile = new File(filePath);
        Bitmap bm = null;
        try {
            bm = BitmapHelper.getInstance().decodeFileScaled(splashAdFile.toString());
        } catch (Exception e) {
            // DO NOTHING
        }
        return bm;
    }

    /**
     * 清理闪屏广告的缓存
     */
    public static void clearSplashAd() {
        String filePath = getSplashAdDir();
        StringBuilder bannerDir = new StringBuilder();
        bannerDir.append(filePath);
        try {
            File bannerFileDir = new File(bannerDir.toString());
            // listFiles is null while no splash image has been saved and the directory does not exist.
            File[] splashFiles = bannerFileDir.listFiles();
            if (splashFiles != null) {
                for (File file : splashFiles) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            // DO NOTHING
        }
    }

    private static StringBuilder buildCacheDirPath() {
        StringBuilder filePath = new StringBuilder();
        // Ends with a separator, so appending "banner" gives
        // ".../Android/data/<package>/cache/banner".
        filePath = filePath.append(Environment.getExternalStorageDirectory().getAbsolutePath()).append(
                "/Android/data/").append(BrowserApplication.getInstance().getPackageName()).append(File.separator).append("cache").append(
                File.separator);
        return filePath;
    }

    /**
     * 获取Banner图片缓存的本地目录
     */
    private static String getBannerDir() {
        // Memoized in a static field, so the storage path is read only on the first call.
        if (TextUtils.isEmpty(bannerDir)) {
            bannerDir = buildCacheDirPath().append("banner").toString();
        }
        return bannerDir;
    }

    /**
     * 获取闪屏广告缓存的本地目录
     */
    private static String getSplashAdDir() {
        if (TextUtils.isEmpty(splashAdDir)) {
            splashAdDir = buildCacheDirPath().append("splashad").toString();
        }
        return splashAdDir;
    }

    /**
     * 根据key的hashCode生成Banner图片的本地缓存路径
     */
    private static String getBannerFilePath(String md5) {
        //获取banner缓存路径
        String filePath = getBannerDir();

        StringBuilder bannerFilePath = new StringBuilder();
        bannerFilePath.append(filePath);

        try {
            File bannerFileDir = new File(bannerFilePath.toString());
            if (!bannerFileDir.exists()) {
                bannerFileDir.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //用key的hashCode作为文件名
        int hash = md5.hashCode();
        String cachePath = bannerFilePath.append(File.separator).append(hash).append(PNG_SUFFIX).toString();
        return cachePath;
    }

    public static String getSplashFilePath(String md5){
        //获取闪屏缓存路径
        String filePath = getSplashAdDir();

        StringBuilder splashFilePath = new StringBuilder();
        splashFilePath.append(filePath);

        try {
            File bannerFileDir = new File(splashFilePath.toString());
            if (!bannerFileDir.exists()) {
                bannerFileDir.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //用key的hashCode作为文件名
        int hash = md5.hashCode();
        String cachePath = splashFilePath.append(File.separator)
                .append(hash)
                .append(PNG_SUFFIX)
                .toString();
        return cachePath;
    }

    /**
     * 保存Banner图片到本地的缓存目录
     */
    public static boolean saveBannerBitmap(String md5, Bitmap bitmap) {
        if (null == bitmap) {
            return false;
        }

        String targetFileName = getBannerFilePath(md5);

        if (TextUtils.isEmpty(targetFileName)) {
            return false;
        }

        FileOutputStream out = null;
        try {
            File file = new File(targetFileName);
            // createNewFile does nothing if the file already exists, and FileOutputStream then
            // truncates it, so an old banner is overwritten.
            file.createNewFile();
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            // Recorded only after a successful write, so cleanStaleBanners keeps this file. A key
            // saved twice appears twice, which contains() tolerates.
            cachedFiles.add(file);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a write error, reports false. The finally block still closes
            // the stream.
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    private static List<File> listBannerFiles() {
        List<File> files = new ArrayList<File>();
        File bannerFileDir = new File(getBannerDir());

        // listFiles is null while no banner has been saved and the directory does not exist.
        File[] bannerFiles = bannerFileDir.listFiles();
        if (bannerFiles == null) {
            return files;
        }
        for (File file : bannerFiles) {
            files.add(file);
        }

        return files;
    }

    public static void cleanStaleBanners() {
        List<File> files = listBannerFiles();

        for (int i = 0; i < files.size(); ++i) {
            File file = files.get(i);
            // File equality compares paths. Paths rebuilt by getBannerFilePath match the recorded
            // ones, so the files saved this session survive.
            if (!cachedFiles.contains(file)) {
                file.delete();
            }
        }
    }

    public static String readAssetText(String file) {
        String text = null;
        ByteArrayOutputStream outputStream = null;

        try {
            outputStream = readAssetBytes(file);
            if (null != outputStream) {
                byte[] content = outputStream.toByteArray();
                // Decodes with the platform default charset, which is UTF-8 on Android. A missing
                // asset gives null.
                text = new String(content, Charset.defaultCharset());
            }
        } catch (Exception e) {
            // DO NOTHING
        }

        return text;
    }

    public static Bitmap readAssetBitmap(String file) {
        Bitmap bitmap = null;
        ByteArrayOutputStream outputStream = null;
        outputStream = readAssetBytes(file);
        if (null != outputStream) {
            byte[] content = outputStream.toByteArray();
            // Decoded through decodeLarge, so the bitmap is downsampled to fit the 168-pixel box
            // scaled to the screen.
            bitmap = BitmapHelper.getInstance().decodeLarge(content);
        }

        return bitmap;
    }

    private static ByteArrayOutputStream readAssetBytes(String file) {
        InputStream is = null;
        int len = 0;
        ByteArrayOutputStream outputStream = null;
        try {
            is = BrowserApplication.getInstance().getResources().getAssets().open(file);
            byte[] buf = new byte[1024];
            // The stream is created only after open succeeds, so a missing asset returns null. A
            // read failure midway returns the bytes read so far.
            outputStream = new ByteArrayOutputStream();
            while (-1 != (len = is.read(buf))) {
                outputStream.write(buf, 0, len);
            }
        } catch (Exception e) {
            //DO NOTHING
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    //DO NOTHING
                }
            }
        }

        return outputStream;
    }

    private static final String PNG_SUFFIX = ".png";
}

/*
 * Caches splash-ad and banner images under the app's external cache folder, naming each file by
 * the url's hashCode plus ".png"; the folder paths are built on first use and kept in static
 * fields. writeImgToCacheFileByUrl writes banner images and records each written file in
 * sNewFileList. deleteBannerOldImgs then removes every banner file not in that list, so the writes
 * for a refresh must run before the cleanup. The class also reads asset files into a String or a
 * scaled Bitmap, and hashes a file to an uppercase hex MD5 string.
 */
package com.news.sdk.utils;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.news.sdk.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class ImageCacheUtil {
    /**
     * Maps a 4-bit value 0 to 15 to its uppercase hex character; toHexString indexes it once per
     * nibble.
     */
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4',
        '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    private static final String EXTENSION = ".png";

    private static String SPLASH_AD_IMAGE_PATH;
    private static String BANNER_IMAGE_PATH;

    /**
     * Holds banner files written in this process. It is shared static state and is only added to
     * here, so files written earlier in the process count as new too.
     */
    private static List<File> sNewFileList = new ArrayList<File>();

    /**
     * banner广告的图片是根据url的hashcode来命名，所以需要清理不在本次新图片列表中的旧图片。
     */
    public static void deleteBannerOldImgs() {
    	List<File> oldFileList = getBannerCurrentDirFile();

    	for (int i = 0; i < oldFileList.size(); i++) {
    		File file = oldFileList.get(i);
    		// contains uses File.equals, which compares path strings. Both paths are built as the
    		// banner folder plus a separator plus the name, so a file written here matches the
    		// File that listFiles returns for it.
    		if (!sNewFileList.contains(file)) {
    			file.delete();
    		}
		}
    }

    /**
     * 启动页广告缓存图片文件夹，在程序退出时删除。
     */
    public static void deleteSplashADImageFolder() {
        StringBuilder imgPath = new StringBuilder().append(getSplashADImageCachePath());
        try {
            File file = new File(imgPath.toString());
            // The cached images are removed first, since a non-empty folder cannot be deleted.
            File[] files = file.listFiles();
            // listFiles returns null when the folder is missing or unreadable, so this skips
            // straight to the folder delete, which then just returns false.
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
            file.delete();
        } catch (Exception e) {
        }
    }

    /**
     * Resolves the url to its cache path, creating the banner folder if needed. A missing or
     * unreadable file yields null from the decoder rather than an exception.
     */
    public static Bitmap getBannerBitmap(String url) {
    	String bannerPath = getBannerImagePath(url);
    	File file = new File(bannerPath);
    	try {
    		Bitmap bitmap = LYBitmapHelper.getInstance().
    				decodeFile(file.toString());
    		return bitmap;
    	} catch (Exception e) {
    		return null;
    	}
    }

    private static List<File> getBannerCurrentDirFile() {
    	// A copy of the folder listing, so deleting files while walking it cannot disturb the
    	// loop.
    	List<File> oldFileList = new ArrayList<File>();

    	String bannerPath = getBannerImageCachePath();
    	File dir = new File(bannerPath);
    	File[] files = dir.listFiles();
    	if (files != null) {
			for (File file : files) {
				oldFileList.add(file);
			}
    	}
		return oldFileList;
    }

    private static String getBannerImageCachePath() {
        // Built once, as the cache root plus "banner" with no trailing separator; callers add the
        // separator themselves.
        if (TextUtils.isEmpty(BANNER_IMAGE_PATH)) {
        	BANNER_IMAGE_PATH = getImageCachePath().append("banner").toString();
        }
        return BANNER_IMAGE_PATH;
    }

    private static String getBannerImagePath(String url) {
    	StringBuilder imgPath = new StringBuilder();
    	imgPath.append(getBannerImageCachePath());
    	try {
            File f = new File(imgPath.toString());
            if (!f.exists()) {
                f.mkdirs();
            }
    	} catch (Exception ex) {
            ex.printStackTrace();
        }
        // String.hashCode may be negative, so a url can map to a name such as "-12345.png".
        int hashCode = url.hashCode();
        imgPath.append(File.separator).append(hashCode).append(EXTENSION);
        return imgPath.toString();
    }

    private static ByteArrayOutputStream getByteArrayOutputStream(String swfName) {
        ByteArrayOutputStream bis = null;
        InputStream is = null;
        try {
            is = BaseApplication.getInstance().getResources().getAssets().open(swfName);
            byte[] buffer = new byte[1024];
            int n = 0;
            // Created only after the asset opens. A failed open returns null; a failure mid-read
            // returns the bytes read so far.
            bis = new ByteArrayOutputStream();
            while (-1 != (n = is.read(buffer))) {
                bis.write(buffer, 0, n);
            }
        } catch (Exception e) {

        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {

                }
            }
        }
        return bis;
    }

    public static String getContentFromAssetFile(String swfName) {
        String content = null;
        ByteArrayOutputStream bos = null;
        try {
            bos = getByteArrayOutputStream(swfName);
            if (bos != null) {
                byte[] buffer = bos.toByteArray();
                // Bytes are decoded with the platform default charset, not a fixed encoding.
                content = new String(buffer, Charset.defaultCharset());
            }
        } catch (Exception e) {

        }

        return content;
    }

    /**
     * Returns null if the file cannot be opened or read; otherwise the 16-byte digest becomes a
     * 32-character uppercase hex string.
     */
    public static String getFileMD5(String path) {
    	byte[] buffer = new byte[1024];
	    FileInputStream fis = null;
	    MessageDigest digester = null;
	    try {
	        fis = new FileInputStream(path);
	        digester = MessageDigest.getInstance("MD5");
	         int len;
	        while ((len = fis.read(buffer)) > 0) {
	            digester.update(buffer, 0, len);
	        }
	        fis.close();
	    } catch (Exception e) {
	        return null;
	    }
	    byte[] bytes = digester.digest();
	    return toHexString(bytes);
	}

    /**
     * A new builder is returned on every call, so each caller can append its own subfolder without
     * changing the others.
     */
    private static StringBuilder getImageCachePath() {
        StringBuilder imgPath = new StringBuilder();
        imgPath.append(Environment.getExternalStorageDirectory().getAbsolutePath())
                .append("/Android/data/")
                .append(BaseApplication.getInstance().getPackageName())
                .append(File.separator)
                .append("cache")
                .append(File.separator);
        return imgPath;
    }

    /**
     * 精品应用图标
     */
    public static Bitmap getPropertiesIcon(String swfName) {
        Bitmap bitmap = null;
        ByteArrayOutputStream bos = getByteArrayOutputStream(swfName);
        if (bos != null) {
            byte[] buffer = bos.toByteArray();
            // Scales the asset image to the online-app icon target size.
            bitmap = LYBitmapHelper.getInstance().decodeOnlineAppBitmap(buffer);
        }
        return bitmap;
    }

    public static Bitmap getSplashADBitmap(String url) {
    	String bannerPath = getSplashADImagePath(url);
    	File file = new File(bannerPath);
    	try {
    		Bitmap bitmap = LYBitmapHelper.getInstance().
    				decodeFile(file.toString());
    		return bitmap;
    	} catch (Exception e) {
    		return null;
    	}
    }

    private static String getSplashADImageCachePath() {
        if (TextUtils.isEmpty(SPLASH_AD_IMAGE_PATH)) {
        	SPLASH_AD_IMAGE_PATH = getImageCachePath()
            .append("splashad")
            .toString();
        }
        return SPLASH_AD_IMAGE_PATH;
    }

    public static String getSplashADImagePath(String url) {
    	StringBuilder imgPath = new StringBuilder();
    	imgPath.append(getSplashADImageCachePath());
    	try {
            File f = new File(imgPath.toString());
            if (!f.exists()) {
                f.mkdirs();
            }
    	} catch (Exception ex) {
            ex.printStackTrace();
        }
        int hashCode = url.hashCode();
        imgPath.append(File.separator).append(hashCode).append(EXTENSION);
        return imgPath.toString();
    }

    public static String toHexString(byte[] b) {
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (int i = 0; i < b.length; i++) {
            // Masking before the shift stops sign extension of negative bytes. Example: byte 0xA7
            // (-89) gives (0xA7 & 0xF0) >>> 4 = 10, so 'A', and 0xA7 & 0x0F = 7, so '7', giving
            // "A7".
            sb.append(HEX_DIGITS[(b[i] & 0xf0) >>> 4]);
            sb.append(HEX_DIGITS[b[i] & 0x0f]);
        }
        return sb.toString();
    }

    public static boolean writeImgToCacheFileByUrl(String url, Bitmap bitmap) {
    	if (bitmap == null) {
    		return false;
    	}

    	// Always uses the banner folder, creating it if missing, so splash images are not written
    	// here.
    	String cacheFilePath = getBannerImagePath(url);
        FileOutputStream fos = null;
        if (TextUtils.isEmpty(cacheFilePath)) {
            return false;
        }
        try {
            File cacheFile = new File(cacheFilePath);
            cacheFile.createNewFile();
            fos = new FileOutputStream(cacheFile);

            // PNG is lossless and ignores the quality value; the format matches the ".png" name.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            // Added only after the write succeeds. A failed write returns false and is not added,
            // so the next cleanup deletes the partial file.
            sNewFileList.add(cacheFile);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return true;
    }
}

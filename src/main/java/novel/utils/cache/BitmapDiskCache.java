package novel.utils.cache;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;
import android.view.View;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import novel.utils.ScreenUtils;

/**
 * Bitmap cache on disk.
 * <p>Maximum cache size is 100 MB</p>
 */
public final class BitmapDiskCache {

    private Context context;
    private CacheStore diskCache;

    private int requestSize;

    /**
     * The context is kept for resolving the cache directory and the app version code in openCache.
     */
    public BitmapDiskCache(Context context) {
        this.context = context;
    }

    /**
     * Maps any key to a fixed-form file key: 32 lowercase hex chars from MD5, or the decimal
     * String.hashCode if MD5 is unavailable.
     */
    private String hashKey(String key) {
        String cacheKey;
        try {
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(key.getBytes());
            cacheKey = bytesToHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            cacheKey = String.valueOf(key.hashCode());
        }
        return cacheKey;
    }

    public void setRequestSize(int requestSize) {
        this.requestSize = requestSize;
    }

    /**
     * Open the cache, maximum is 100 MB
     * @return the CacheStore
     */
    public CacheStore openCache() {
        try {
            File cacheDir = getCacheFile(context, "bitmap");
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            // 100 * 1024 * 1024 = 104857600 bytes, which still fits in an int before widening to
            // long.
            long maxSize = 100 * 1024 * 1024; // max 100 MB

            // The package version code is passed as the cache's app version. On IOException this
            // returns null and diskCache keeps its previous value.
            diskCache = CacheStore.open(cacheDir, getAppVersion(context), 1, maxSize);
            return diskCache;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void remove(String key) {
        try {
            // Keys are hashed the same way as in fetchAndCache and getBitmap, so the raw URL must
            // be passed here.
            String cacheKey = hashKey(key);
            diskCache.remove(cacheKey);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Download the image and cache.
     * @param url the image URL
     */
    public void fetchAndCache(String url) {
        try {
            // The URL is hashed, so getBitmap must be called with the identical URL string to hit
            // this entry.
            String cacheKey = hashKey(url);
            CacheStore.DiskEditor editor = diskCache.edit(cacheKey);
            if (editor != null) {
                // A failed download aborts the edit, so no partial entry is committed.
                OutputStream outputStream = editor.newOutputStream(0);
                if (downloadBitmap(url, outputStream)) {
                    editor.commit();
                } else {
                    editor.abort();
                }
            }
            // Runs even when edit returned null and nothing was written.
            diskCache.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Get the bitmap from cache.
     * @param url the url of image
     * @return the bitmap
     */
    public Bitmap getBitmap(String url) {
        try {
            String key = hashKey(url);
            // Null means no committed entry for this key. The stored bytes are decoded again on
            // every call.
            CacheStore.DiskSnapshot snapshot = diskCache.get(key);

            if (snapshot != null) {
                InputStream in = snapshot.getInputStream(0);
                try {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Cache the view and store on disk.
     *
     * @param v the view
     * @param pageWidth the width of page
     * @param pageHeight the height of page
     */
    public void cacheViewSnapshot(View v, int pageWidth, int pageHeight) {
        try {
            // The key is the hashed string form of the view's hashCode. ImageLoader.load looks up
            // the same "" + view.hashCode() string.
            String key = hashKey(v.hashCode() + "");
            CacheStore.DiskEditor editor = diskCache.edit(key);
            if (editor != null) {
                v.buildDrawingCache();
                // Abort so the editor for this key is not left open when there is nothing to draw.
                if (v.getDrawingCache() == null) {
                    v.setDrawingCacheEnabled(false);
                    v.destroyDrawingCache();
                    editor.abort();
                } else {
                    Matrix matrix = new Matrix();
                    float viewWidth = v.getDrawingCache().getWidth();
                    float viewHeight = v.getDrawingCache().getHeight();

                    // Width is scaled to the screen width and height to pageHeight. For example, a
                    // 540x960 drawing cache with a 1080 screen and pageHeight 1920 gives a 2x
                    // scale and a 1080x1920 bitmap.
                    float scaleW = ScreenUtils.getScreenWidth()/viewWidth;
                    float scaleH = pageHeight/viewHeight;
                    matrix.postScale(scaleW, scaleH);

                    // The scaled copy must be made before the drawing cache is destroyed below.
                    Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache(),
                            0, 0, (int) viewWidth, (int) viewHeight, matrix, true);

                    // Free resources
                    v.setDrawingCacheEnabled(false);
                    v.destroyDrawingCache();

                    OutputStream outputStream = editor.newOutputStream(0);
                    if (writeBitmap(bitmap, outputStream)) {
                        editor.commit();
                    } else {
                        editor.abort();
                    }
                }
            }
            diskCache.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Two-pass decode: the first pass reads only the bounds, and the second pass decodes at the
     * chosen sample size. The same Options object is reused.
     */
    private Bitmap decodeSampled(byte[] data) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int w = options.outWidth;
        int h = options.outHeight;

        // Calculate inSampleSize
        options.inJustDecodeBounds = false;
        options.inSampleSize = calculateInSampleSize(w, h, requestSize, requestSize);
        System.out.println(w + ", " + h + ", " + requestSize + ", sampleSize: " + options.inSampleSize);
        // Decode bitmap with inSampleSize set
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private boolean writeBitmap(Bitmap bitmap, OutputStream outputStream) {
        OutputStream out = null;
        try {
            out = new BufferedOutputStream(outputStream, 1024);

            if (bitmap != null) {
                // Quality 100 JPEG, so every stored entry is JPEG whatever the source format was.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) return false;
                out.flush();
            }
            return true;
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void clearCache() {
        try {
            diskCache.delete();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Get a usable cache directory (external if available, internal otherwise).
     *
     * @param context The context to use
     * @param uniqueName A unique directory name to append to the cache dir
     * @return The cache dir
     */
    private File getCacheFile(final Context context, final String uniqueName) {
        // Check if media is mounted or storage is built-in, if so, try and use
        // external cache dir
        // otherwise use internal cache dir
        final String cachePath =
                Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                        || !Environment.isExternalStorageRemovable() ? context.getExternalCacheDir().getPath()
                        : context.getCacheDir().getPath();

        return new File(cachePath + File.separator + uniqueName);
    }

    /**
     * Returns 1 if the package cannot be found.
     */
    private int getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * Returns false on a non-200 response, an undecodable body or an exception, and the caller then aborts the
     * edit. The body is downsampled to requestSize and re-encoded as JPEG before writing.
     */
    private boolean downloadBitmap(String urlString, OutputStream outputStream) {
        final int IO_BUFFER_SIZE = 1024;
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        try {

            URL uri = new URL(urlString);
            conn = (HttpURLConnection) uri.openConnection();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) return false;
            inputStream = new BufferedInputStream(conn.getInputStream(), IO_BUFFER_SIZE);

            // Load byte array
            byte[] data = readStream(inputStream);

            Bitmap bitmap = decodeSampled(data);

            OutputStream out = new BufferedOutputStream(outputStream, IO_BUFFER_SIZE);
            if (bitmap != null) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) return false;
                out.flush();
            }
            return bitmap != null;
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            // The connection is released on every path, including the early non-200 return.
            if (conn != null) {
                conn.disconnect();
            }
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Picks the largest power of two not above the smaller of the two ratios, so both decoded
     * sides stay at or above the request. For example, 1000x800 with 200x200 gives ratios 5 and 4,
     * min 4, and a result of 4, which decodes to 250x200.
     */
    private int calculateInSampleSize(int width, int height, int requestedWidth, int requestedHeight) {
        double wR = (double) width / (double) requestedWidth;
        double hR = (double) height / (double) requestedHeight;
        // Choose the smallest ratio as inSampleSize value, this will guarantee
        // a final image with both dimensions larger than or equal to the
        // requested height and width.
        double inSampleSize = 1.0;
        double maxRatio = Math.min(wR, hR);
        while (inSampleSize * 2.0 <= maxRatio)
            inSampleSize *= 2.0;
        return (int) inSampleSize;

    }

    private String bytesToHex(byte[] bytes) {
        StringBuilder hexString = new StringBuilder();
        for (byte aByte : bytes) {
            // The 0xFF mask turns a signed byte into 0..255, so -1 becomes "ff".
            String hex = Integer.toHexString(0xFF & aByte);
            // Pads to two digits, so 0x0A becomes "0a" and the key length stays fixed.
            if (hex.length() == 1)
                hexString.append('0');
            hexString.append(hex);
        }
        return hexString.toString();
    }

    /**
     * Reads in 1 KB chunks until end of stream, then closes the input stream passed in.
     */
    private byte[] readStream(InputStream inputStream) throws Exception {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = inputStream.read(buffer)) != -1) {
            byteArrayOutputStream.write(buffer, 0, len);
        }
        byteArrayOutputStream.close();
        inputStream.close();
        return byteArrayOutputStream.toByteArray();
    }

}

/*
 * Turns image bytes or files into Bitmaps, mostly as RGB_565, which stores 2 bytes per pixel and
 * has no alpha. The bookmark, history and online-app decoders first read only the image bounds.
 * They then pick an inSampleSize from a target size scaled to the screen. If that step throws,
 * they fall back to the default options. A lazily created shared instance serves all callers; the
 * static helpers save a bitmap as PNG or recycle it.
 */
package com.news.sdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import com.hp.news.sdk.utils.Log;
import com.news.sdk.utils.support.PlatformUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class LYBitmapHelper {
    private static final String TAG = "LYBitmapHelper";

    /**
     * Reference screen: the target sizes hold for 1280x1920 and are scaled by the real screen's
     * width and height.
     */
    private static final int WIDTH_SCREEN_DEFAULT = 1280;
    private static final int HEIGHT_SCREEN_DEFAULT = 1920;

    private static final int SIZE_BANNER_DEFAULT_HEIGHT = 60;
    private static final int SIZE_BANNER_DEFAULT_WIDTH = 720;

    private static final int SIZE_BOOKMAR_DEFAULT = 78;
    private static final int SIZE_HISTORY_DEFAULT = 78;
    private static final int SIZE_ONLINEAPP_DEFAULT = 168;

    private static LYBitmapHelper sInstance;

    public static LYBitmapHelper getInstance() {
        if (sInstance == null) {
            sInstance = new LYBitmapHelper();
        }
        return sInstance;
    }

    private BitmapFactory.Options getDefaultOptions() {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.RGB_565;

        return opts;
    }

    private BitmapFactory.Options getScaleOptions(byte[] bytes, int wDefault, int hDefault) throws Exception {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        float scale = 0.0f;
        opts.inPreferredConfig = Bitmap.Config.RGB_565;

        //get the original size
        opts.inJustDecodeBounds = true;

        DisplayMetrics mDisplayMetrics = PlatformUtils.getDisplayMetrics();
        int widthScreen = mDisplayMetrics.widthPixels;
        int heidthScreen = mDisplayMetrics.heightPixels;

        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
        int outWidth = opts.outWidth;
        int outHeight = opts.outHeight;

        // Multiplying before dividing keeps integer precision. Example: screen 720x1280 with
        // target 168 gives wMax = 168*720/1280 = 94 and hMax = 168*1280/1920 = 112.
        int wMax = wDefault * widthScreen / WIDTH_SCREEN_DEFAULT;
        int hMax = hDefault * heidthScreen / HEIGHT_SCREEN_DEFAULT;
        if (outWidth <= wMax && outHeight <= hMax) {
        	scale = 1.0f;
        } else {
            float scaleWidth = (float) wMax / (float) outWidth;
            float scaleHeight = (float) hMax / (float) outHeight;

            if (scaleWidth < scaleHeight) {
            	scale = scaleWidth;
            } else {
            	scale = scaleHeight;
            }
        }

        // Example: a 400x400 image with the limits above gives 94/400 = 0.235 and 112/400 = 0.28.
        // The smaller, 0.235, wins, and round(4.26) = 4, so the image decodes at 100x100. Any
        // scale above 0.67 rounds to 1, so it is not reduced. The decoder rounds other values down
        // to a power of two.
        int sampleSize =  Math.round(1.0f / scale);
        opts.inSampleSize = sampleSize;
        // Cleared so the returned options decode real pixels.
        opts.inJustDecodeBounds = false;

        Log.d(TAG, "getScaleOptions outWidth = " + outWidth + " , outHeight = " + outHeight + " , maxWidth = " + wMax +
        		" , maxHeight = " + hMax + " , scale = " + scale + " , screenWidth = " + widthScreen
        		+ " , screenHeidth = " + heidthScreen + " ,opts.inSampleSize = " + opts.inSampleSize);
        return opts;
    }

    public static void recycleBitmap(Bitmap bmp) {
        if (bmp != null && !bmp.isRecycled()) {
            bmp.recycle();
        }
    }

    /**
     * Removes any old file first, then writes PNG (quality 90 is ignored for PNG). The File is
     * returned even when writing failed; the second close in finally has no effect on a closed
     * stream.
     */
    public static File saveBitmap(Bitmap bitmap, String picName) {
    	File file = new File(picName);
		if (file.exists()) {
			file.delete();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
			out.flush();
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return file;
	}


    public Bitmap decodeBookmarkBitmap(byte[] data) {
        BitmapFactory.Options options = null;
        try {
            // If measuring throws, including for null data, options stays null and decodeByteArray
            // falls back to the default options.
            options = getScaleOptions(data, SIZE_BOOKMAR_DEFAULT, SIZE_BOOKMAR_DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decodeByteArray(data, options);
    }

    public Bitmap decodeByteArray(byte[] data) {
        return decodeByteArray(data, getDefaultOptions());
    }

    /**
     * Images within 720x60 decode with the platform default config, larger ones as RGB_565 without
     * sampling. A missing file reports -1 bounds, takes the first branch and yields null.
     */
    public Bitmap decodeFile(String pathName) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        //get the original size
        opts.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(pathName, opts);

        int outWidth = opts.outWidth;
        int outHeight = opts.outHeight;
        if (outWidth <= SIZE_BANNER_DEFAULT_WIDTH && outHeight <= SIZE_BANNER_DEFAULT_HEIGHT) {
        	return BitmapFactory.decodeFile(pathName);
        } else {
        	return BitmapFactory.decodeFile(pathName, getDefaultOptions());
        }
    }

    public Bitmap decodeHistoryBitmap(byte[] data) {
        BitmapFactory.Options options = null;
        try {
            options = getScaleOptions(data, SIZE_HISTORY_DEFAULT, SIZE_HISTORY_DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decodeByteArray(data, options);
    }

    public Bitmap decodeOnlineAppBitmap(byte[] data) {
        BitmapFactory.Options options = null;
        try {
            options = getScaleOptions(data, SIZE_ONLINEAPP_DEFAULT, SIZE_ONLINEAPP_DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decodeByteArray(data, options);
    }

    /**
     * Null options become the defaults. An empty array returns null without decoding, and null
     * data throws inside the try, so it also returns null.
     */
    public Bitmap decodeByteArray(byte[] data, BitmapFactory.Options options) {
        if (options == null) {
            options = getDefaultOptions();
        }

        Bitmap bitmap = null;
        try {
            if (data.length != 0) {
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}

/*
 * Decodes image bytes or files into bitmaps and writes bitmaps out as PNG files. The thumb, large
 * and icon decoders first call computeScaleOptions, which reads only the image bounds, picks a
 * sample size for a box scaled to the screen, and returns RGB_565 options. decodeWithOptions then
 * does the real decode; if the options are null, for example because computing them threw, it uses
 * full-size RGB_565 defaults. The shared instance is created lazily on the first getInstance call.
 */
package com.xp.browser.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.util.DisplayMetrics;

import com.xp.browser.config.PlatformHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapHelper {
	private static BitmapHelper instance;

	public static BitmapHelper getInstance() {
		if (instance == null) {
			instance = new BitmapHelper();
		}
		return instance;
	}

	/**
	 * Decodes at full size with RGB_565, which uses 2 bytes per pixel instead of the 4 of the
	 * default ARGB_8888.
	 */
	public Bitmap decodeDefault(byte[] buf) {
		return decodeWithOptions(buf, defaultOptions());
	}

	/**
	 * If computing the options throws, opts stays null and the image is decoded at full size by
	 * the defaults.
	 */
	public Bitmap decodeThumb(byte[] buf) {
		Options opts = null;
		try {
			opts = computeScaleOptions(buf, 78, 78);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return decodeWithOptions(buf, opts);
	}

	/**
	 * 大缩略图
	 */
	public Bitmap decodeLarge(byte[] buf) {
		Options opts = null;
		try {
			opts = computeScaleOptions(buf, LARGE_THUMB_SIZE, LARGE_THUMB_SIZE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return decodeWithOptions(buf, opts);
	}

	private Options defaultOptions() {
		Options options = new Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		return options;
	}

	private static final int LARGE_THUMB_SIZE = 168;
	private static final int THUMB_WIDTH = 78;
	private static final int THUMB_HEIGHT = 78;

	private static final int REF_WIDTH = 1280;
	private static final int REF_HEIGHT = 1920;
	private static final int SMALL_WIDTH_LIMIT = 720;
	private static final int SMALL_HEIGHT_LIMIT = 60;

	private static final String LOG_TAG = "LYBitmapHelper";

	public Bitmap decodeIcon(byte[] buf) {
		Options opts = null;
		try {
			opts = computeScaleOptions(buf, THUMB_WIDTH, THUMB_HEIGHT);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return decodeWithOptions(buf, opts);
	}

	/**
	 * Needs two decode passes over the same options: this bounds-only pass, then the caller's
	 * pixel pass once inJustDecodeBounds is cleared.
	 */
	private Options computeScaleOptions(byte[] buf, int width, int height)
			throws Exception {
		Options opts = new Options();
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		opts.inJustDecodeBounds = true;
		DisplayMetrics dm = PlatformHelper.getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int screenHeidth = dm.heightPixels;
		BitmapFactory.decodeByteArray(buf, 0, buf.length, opts);
		int outWidth = opts.outWidth;
		int outHeight = opts.outHeight;
		float scale = 1;
		// The box is scaled by the screen against a 1280x1920 reference, in integer math before
		// the cast. For a 78x78 box on a 1080x1920 screen: width = 78*1080/1280 = 65, height = 78.
		// A 520x520 image gives scale = min(65/520, 78/520) = 0.125, so inSampleSize = 8. An image
		// that already fits keeps scale 1 and sample size 1.
		width = (int) (width * screenWidth / REF_WIDTH);
		height = (int) (height * screenHeidth / REF_HEIGHT);
		if (outWidth > width || outHeight > height) {
			float scaleW = (float) width / (float) outWidth;
			float scaleH = (float) height / (float) outHeight;
			scale = scaleW < scaleH ? scaleW : scaleH;
		}
		// BitmapFactory rounds the sample size down to a power of two, so round(1/0.15) = 7
		// decodes like 4.
		opts.inSampleSize = Math.round(1 / scale);
		// Must be cleared, or the caller's decode would again return only bounds and no bitmap.
		opts.inJustDecodeBounds = false;
		Logger.verbose(LOG_TAG,
				"getScaleOptions " + "outWidth = " + outWidth + " , outHeight = "
						+ outHeight + " , maxWidth = " + width
						+ " , maxHeight = " + height + " , scale = " + scale
						+ " , screenWidth = " + screenWidth + " , screenHeidth = "
						+ screenHeidth + " ," + "opts.inSampleSize = "
						+ opts.inSampleSize);

		return opts;
	}

	public Bitmap decodeWithOptions(byte[] buf, Options opts) {
		if (opts == null) {
			opts = defaultOptions();
		}
		Bitmap bm = null;
		try {
			// An empty array yields null without decoding. A null array or any decode exception
			// also ends in null, because the length check sits inside the try.
			if (buf.length != 0) {
				bm = BitmapFactory.decodeByteArray(buf, 0, buf.length, opts);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bm;
	}

	public Bitmap decodeFileScaled(String path) {
		Options opts = new Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		int outWidth = opts.outWidth;
		int outHeight = opts.outHeight;
		// Images at most 720 wide and 60 tall are decoded with the platform default config. Larger
		// ones use RGB_565, still at full size, since no sample size is set.
		if (outWidth <= SMALL_WIDTH_LIMIT && outHeight <= SMALL_HEIGHT_LIMIT) {
			return  BitmapFactory.decodeFile(path);
		} else {
			return  BitmapFactory.decodeFile(path, defaultOptions());
		}
	}

	public static void recycleBitmap(Bitmap bmp) {
		if (bmp != null && !bmp.isRecycled()) {
			bmp.recycle();
		}
	}

	/**
	 * Any existing file is deleted first. The File is returned even when writing failed, so its
	 * existence does not prove success. PNG ignores the quality value of 90.
	 */
	public static File saveBitmapToFile(Bitmap bmp, String fileName) {
		File file = new File(fileName);
		if (file.exists())
			file.delete();
		try (FileOutputStream outputStream = new FileOutputStream(file)) {
			bmp.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
			outputStream.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file;
	}
}

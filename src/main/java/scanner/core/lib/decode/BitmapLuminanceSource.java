/*
 * Converts a Bitmap once, in the constructor, into one grey byte per pixel in row-major order,
 * then serves single rows and the whole matrix from that array to ZXing's binarizer.
 */
package scanner.core.lib.decode;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/** The grey levels of an Android Bitmap, for ZXing (as ZXing's RGBLuminanceSource does for ARGB pixels). */
public class BitmapLuminanceSource extends LuminanceSource {
    private final byte[] luminances;

    public BitmapLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        luminances = new byte[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = (p >> 16) & 0xff;
            int g = (p >> 8) & 0xff;
            int b = p & 0xff;
            int alpha = (p >>> 24);
            // Weights green twice and divides by four, e.g. pure red (255, 0, 0) gives 255 / 4 =
            // 63.
            int lum = (r + 2 * g + b) / 4;
            // transparent pixels count as white (the paper behind the code)
            lum = (lum * alpha + 255 * (255 - alpha)) / 255;
            // The cast keeps the low 8 bits, so values above 127 become negative bytes; ZXing
            // reads them back with & 0xff.
            luminances[i] = (byte) lum;
        }
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        int width = getWidth();
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        // Copies row y out of the flat array, reusing the caller's array when it is long enough.
        System.arraycopy(luminances, y * width, row, 0, width);
        return row;
    }

    @Override
    public byte[] getMatrix() {
        // Returns the internal array itself, not a copy, so callers must not modify it.
        return luminances;
    }
}

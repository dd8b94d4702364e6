package com.android.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import com.android.zxing.utils.UriPathUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import scanner.core.lib.decode.BitmapDecoder;

/** The scanner's gallery-image path: the picked image's file, decoded with ZXing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrImageScanTest {

    static File png(Bitmap bitmap, String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        java.nio.file.Files.write(f.toPath(), out.toByteArray());
        return f;
    }

    static Bitmap qr(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap b = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return b;
    }

    @Test
    public void aQrImageDecodesToItsUrl() throws Exception {
        File file = png(qr("http://127.0.0.1:8080/scanned/page.html"), "qr.png");
        String path = UriPathUtils.getPath(RuntimeEnvironment.getApplication(), Uri.fromFile(file));
        assertEquals(file.getAbsolutePath(), path);
        Result result = BitmapDecoder.decode(BitmapFactory.decodeFile(path));
        assertNotNull(result);
        assertEquals("http://127.0.0.1:8080/scanned/page.html", result.getText());
        assertEquals(BarcodeFormat.QR_CODE, result.getBarcodeFormat());
    }

    @Test
    public void anImageWithNoCodeGivesNoResult() throws Exception {
        Bitmap plain = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.rgb(200, 220, 240));
        for (int i = 0; i < 200; i += 10) {
            plain.setPixel(i, i, Color.BLACK);
        }
        File file = png(plain, "plain.png");
        assertNull(BitmapDecoder.decode(BitmapFactory.decodeFile(file.getAbsolutePath())));
        assertNull(BitmapDecoder.decode((Bitmap) null));
    }
}

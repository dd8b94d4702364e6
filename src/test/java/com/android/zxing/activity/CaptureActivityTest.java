package com.android.zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.xp.browser.TestBrowserApplication;
import com.xp.browser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The scanner started for request 201: the user opens the album, picks an image, and the
 * scanner decodes it with ZXing and hands its text back as "result".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBrowserApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureActivityTest {

    private static File png(Bitmap bitmap, String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private static Bitmap qr(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap b = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return b;
    }

    /** Starts the scanner for 201 from a caller and picks the given image in the album. */
    private static CaptureActivity scanFromAlbum(Activity caller, File image) {
        caller.startActivityForResult(new Intent(caller, CaptureActivity.class), 201);
        ShadowActivity.IntentForResult scan = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(201, scan.requestCode);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        capture.findViewById(R.id.app_bar_sub_parent).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(capture).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(capture).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        return capture;
    }

    /** The decode runs on its own thread and answers on the main looper. */
    private static void waitForDecode(CaptureActivity capture) throws InterruptedException {
        for (int i = 0; i < 500 && capture.progressDialog.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aQrImageFromTheAlbumReturnsItsTextToTheCaller() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CaptureActivity capture = scanFromAlbum(caller, png(qr("http://news.example/scanned.html"), "qr.png"));
        waitForDecode(capture);
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertEquals("http://news.example/scanned.html", shadowOf(capture).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void anImageWithNoCodeSaysSoAndKeepsScanning() throws Exception {
        Bitmap plain = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.rgb(200, 220, 240));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CaptureActivity capture = scanFromAlbum(caller, png(plain, "plain.png"));
        waitForDecode(capture);
        assertFalse(capture.isFinishing());
        assertEquals(capture.getString(R.string.scan_failed), ShadowToast.getTextOfLatestToast());
    }
}

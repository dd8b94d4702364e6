// Stand-in for yuyh ImageSelector, com.yuyh.library.imgsel.ui.ISListActivity: not served by any registry.
// Instead of its own gallery grid it asks Android's picker (ACTION_GET_CONTENT, image/*) for one
// image, copies it into the cache (cropped to the configured aspect and size when needCrop), and
// returns RESULT_OK with the file path in the "result" string list, as the library does.
package com.yuyh.library.imgsel.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ISListActivity extends Activity {
    public static final String EXTRA_CONFIG = "config";
    public static final String INTENT_RESULT = "result";
    static final int REQUEST_PICK = 1;

    private ISListConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (ISListConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            try {
                startActivityForResult(Intent.createChooser(pick, config != null ? config.title : null), REQUEST_PICK);
            } catch (RuntimeException e) {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        String path = null;
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            path = toFile(data.getData());
        }
        if (path == null) {
            setResult(RESULT_CANCELED);
        } else {
            ArrayList<String> result = new ArrayList<>();
            result.add(path);
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(INTENT_RESULT, result));
        }
        finish();
    }

    /** Copies (and crops, when asked) the chosen image into the cache; null when unreadable. */
    String toFile(Uri uri) {
        File out = new File(getCacheDir(), "imgsel_" + System.currentTimeMillis() + ".jpg");
        try {
            if (config != null && config.needCrop) {
                Bitmap src;
                try (InputStream in = getContentResolver().openInputStream(uri)) {
                    src = BitmapFactory.decodeStream(in);
                }
                if (src == null) {
                    return null;
                }
                Bitmap cropped = crop(src, config.aspectX, config.aspectY, config.outputX, config.outputY);
                try (OutputStream os = new FileOutputStream(out)) {
                    cropped.compress(Bitmap.CompressFormat.JPEG, 90, os);
                }
            } else {
                try (InputStream in = getContentResolver().openInputStream(uri);
                     OutputStream os = new FileOutputStream(out)) {
                    if (in == null) {
                        return null;
                    }
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        os.write(buf, 0, n);
                    }
                }
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    /** Centre crop to aspectX:aspectY, then scale to outputX x outputY. */
    static Bitmap crop(Bitmap src, int aspectX, int aspectY, int outputX, int outputY) {
        int w = src.getWidth();
        int h = src.getHeight();
        int cw = w;
        int ch = w * Math.max(aspectY, 1) / Math.max(aspectX, 1);
        if (ch > h) {
            ch = h;
            cw = h * Math.max(aspectX, 1) / Math.max(aspectY, 1);
        }
        Bitmap c = Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, Math.max(cw, 1), Math.max(ch, 1));
        return Bitmap.createScaledBitmap(c, Math.max(outputX, 1), Math.max(outputY, 1), true);
    }
}

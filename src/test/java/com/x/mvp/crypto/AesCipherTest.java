/*
 * Checks that AesCipher, given one key, encrypts the same text to two different byte arrays, so
 * its output varies from call to call. Each of the two outputs must still decrypt back to the
 * original bytes.
 */
package com.x.mvp.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The AES cipher of the MVP library (PKCS7 padding comes from Android's provider). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AesCipherTest {

    @Test
    public void sameTextEncryptsDifferentlyAndStillDecrypts() throws Exception {
        AesCipher cipher = new AesCipher();
        cipher.setKey("a key".getBytes("UTF-8"));
        byte[] text = "the same text".getBytes("UTF-8");
        byte[] first = cipher.encrypt(text);
        byte[] second = cipher.encrypt(text);
        assertFalse(Arrays.equals(first, second));
        assertArrayEquals(text, cipher.decrypt(first));
        assertArrayEquals(text, cipher.decrypt(second));
    }
}

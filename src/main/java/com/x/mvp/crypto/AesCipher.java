/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS7 padding, using the key derived
 * by setKey, which must be called first. encrypt draws a fresh random 16-byte IV on each call and
 * prepends it to the ciphertext. decrypt splits that layout back apart.
 */
package com.x.mvp.crypto;

import android.util.Log;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    private static String TRANSFORMATION = "AES/CBC/PKCS7Padding";

    private SecretKeySpec secretKey;

    private Cipher getCipher() {
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance(TRANSFORMATION);
        } catch (Exception e) {
            // On failure this logs the exception and returns null.
            Log.e(AesCipher.class.getSimpleName(), "getCipher():", e);
        }
        return cipher;
    }

    private AlgorithmParameterSpec createIv() {
        byte[] ivBytes = new byte[16];
        new SecureRandom().nextBytes(ivBytes);
        return new IvParameterSpec(ivBytes);
    }

    /**
     * The key is the SHA-256 digest of the given bytes, so input of any length yields a 32-byte
     * AES key.
     */
    public void setKey(byte[] keyBytes) throws Exception {
        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        sha.update(keyBytes);
        byte[] keyBytes32 = new byte[32];
        System.arraycopy(sha.digest(), 0, keyBytes32, 0, keyBytes32.length);
        this.secretKey = new SecretKeySpec(keyBytes32, "AES");
    }

    public byte[] decrypt(byte[] bytes) throws Exception {
        Cipher cipher = getCipher();
        // the first 16 bytes are the IV that encrypt put before the ciphertext
        cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(bytes, 0, 16));
        return cipher.doFinal(bytes, 16, bytes.length - 16);
    }

    public byte[] encrypt(byte[] bytes) throws Exception {
        Cipher cipher = getCipher();
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, createIv());
        byte[] encrypted = cipher.doFinal(bytes);
        // The output is the IV followed by the ciphertext: a 20-byte input pads to 32 bytes,
        // giving 16 + 32 = 48 bytes.
        byte[] result = Arrays.copyOf(cipher.getIV(), 16 + encrypted.length);
        System.arraycopy(encrypted, 0, result, 16, encrypted.length);
        return result;
    }
}

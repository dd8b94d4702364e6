package com.x.mvp.crypto;

import android.util.Log;

import java.security.MessageDigest;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    private static String TRANSFORMATION = "AES/CBC/PKCS7Padding";

    private SecretKeySpec secretKey;
    private AlgorithmParameterSpec iv = createIv();

    private Cipher getCipher() {
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance(TRANSFORMATION);
        } catch (Exception e) {
            Log.e(AesCipher.class.getSimpleName(), "getCipher():", e);
        }
        return cipher;
    }

    private AlgorithmParameterSpec createIv() {
        return new IvParameterSpec(new byte[]{
                0x00,  0x00,  0x00,  0x00,
                0x00,  0x00,  0x00,  0x00,
                0x00,  0x00,  0x00,  0x00,
                0x00,  0x00,  0x00,  0x00,
        });
    }

    public void setKey(byte[] keyBytes) throws Exception {
        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        sha.update(keyBytes);
        byte[] keyBytes32 = new byte[32];
        System.arraycopy(sha.digest(), 0, keyBytes32, 0, keyBytes32.length);
        this.secretKey = new SecretKeySpec(keyBytes32, "AES");
    }

    public byte[] decrypt(byte[] bytes) throws Exception {
        Cipher cipher = getCipher();
        cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
        return cipher.doFinal(bytes);
    }

    public byte[] encrypt(byte[] bytes) throws Exception {
        Cipher cipher = getCipher();
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
        return cipher.doFinal(bytes);
    }
}

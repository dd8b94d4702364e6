/*
 * RSA helpers with PKCS1 padding that take the public key as a Base64 string of an X.509-encoded
 * key, which parsePublicKey reads. encryptByPublicKey splits the data into 53-byte chunks,
 * encrypts each one separately and joins the results. decryptByPublicKey runs one decrypt
 * operation and turns the result into a string.
 */
package com.x.mvp.crypto;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtils {

    private static final String ALGORITHM = "RSA";
    private static final int MAX_ENCRYPT_BLOCK = 53;

    public static String decryptByPublicKey(byte[] data, String publicKey) {
        byte[] decData = null;
        try {
            PublicKey pubk = parsePublicKey(publicKey);

            Cipher cipher = Cipher.getInstance(ALGORITHM + "/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, pubk);
            decData = cipher.doFinal(data);

        } catch (Exception e) {
            // Any failure, including a bad key string, surfaces as IllegalStateException with the
            // cause attached.
            throw new IllegalStateException("RSA decryption failed", e);
        }

        // Decodes the bytes with the platform default charset.
        return new String(decData);
    }

    public static byte[] encryptByPublicKey(byte[] data, String publicKeyBase64) throws Exception {

        PublicKey publicKey = parsePublicKey(publicKeyBase64);

        Cipher cipher = Cipher.getInstance(ALGORITHM + "/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        int inputLen = data.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        int offset = 0;
        byte[] cache;
        int i = 0;
        // 对数据分段加密
        while (inputLen - offset > 0) {
            if (inputLen - offset > MAX_ENCRYPT_BLOCK) {
                cache = cipher.doFinal(data, offset, MAX_ENCRYPT_BLOCK);
            } else {
                cache = cipher.doFinal(data, offset, inputLen - offset);
            }
            out.write(cache, 0, cache.length);
            i++;
            offset = i * MAX_ENCRYPT_BLOCK;
        }
        byte[] encData = out.toByteArray();
        out.close();

        return encData;
    }

    private static PublicKey parsePublicKey(String publicKey) throws Exception {
        byte[] der = Base64.decode(publicKey.getBytes(), Base64.DEFAULT);
        X509EncodedKeySpec xks = new X509EncodedKeySpec(der);
        KeyFactory kf = KeyFactory.getInstance(ALGORITHM);
        return kf.generatePublic(xks);
    }

}

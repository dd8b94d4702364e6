/*
 * Encrypts and decrypts with Triple DES in CBC mode with PKCS7 padding, using the key and IV set
 * by setKeys, which must be called first. Each call builds a new Cipher with the same key and IV.
 */
package com.x.mvp.crypto;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class TripleDesCipher {

    private static final String ALGORITHM = "DESede";

    private Key key;
    private IvParameterSpec iv;

    public byte[] decrypt(byte[] bytes) throws Exception {
        Cipher cipher = Cipher.getInstance(ALGORITHM + "/CBC/PKCS7PADDING");
        cipher.init(Cipher.DECRYPT_MODE, this.key, this.iv);
        return cipher.doFinal(bytes);
    }

    public byte[] encrypt(byte[] bytes) throws Exception {
        Cipher cipher = Cipher.getInstance(ALGORITHM + "/CBC/PKCS7PADDING");
        cipher.init(Cipher.ENCRYPT_MODE, this.key, this.iv);
        return cipher.doFinal(bytes);
    }

    public void setKeys(byte[] keyBytes, byte[] ivBytes) throws Exception {
        // DESedeKeySpec needs at least 24 key bytes and throws InvalidKeyException for fewer.
        DESedeKeySpec keySpec = new DESedeKeySpec(keyBytes);
        this.key = SecretKeyFactory.getInstance(ALGORITHM).generateSecret(keySpec);
        this.iv = new IvParameterSpec(ivBytes);
    }
}

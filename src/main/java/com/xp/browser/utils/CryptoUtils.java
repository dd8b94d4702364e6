/*
 * Converts between text, hex and AES ciphertext using AES/CBC/PKCS5Padding with a fixed IV. The
 * string-key methods turn the key into UTF-8 bytes, pass them unchanged through identity, and call
 * encryptAes or decryptAes. Ciphertext travels as uppercase hex, built by bytesToHex and read back
 * by hexToBytes. The DefaultKey wrappers and encryptAndLog use the class key and turn any
 * exception into an empty string.
 */
package com.xp.browser.utils;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    private static final String LOG_TAG = "LYDecodeUtils";
    private static final String ALGORITHM = "AES";
    private static final String IV = "0102030405060708";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final String KEY = "YOUR_AES_KEY_HERE";
    private static final String HEX_DIGITS = "0123456789ABCDEF";
    private static final String CHARSET = "UTF-8";

    /**
     * Decrypts hex-encoded ciphertext with the given key string.
     */
    public static String decryptWithHexKey(String key, String hexText) throws Exception {
        byte[] keyBytes = key.getBytes(CHARSET);
        keyBytes = identity(keyBytes);
        byte[] decrypted = decryptAes(keyBytes, hexToBytes(hexText));
        return new String(decrypted, CHARSET);
    }

    /**
     * Encrypts the text with the given key string and returns the ciphertext as hex.
     */
    public static String encryptToHex(String key, String text) throws Exception {
        byte[] keyBytes = key.getBytes(CHARSET);
        keyBytes = identity(keyBytes);
        byte[] encrypted = encryptAes(keyBytes, text.getBytes(CHARSET));
        return bytesToHex(encrypted);
    }

    /**
     * Returns null if the charset is rejected; errors from hexToBytes propagate to the caller.
     */
    public static String hexToString(String hex) {
        String text = null;
        try {
            text = new String(hexToBytes(hex), CHARSET);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * Null input is encrypted as the empty string. Both the plaintext and the hex result go to the
     * verbose log, and a failure returns "".
     */
    public static String encryptAndLog(String text) {
        String encryptingCode = null;
        if (text == null) {
            text = "";
        }
        try {
            encryptingCode = CryptoUtils.encryptToHex(KEY, text);
            Logger.verbose(LOG_TAG, "str = " + text + " , encryptingCode = " + encryptingCode);
        } catch (Exception e) {
            e.printStackTrace();
            encryptingCode = "";
        }
        return encryptingCode;
    }

    public static byte[] hexToBytes(String hex) {
        // Each byte takes two hex digits, so an odd-length string drops its last digit. For
        // example, "4aFF" gives {0x4A, -1}, because byteValue keeps the low 8 bits of 255. Non-hex
        // digits throw NumberFormatException.
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = Integer.valueOf(hex.substring(2 * i, 2 * i + 2), 16).byteValue();
        }
        return result;
    }

    public static String stringToHex(String text) {
        String hexString = null;
        try {
            hexString = bytesToHex(text.getBytes(CHARSET));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return hexString;
    }

    public static byte[] encryptAes(byte[] key, byte[] content) throws Exception {
        IvParameterSpec iv = new IvParameterSpec(IV.getBytes(CHARSET));
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, ALGORITHM);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, iv);
        return cipher.doFinal(content);
    }

    public static byte[] decryptAes(byte[] key, byte[] encryptedData) throws Exception {
        IvParameterSpec iv = new IvParameterSpec(IV.getBytes(CHARSET));
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, ALGORITHM);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, iv);
        return cipher.doFinal(encryptedData);
    }

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuffer buf = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            CryptoUtils.appendHexByte(buf, bytes[i]);
        }
        return buf.toString();
    }

    public static void appendHexByte(StringBuffer buf, byte b) {
        // Masking after the shift removes the sign extension, so byte -1 becomes "FF" instead of
        // producing an out-of-range index.
        buf.append(HEX_DIGITS.charAt((b >> 4) & 0x0f));
        buf.append(HEX_DIGITS.charAt(b & 0x0f));
    }

    /**
     * Any failure, including malformed hex or a wrong key, comes back as "", so callers cannot
     * tell it apart from an empty plaintext.
     */
    public static String decryptWithDefaultKey(String text) {
        try {
            return decryptWithHexKey(KEY, text);
        } catch (Exception e) {
            return "";
        }
    }

    public static String encryptWithDefaultKey(String text) {
        try {
            return encryptToHex(KEY, text);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns the same array, so the key bytes reach SecretKeySpec exactly as UTF-8 encoded.
     */
    public static byte[] identity(byte[] input) throws Exception {
        return input;
    }
}

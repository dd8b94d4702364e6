package com.xp.browser.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * md5的验证方法
 */
public class Md5Utils {
    public static final String TAG = "Md5VerifyUtils";
    private static final String CHARSET_NAME = "UTF-8";
    private static final String ALGORITHM = "MD5";

    /**
     * Reads the whole file and returns 32 lowercase hex characters. An empty file still returns a
     * 32-character digest. A missing file throws.
     */
    public static String computeMd5(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance(ALGORITHM);
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            byte buf[] = new byte[1024]; // read only 1K at a time
            int nread = 0;
            // Stops when read returns -1 at end of stream; read(byte[]) returns 0 only for an
            // empty buffer.
            while ((nread = in.read(buf)) > 0) {
                digest.update(buf, 0, nread);
            }
            // Closed here and again in finally. A second close on a closed stream has no effect.
            in.close();
            return toHexString(digest.digest());
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }

    /**
     * Turns an array of bytes into a string representing each byte as a
     * two digit unsigned hex number.
     */
    private static String toHexString(byte[] hash) {
        return toHexString(hash, 0, hash.length);
    }

    /**
     * Turns an array of bytes into a string representing each byte as a
     * two digit unsigned hex number.
     */
    private static String toHexString(byte[] hash, int offset, int len) {
        // Two characters per byte, so a 16-byte MD5 gives 32 characters.
        StringBuffer buf = new StringBuffer(len * 2);
        for (int i = offset; i < (offset + len); i++) {
            appendHex(hash[i], buf);
        }
        return buf.toString();
    }

    /**
     * Lowercase digits, so the output matches the lowercase hex from signParams.
     */
    protected static char[] HEX_DIGITS = {'0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Appends the byte as hex to the buf
     */
    private static void appendHex(byte b, StringBuffer buf) {
        // Emits the high nibble, then the low one. For example, byte 0xA5 (-91) sign-extends, but
        // the mask keeps 0xA0, which shifts to 0xA; the result is "a5".
        buf.append(HEX_DIGITS[(b & 0xf0) >> 4]).append(HEX_DIGITS[b & 0x0f]);
    }

    /**
     * 利用Map把数据进行自动排序，然后进行加密 按照字母的升序，然后生成待签名的字符串
     *
     * @param queryMap 编码后的参数映射
     * @param secret   密钥
     * @return 返回签名后的32位小写字母（数字）组合。
     * @throws IOException
     */
    public static String signParams(Map<String, String> queryMap,
                                    String secret) throws IOException {
        // 使用treemap保证传递的参数有序
        Map<String, String> treemap = new TreeMap<String, String>(queryMap);

        Set<Map.Entry<String, String>> entrys = treemap.entrySet();

        StringBuilder basestring = new StringBuilder();

        // Only values are joined, in ascending key order, with no separator; keys are left out.
        // For example, {b="2", a="1"} with secret "s" gives "12s". A null value adds "null", and a
        // null key throws in the TreeMap.
        for (Map.Entry<String, String> entry : entrys) {

            // 签名基串,不进行URL编码
            basestring.append(entry.getValue());

        }
        // 日志中不输出密钥
        android.util.Log.v(TAG, " basestring  == >" + basestring);
        basestring.append(secret);
        MessageDigest md5 = null;
        byte[] encryption;
        try {
            md5 = MessageDigest.getInstance("MD5");
            // 计算MD5摘要
            encryption = md5.digest(basestring.toString().getBytes(
                    CHARSET_NAME));
        } catch (GeneralSecurityException e) {
            // Wrapped so callers handle a single declared exception type.
            throw new IOException(e);
        }

        // 将字节数组转成16进制字符串输出
        StringBuilder hexstr = new StringBuilder();
        String tmp;
        for (int i = 0; i < encryption.length; ++i) {
            // The mask gives 0..255. For example, 0x0A becomes "a", which is then padded to "0a".
            tmp = Integer.toHexString(0xFF & encryption[i]);
            // 保证十六进制的八位
            if (tmp.length() == 1) {
                hexstr.append("0");
            }
            hexstr.append(tmp);
        }
        return hexstr.toString();
    }
}

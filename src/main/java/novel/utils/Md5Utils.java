/*
 * Computes MD5 digests of strings as lowercase hex text: md5 returns the full 32-character form,
 * and shortMd5 cuts its middle part.
 */
package novel.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    public static String shortMd5(String pwd) {
        String mw = md5(pwd);
        // substring(8, 24) keeps characters 8 through 23, which is the 16-character middle of the
        // 32-character hex digest.
        return mw != null ? mw.substring(8, 24) : mw;
    }

    public static String md5(String pwd) {
        MessageDigest md = null;
        StringBuffer sb = null;
        String strDes = null;
        try {
            md = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII input can hash
            // differently on different devices.
            byte[] bt = md.digest(pwd.getBytes());
            sb = new StringBuffer();
            for (byte b : bt) {
                int pos = b & 0xFF;
                // Bytes below 0x10 get a leading zero, so 0x0a becomes "0a" and every byte adds
                // exactly two characters.
                if (pos < 0x10) {
                    sb.append(0);
                }
                sb.append(Integer.toHexString(pos));
            }
            strDes = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // strDes stays null if the MD5 algorithm is not available.
        return strDes;
    }
}

/*
 * Returns the MD5 digest of a string as 32 lowercase hex characters.
 */
package com.x.mvp.crypto;

import java.math.BigInteger;
import java.security.MessageDigest;

public class Md5Utils {

    public static String md5(String input) {
        String md5 = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(input.getBytes());
            // %032x pads with leading zeros, and the BigInteger sign of 1 keeps the value
            // non-negative.
            md5 = String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5;
    }
}

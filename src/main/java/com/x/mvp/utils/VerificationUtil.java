package com.x.mvp.utils;

import java.util.regex.Pattern;

/**
 * 验证工具类,手机号
 */
public class VerificationUtil {
    /**
     * @param phone 手机号码
     * @return boolean 是否正确
     */
    public static boolean isPhoneNumber(String phone) {
        // Exactly 11 digits starting with 1; phone must not be null.
        Pattern pattern = Pattern.compile("^1\\d{10}$");
        return pattern.matcher(phone).matches();
    }
}

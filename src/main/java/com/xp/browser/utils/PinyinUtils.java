/*
 * Converts Chinese text to pinyin with pinyin4j. Two methods reduce each character to the
 * uppercase first letter of its first toneless reading, and toFullPinyin spells out whole readings
 * in lowercase. Each call builds its own output format, so no state is shared between calls.
 */
package com.xp.browser.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {
    /**
     * Each character with a code above 128 is looked up. If it has a reading, the first letter of
     * that reading replaces it; if not, the character is kept. ASCII characters pass through, so
     * "北京abc" becomes "BJabc". A character whose lookup throws is dropped from the result.
     */
    public static String toPinyinInitials(String text) {
        String result = "";
        char[] zhongWenArr = text.toCharArray();
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < zhongWenArr.length; i++) {
            if (zhongWenArr[i] > 128) {
                try {
                    String[] pinyinArr = PinyinHelper.toHanyuPinyinStringArray(zhongWenArr[i], format);
                    result += pinyinArr != null ? pinyinArr[0].charAt(0) : zhongWenArr[i];
                } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
                    badHanyuPinyinOutputFormatCombination.printStackTrace();
                }
            } else {
                result += zhongWenArr[i];
            }
        }
        return result;
    }


    /**
     * Follows the same steps as toPinyinInitials and gives the same result: each convertible
     * character becomes the first uppercase letter of its reading, and other characters are kept.
     */
    public static String toInitialLetters(String text) {
        String result = "";
        char[] zhongWenArr = text.toCharArray();
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < zhongWenArr.length; i++) {
            if (zhongWenArr[i] > 128) {
                try {
                    String[] pinyinArr = PinyinHelper.toHanyuPinyinStringArray(zhongWenArr[i], format);
                    result += pinyinArr != null ? pinyinArr[0].charAt(0) : zhongWenArr[i];
                } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
                    badHanyuPinyinOutputFormatCombination.printStackTrace();
                }
            } else {
                result += zhongWenArr[i];
            }
        }
        return result;
    }

    /**
     * Null, empty or the literal text "null" returns "*". After trimming, only characters in
     * U+4E00 to U+9FA5 are converted, each to its first reading in lowercase without tone marks
     * and with ü written as v, so "女a" becomes "nva". All other characters are copied as they are.
     */
    public static String toFullPinyin(String chinese) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        if (chinese == null || chinese.length() <= 0 || "null".equals(chinese)) {
            return "*";
        }
        String output = "";
        chinese = chinese.trim();
        char[] input = chinese.toCharArray();
        try {
            for (int i = 0; i < input.length; i++) {
                if (java.lang.Character.toString(input[i]).matches("[\\u4E00-\\u9FA5]+")) {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(input[i], format);
                    // For a character with several readings, only the first is used.
                    output += temp[0];
                } else {
                    output += java.lang.Character.toString(input[i]);
                }
            }
        } catch (Exception e) {
            // a failed conversion keeps what was converted so far
        }
        return output;
    }


}

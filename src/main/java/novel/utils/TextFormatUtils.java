/*
 * Static string helpers for dash-joining values, ten-thousand count labels, paragraph indentation
 * and date formatting; none of them keeps state.
 */
package novel.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TextFormatUtils {

    public static final String DATE_PATTERN = "yyyy-MM-dd";

    /**
     * 用'-'连接{@code array}中的各项
     *
     * @return 'array-array-...'，数组为空时为空串
     */
    public static String join(Object... array) {
        int len = array.length;
        String result = "";
        for (int i = 0; i < len; i++) {
            // Every item gets a leading '-', and replaceFirst then drops the first one. For
            // example, (a, b) builds "-a-b" and returns "a-b".
            result += "-" + array[i];
        }
        return result.replaceFirst("-", "");
    }

    // 以万为单位的整数文本，非正数或不足一万时为"30"
    public static String wanCount(int count) {
        String text = "30";
        if (count > 0) {
            // Integer division: 25000 gives "2", while any count from 1 to 9999 gives 0 and keeps
            // the default.
            int wan = count / 10000;
            text = wan == 0 ? text : wan + "";
        }
        return text;
    }

    public static String parseWanCount(String count) {
        // Integer.valueOf throws NumberFormatException for null or non-numeric text.
        return wanCount(Integer.valueOf(count));
    }

    // 超过4位的数字换算成以万为单位的文本
    public static String shortenWan(String result) {
        if (result != null && result.length() > 4) {
            // The test counts characters, not value. "12345" is divided by 10000 to one decimal
            // place via DecimalMath before the suffix is added.
            result = DecimalMath.divide(result, "10000", 1) + "万";
        }
        return result;
    }

    // 段落首行缩进
    public static String indentParagraphs(String text) {
        // Strips every non-breaking and ordinary space and turns each pair of newlines into one.
        // It then puts two full-width spaces after every remaining newline and before the first
        // line.
        String contentText = text
                .replaceAll("[\u00a0]*", "")
                .replaceAll("[ ]*", "")
                .replace("\n\n", "\n").replace("\n", "\n" + indent());
        return indent() + contentText;
    }

    // 以万为单位的整数文本，非正数时为空串，不足一万时为"30"
    public static String wanCountLabel(int count) {
        String wanCount = "";
        if (count > 0) {
            int wan = count / 10000;
            wanCount = wan == 0 ? "30" : wan + "";
        }
        return wanCount;
    }

    public static String formatDate(long timeMillis, String pattern) {
        Date date = new Date(timeMillis);
        // Builds a new SimpleDateFormat on each call, using the default locale and time zone.
        return new SimpleDateFormat(pattern).format(date);
    }

    public static String indent() {
        return "　　";
    }
}

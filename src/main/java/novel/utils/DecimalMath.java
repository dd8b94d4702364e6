package novel.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Exact decimal arithmetic on numbers given as text. */
public class DecimalMath {

    /** a / b rounded half up to scale decimals, e.g. divide("123456", "10000", 1) = "12.3". */
    public static String divide(String a, String b, int scale) {
        return new BigDecimal(a).divide(new BigDecimal(b), scale, RoundingMode.HALF_UP).toPlainString();
    }
}

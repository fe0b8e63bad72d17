/*
 * Does money arithmetic through BigDecimal.valueOf, which uses each double's shortest decimal
 * text, so add(0.1, 0.2) gives 0.3 rather than 0.30000000000000004.
 */
package cc.android.supu.util;

import java.math.BigDecimal;

/**
 * 精确的金额运算
 */
public class MathUtil {

    private MathUtil() {
    }

    public static double add(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double multiply(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }

    /**
     * 保留两位小数
     */
    public static double divide(double a, Integer b) {
        // Rounds half up: 10 / 3 gives 3.33 and 2 / 3 gives 0.67.
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}

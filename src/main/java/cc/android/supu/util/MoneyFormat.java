/*
 * Turns loose price values into numbers and display strings. Every String and Object entry point
 * goes through parseDoubleSafe first, so null, blank or non-numeric input counts as 0 and prints
 * as ¥0.00 instead of throwing. The several price-named methods all end in formatPrice(double) and
 * the same pattern.
 */
package cc.android.supu.util;

import java.text.DecimalFormat;

/**
 * 金额格式化与解析
 */
public class MoneyFormat {

    private static final String PRICE_PATTERN = "¥0.00";

    private MoneyFormat() {
    }

    /**
     * 解析金额，空或非数字时为0
     */
    public static double parseDoubleSafe(String value) {
        if (value == null) {
            return 0;
        }
        try {
            // Trimming lets " 12.5 " parse; a blank string still throws after trimming and so
            // falls to 0.
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double parseDoubleSafe(Object value) {
        // String.valueOf sends numbers through the same parse, e.g. Integer 5 becomes "5" and then
        // 5.0.
        return value == null ? 0 : parseDoubleSafe(String.valueOf(value));
    }

    /**
     * ¥12.00
     */
    public static String formatPrice(String price) {
        return formatPrice(parseDoubleSafe(price));
    }

    public static String formatPrice(double price) {
        // A new DecimalFormat per call, so no formatter is shared between callers; 12 gives ¥12.00
        // and 3.456 gives ¥3.46.
        return new DecimalFormat(PRICE_PATTERN).format(price);
    }

    public static String formatPriceFromDouble(double price) {
        return formatPrice(price);
    }

    public static String formatYuan(String price) {
        return formatPrice(price);
    }

    public static String formatPriceWithSymbol(String price) {
        return formatPrice(price);
    }

    public static String formatWithPattern(String value, String pattern) {
        return formatWithPattern(parseDoubleSafe(value), pattern);
    }

    public static String formatWithPattern(double value, String pattern) {
        return new DecimalFormat(pattern).format(value);
    }

    /**
     * 最多一位小数：8.0为8，8.25为8.3
     */
    public static String formatOneDecimal(double value) {
        return new DecimalFormat("0.#").format(value);
    }

    public static String formatOneDecimal(String value) {
        return formatOneDecimal(parseDoubleSafe(value));
    }

    /**
     * 价格区间：任一端为空或下限不大于上限
     */
    public static boolean isValidRange(String min, String max) {
        if (StringUtils.isEmpty(min) || StringUtils.isEmpty(max)) {
            return true;
        }
        // Each end is parsed on its own, so an unparsable end counts as 0: ("abc", "5") is valid,
        // while ("5", "abc") is not.
        return parseDoubleSafe(min) <= parseDoubleSafe(max);
    }
}

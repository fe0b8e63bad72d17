/*
 * Compares two strings where null equals only null.
 */
package cc.android.supu.util;

/**
 * 可为null的比较
 */
public class NullSafe {

    private NullSafe() {
    }

    public static boolean equalsSafe(String s1, String s2) {
        return s1 == null ? s2 == null : s1.equals(s2);
    }
}

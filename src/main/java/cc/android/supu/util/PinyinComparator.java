/*
 * Orders strings by their StringUtils.toPinyin form, upper-cased so letter case does not change
 * the order.
 */
package cc.android.supu.util;

import java.util.Comparator;

/**
 * 按拼音排序（城市名）
 */
public class PinyinComparator implements Comparator<String> {

    @Override
    public int compare(String lhs, String rhs) {
        return StringUtils.toPinyin(lhs).toUpperCase().compareTo(StringUtils.toPinyin(rhs).toUpperCase());
    }
}

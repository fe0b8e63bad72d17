/*
 * Orders brands by an upper-cased key built from each brand name through StringUtils.toPinyin. It
 * can be used with Collections.sort or a sorted collection.
 */
package cc.android.supu.common;

import java.util.Comparator;

import cc.android.supu.bean.greenbean.BrandDetailBean;
import cc.android.supu.util.StringUtils;

/**
 * 品牌按名称拼音排序
 */
public class BrandComparator implements Comparator<BrandDetailBean> {

    @Override
    public int compare(BrandDetailBean lhs, BrandDetailBean rhs) {
        return key(lhs).compareTo(key(rhs));
    }

    /**
     * A null name maps to the empty string, which compares below any non-empty key, so nameless
     * brands sort first. The brand itself must not be null.
     */
    private static String key(BrandDetailBean brand) {
        return brand.getBrandName() == null ? "" : StringUtils.toPinyin(brand.getBrandName()).toUpperCase();
    }
}

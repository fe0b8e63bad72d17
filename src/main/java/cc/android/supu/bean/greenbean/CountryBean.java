/*
 * Wraps a single shipping country name that the constructor or setter stores and the getter
 * returns unchanged; the empty constructor leaves it null.
 */
package cc.android.supu.bean.greenbean;

import cc.android.supu.bean.BaseBean;

/**
 * package:cc.android.supu.bean.greenBean
 * describe:运送国家
 */
public class CountryBean extends BaseBean {

    private String CountryName;

    public CountryBean() {
    }

    public CountryBean(String countryName) {
        CountryName = countryName;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }
}

package cc.android.supu.db;

import cc.android.supu.bean.greenbean.BondedAreaBean;
import cc.android.supu.bean.greenbean.BrandDetailBean;
import cc.android.supu.bean.greenbean.CategoryDetailBean;
import cc.android.supu.bean.greenbean.CountryBean;
import cc.android.supu.bean.greenbean.StrategyGroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Brand, category, country, bonded-area and strategy-group lists of the bundled database. The
 * bundled database holds none of these tables: lists are empty and look-ups give null.
 */
public class BrandDataProvider {

    public static List<CountryBean> getCountries() {
        return new ArrayList<CountryBean>();
    }

    public static List<BondedAreaBean> getBondedAreas() {
        return new ArrayList<BondedAreaBean>();
    }

    public static List<StrategyGroupBean> getStrategyGroups() {
        return new ArrayList<StrategyGroupBean>();
    }

    public static List<BrandDetailBean> getBrands(int count) {
        return new ArrayList<BrandDetailBean>();
    }

    public static CategoryDetailBean getCategoryById(String categoryId) {
        return null;
    }

    public static BrandDetailBean getBrandById(String brandId) {
        return null;
    }
}

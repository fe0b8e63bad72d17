package cc.android.supu.db;

import cc.android.supu.bean.greenbean.AreaBean;
import cc.android.supu.bean.greenbean.BrandDetailBean;
import cc.android.supu.bean.greenbean.CategoryDetailBean;
import cc.android.supu.bean.greenbean.DistrictBean;
import cc.android.supu.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Catalogue data of the bundled database. Districts are the rows of AREA_BEAN (AreaId, AreaName,
 * ParentId as AreaCode, AreaName, ParentID). Brands and categories are the rows of
 * BRAND_DETAIL_BEAN and CATEGORY_DETAIL_BEAN, joined through BRAND_CATEGORY.
 */
public class CatalogData {

    public static List<DistrictBean> getProvinces() {
        return toDistricts(DatabaseHelper.getTopAreas());
    }

    public static List<DistrictBean> getCities(String provinceCode) {
        return toDistricts(DatabaseHelper.getChildAreas(provinceCode));
    }

    public static List<DistrictBean> getAreas(String cityCode) {
        return toDistricts(DatabaseHelper.getChildAreas(cityCode));
    }

    /**
     * null when no area has this code.
     */
    public static DistrictBean getDistrict(String areaCode) {
        AreaBean area = DatabaseHelper.getAreaById(areaCode);
        return area == null ? null : toDistrict(area);
    }

    public static List<BrandDetailBean> getBrands(int count) {
        return BrandDataProvider.getBrands(count);
    }

    public static List<BrandDetailBean> getBrandsByCategory(String categoryId) {
        return BrandDataProvider.brands(BrandDataProvider.query("SELECT B.BRAND_ID, B.BRAND_NAME FROM BRAND_DETAIL_BEAN B"
                + " JOIN BRAND_CATEGORY L ON L.BRAND_ID = B.BRAND_ID WHERE L.CATEGORY_ID = ?", categoryId));
    }

    /**
     * The top-level categories. Typed by the caller (CategoryDetailBean is a CategoryBean).
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> getCategories() {
        return (List<T>) BrandDataProvider.categories(BrandDataProvider.query("SELECT " + BrandDataProvider.CATEGORY_COLUMNS
                + " FROM CATEGORY_DETAIL_BEAN C WHERE C.PARENT_ID = ? ORDER BY CAST(C.SORT_ORDER AS INTEGER)", "0"));
    }

    /**
     * Typed by the caller: lists of CategoryBean and of CategoryDetailBean are both asked for.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> getCategoriesByBrand(String brandId) {
        return (List<T>) BrandDataProvider.categories(BrandDataProvider.query("SELECT " + BrandDataProvider.CATEGORY_COLUMNS
                + " FROM CATEGORY_DETAIL_BEAN C JOIN BRAND_CATEGORY L ON L.CATEGORY_ID = C.CATEGORY_ID WHERE L.BRAND_ID = ?", brandId));
    }

    public static List<CategoryDetailBean> getAllCategories() {
        return BrandDataProvider.categories(BrandDataProvider.query("SELECT " + BrandDataProvider.CATEGORY_COLUMNS + " FROM CATEGORY_DETAIL_BEAN C"));
    }

    private static List<DistrictBean> toDistricts(List<AreaBean> areas) {
        List<DistrictBean> districts = new ArrayList<DistrictBean>();
        for (AreaBean area : areas) {
            districts.add(toDistrict(area));
        }
        return districts;
    }

    private static DistrictBean toDistrict(AreaBean area) {
        return new DistrictBean(area.getAreaId(), area.getAreaName(), area.getParentId());
    }
}

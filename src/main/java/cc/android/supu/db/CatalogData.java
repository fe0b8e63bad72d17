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
 * ParentId as AreaCode, AreaName, ParentID). The bundled database holds no brand or category
 * tables, so those lists are empty.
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
        return new ArrayList<BrandDetailBean>();
    }

    public static List<BrandDetailBean> getBrandsByCategory(String categoryId) {
        return new ArrayList<BrandDetailBean>();
    }

    public static <T> List<T> getCategories() {
        return new ArrayList<T>();
    }

    /**
     * Typed by the caller: lists of CategoryBean and of CategoryDetailBean are both asked for.
     */
    public static <T> List<T> getCategoriesByBrand(String brandId) {
        return new ArrayList<T>();
    }

    public static List<CategoryDetailBean> getAllCategories() {
        return new ArrayList<CategoryDetailBean>();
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

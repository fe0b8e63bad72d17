/*
 * Runs raw SQL against the database of the application's DaoSession and turns cursor rows into
 * bean lists. Every public method goes through query, which binds each ? placeholder to the given
 * string arguments in order. The resulting cursor goes to a loop that reads columns by position
 * and closes it. The column order in each SELECT must therefore match the constructor argument
 * order of the bean it builds.
 */
package cc.android.supu.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cc.android.supu.app.MyApplication;
import cc.android.supu.bean.greenbean.BondedAreaBean;
import cc.android.supu.bean.greenbean.BrandDetailBean;
import cc.android.supu.bean.greenbean.CategoryDetailBean;
import cc.android.supu.bean.greenbean.CountryBean;
import cc.android.supu.bean.greenbean.StrategyGroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Brand, category, country, bonded-area and strategy-group lists of the bundled database
 * (tables BRAND_DETAIL_BEAN, CATEGORY_DETAIL_BEAN, COUNTRY_BEAN, BONDED_AREA_BEAN,
 * STRATEGY_GROUP_BEAN; BRAND_CATEGORY links brands to categories). Look-ups give null when no
 * row has the id.
 */
public class BrandDataProvider {

    /**
     * Shared with the CatalogData queries that alias the category table as C. Its nine columns map
     * by index to the nine CategoryDetailBean constructor arguments in categories, so adding or
     * reordering a column here needs the same change there.
     */
    static final String CATEGORY_COLUMNS = "C.CATEGORY_ID, C.CATEGORY_DES, C.CATEGORY_NAME, C.IMG, C.IS_SHOW, C.ORDERS, C.PARENT_ID, C.ROOT_ID, C.SORT_ORDER";

    public static List<CountryBean> getCountries() {
        List<CountryBean> countries = new ArrayList<CountryBean>();
        Cursor c = query("SELECT COUNTRY_NAME FROM COUNTRY_BEAN");
        while (c.moveToNext()) {
            countries.add(new CountryBean(c.getString(0)));
        }
        c.close();
        return countries;
    }

    public static List<BondedAreaBean> getBondedAreas() {
        List<BondedAreaBean> areas = new ArrayList<BondedAreaBean>();
        Cursor c = query("SELECT BONDED_AREA_NAME FROM BONDED_AREA_BEAN");
        while (c.moveToNext()) {
            areas.add(new BondedAreaBean(c.getString(0)));
        }
        c.close();
        return areas;
    }

    /**
     * Ordered by SortIndex as a number.
     */
    public static List<StrategyGroupBean> getStrategyGroups() {
        List<StrategyGroupBean> groups = new ArrayList<StrategyGroupBean>();
        // CAST makes the order numeric: text order would put "10" before "2", while this puts 2
        // before 10.
        Cursor c = query("SELECT GROUP_ID, SELECTED_IMAGE, DESCRIPTION, GROUP_NAME, SORT_INDEX, IMAGE FROM STRATEGY_GROUP_BEAN ORDER BY CAST(SORT_INDEX AS INTEGER)");
        while (c.moveToNext()) {
            groups.add(new StrategyGroupBean(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5)));
        }
        c.close();
        return groups;
    }

    public static List<BrandDetailBean> getBrands(int count) {
        // count is bound as a string to LIMIT, so 20 returns at most 20 rows. With no ORDER BY,
        // SQLite decides which rows come back.
        return brands(query("SELECT BRAND_ID, BRAND_NAME FROM BRAND_DETAIL_BEAN LIMIT ?", String.valueOf(count)));
    }

    public static CategoryDetailBean getCategoryById(String categoryId) {
        List<CategoryDetailBean> categories = categories(query("SELECT " + CATEGORY_COLUMNS + " FROM CATEGORY_DETAIL_BEAN C WHERE C.CATEGORY_ID = ?", categoryId));
        // Uses only the first row when several share the id, and gives null when the result is
        // empty.
        return categories.isEmpty() ? null : categories.get(0);
    }

    public static BrandDetailBean getBrandById(String brandId) {
        List<BrandDetailBean> brands = brands(query("SELECT BRAND_ID, BRAND_NAME FROM BRAND_DETAIL_BEAN WHERE BRAND_ID = ?", brandId));
        return brands.isEmpty() ? null : brands.get(0);
    }

    static Cursor query(String sql, String... args) {
        // The database is fetched again on every call, so each query uses whatever database the
        // DaoSession holds at that moment.
        SQLiteDatabase db = MyApplication.getInstance().getDaoSession().getDatabase();
        // The caller owns the returned cursor and must close it; brands and categories close it
        // after reading.
        return db.rawQuery(sql, args);
    }

    /**
     * Rows of BRAND_ID, BRAND_NAME; closes the cursor.
     */
    static List<BrandDetailBean> brands(Cursor c) {
        List<BrandDetailBean> brands = new ArrayList<BrandDetailBean>();
        // The cursor starts before the first row, so this loop reads every row and skips none.
        while (c.moveToNext()) {
            brands.add(new BrandDetailBean(c.getString(0), c.getString(1)));
        }
        c.close();
        return brands;
    }

    /**
     * Rows of CATEGORY_COLUMNS; closes the cursor.
     */
    static List<CategoryDetailBean> categories(Cursor c) {
        List<CategoryDetailBean> categories = new ArrayList<CategoryDetailBean>();
        while (c.moveToNext()) {
            categories.add(new CategoryDetailBean(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                    c.getString(5), c.getString(6), c.getString(7), c.getString(8)));
        }
        c.close();
        return categories;
    }
}

/*
 * One search result page: a typed PagerBean of GoodsListBean, category list and id, brand data in
 * three forms, and dynamic attributes with a dynamicParam string. Getters return fields as stored,
 * so each is null if never filled; only PagerBean.getList creates an empty list on demand.
 */
package cc.android.supu.bean;

import java.util.List;

public class SearchGoodsListBean extends BaseBean {

    private PagerBean<GoodsListBean> pageInfo;
    private List<CategoryBean> category;
    private String categoryId;
    /**
     * One string, while brandList and brandInfoList hold brands as strings and as SearchBrandBean
     * entries; the class keeps the three unrelated.
     */
    private String brandNames;
    private List<String> brandList;
    private List<SearchBrandBean> brandInfoList;
    private List<DynamicAttributes> dynamicAttributes;
    private String dynamicParam;

    public PagerBean<GoodsListBean> getPageInfo() {
        return pageInfo;
    }

    public List<CategoryBean> getCategory() {
        return category;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getBrandNames() {
        return brandNames;
    }

    public List<String> getBrandList() {
        return brandList;
    }

    public List<SearchBrandBean> getBrandInfoList() {
        return brandInfoList;
    }

    public List<DynamicAttributes> getDynamicAttributes() {
        return dynamicAttributes;
    }

    public String getDynamicParam() {
        return dynamicParam;
    }
}

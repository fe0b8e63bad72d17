/*
 * Groups a category list and a brand list into one bean. Both getters create and store an empty
 * list when their field is null, so neither returns null and additions to the returned list
 * persist in the bean.
 */
package cc.android.supu.bean;

import java.util.ArrayList;
import java.util.List;

public class CateBrandListBean extends BaseBean {
	private List<CategoryListBean> categoryDetailsList;
	private List<BrandBean> brandList;

	public List<CategoryListBean> getCategoryDetailsList() {
		if (categoryDetailsList == null) {
			categoryDetailsList = new ArrayList<CategoryListBean>();
		}
		return categoryDetailsList;
	}

	public void setCategoryDetailsList(
			List<CategoryListBean> categoryDetailsList) {
		this.categoryDetailsList = categoryDetailsList;
	}

	public List<BrandBean> getBrandList() {
		if (brandList == null) {
			brandList = new ArrayList<BrandBean>();
		}
		return brandList;
	}

	public void setBrandList(List<BrandBean> brandList) {
		this.brandList = brandList;
	}
}

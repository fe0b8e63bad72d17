/*
 * Shows a category list with sticky section headers and returns the category the user taps. With
 * no brand extra, every category from CatalogData.getCategories is listed; with one, only those
 * returned for that brand's ID. A tap sets RESULT_OK with the category under the "bean" extra and
 * closes the screen.
 */
package cc.android.supu.activity;

import android.content.Intent;
import android.view.View;

import cc.android.supu.R;
import cc.android.supu.adapter.CategoryPickerAdapter;
import cc.android.supu.db.CatalogData;
import cc.android.supu.bean.CategoryBean;
import cc.android.supu.bean.greenbean.BrandDetailBean;
import cc.android.supu.bean.greenbean.CategoryDetailBean;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@EActivity(R.layout.category)
public class CategoryActivity extends TitleActivity {

	@StringRes(R.string.title_category)
	String title;

	@ViewById(R.id.category_list)
	StickyListHeadersListView categoryList;

	@Extra
	BrandDetailBean brand;

	List<CategoryBean> categories;

	CategoryPickerAdapter adapter;

	@AfterViews
	void initFlingView() {
		categoryList.setDividerHeight(0);

		centerTitleText.setText(title);
		rightButton.setVisibility(View.INVISIBLE);

		// The brand filter is applied once, when the views are ready. Unlike BrandActivity, the
		// list keeps the order CatalogData returns.
		if (brand == null) {
			categories = CatalogData.getCategories();
		} else {
			categories = CatalogData.getCategoriesByBrand(brand.getBrandID());
		}
		adapter = new CategoryPickerAdapter(this, categories);
		categoryList.setAdapter(adapter);

	}

	@ItemClick(R.id.category_list)
	void onCategoryClick(CategoryDetailBean category) {
		Intent intent = new Intent();
		// The result uses the same "bean" key that BrandActivity_ reads its input category from.
		intent.putExtra("bean", category);
		setResult(RESULT_OK, intent);
		finish();
	}
}

/*
 * Shows a brand list with sticky section headers and returns the brand the user taps. Brands come
 * from the passed category when one is given, otherwise from CatalogData.getBrands(100). They are
 * sorted with BrandComparator before the adapter is built. A tap sets RESULT_OK with the brand
 * under the "bean" extra and closes the screen.
 */
package cc.android.supu.activity;

import android.content.Intent;
import android.view.View;

import cc.android.supu.R;
import cc.android.supu.adapter.BrandLetterListAdapter;
import cc.android.supu.db.CatalogData;
import cc.android.supu.bean.greenbean.BrandDetailBean;
import cc.android.supu.bean.greenbean.CategoryDetailBean;
import cc.android.supu.common.BrandComparator;

import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@EActivity(R.layout.brand)
public class BrandActivity extends TitleActivity {

	@StringRes(R.string.title_brand)
	String title;

	@ViewById(R.id.brand_list)
	StickyListHeadersListView brandList;

	@Extra
	CategoryDetailBean category;

	List<BrandDetailBean> brands;

	BrandLetterListAdapter adapter;

	@AfterViews
	void initFlingView() {
		brandList.setDividerHeight(0);

		centerTitleText.setText(title);
		rightButton.setVisibility(View.INVISIBLE);

		if (category != null) {
			brands = CatalogData.getBrandsByCategory(category.getCategoryID());
		} else {
			brands = CatalogData.getBrands(100);
		}
		// Both CatalogData calls must return a non-null list, because Collections.sort
		// dereferences it. Sorting comes before adapter creation, so the adapter receives the list
		// in comparator order.
		Collections.sort(brands, new BrandComparator());

		adapter = new BrandLetterListAdapter(this, brands);
		brandList.setAdapter(adapter);

	}

	/**
	 * The tapped adapter item arrives already cast to BrandDetailBean by the listener in
	 * BrandActivity_.
	 */
	@ItemClick(R.id.brand_list)
	void onBrandClick(BrandDetailBean brand) {
		Intent intent = new Intent();
		intent.putExtra("bean", brand);
		setResult(RESULT_OK, intent);
		finish();
	}
}

/*
 * Side menu that lists either product categories or brands in one sticky-header list and forwards
 * selections to the menu fragment of MenuActivity. After its views are bound, setup stores the
 * host activity, selects the category tab and loads both data sets once from CatalogData, sorting
 * the brands with BrandComparator. Clicking the category or brand tab swaps the list's adapter.
 * The top tab and item clicks show the activity's content and call methods on its menu fragment.
 */
package cc.android.supu.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;

import cc.android.supu.R;
import cc.android.supu.activity.MenuActivity;
import cc.android.supu.adapter.BrandLetterListAdapter;
import cc.android.supu.adapter.LeftMenuCategoryAdapter;
import cc.android.supu.db.CatalogData;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.CategoryBean;
import cc.android.supu.bean.greenbean.BrandDetailBean;
import cc.android.supu.bean.greenbean.CategoryDetailBean;
import cc.android.supu.common.BrandComparator;

import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@EFragment(R.layout.menu_left_fragment)
public class MenuLeftFragment extends BaseFragment

{

	@ViewById(R.id.menu_left_fragment_list)
	StickyListHeadersListView list;

	@ViewById(R.id.menu_left_fragment_category)
	Button categoryButton;

	@ViewById(R.id.menu_left_fragment_brand)
	Button brandButton;

	/**
	 * Categories and brands are loaded once in loadData; switching tabs builds new adapters over
	 * these same lists without reloading them.
	 */
	List<CategoryBean> categories;

	LeftMenuCategoryAdapter categoryAdapter;

	List<BrandDetailBean> brands;

	BrandLetterListAdapter brandAdapter;

	MenuActivity activity;

	boolean categoryMode = true;

	@SuppressLint("NewApi")
	@AfterViews
	public void setup() {
		// The cast requires the host to be MenuActivity; any other host throws ClassCastException
		// here.
		activity = (MenuActivity) this.getActivity();
		list.setDividerHeight(0);
		categoryButton.setSelected(true);
		brandButton.setSelected(false);
		loadData();
	}

	private void loadData() {
		categories = CatalogData.getCategories();
		brands = CatalogData.getBrands(100);
		// Collections.sort reorders the list in place, so the list returned by getBrands must be
		// modifiable.
		Collections.sort(brands, new BrandComparator());
		showList(true);
	}

	@Click({ R.id.menu_left_fragment_top,
			R.id.menu_left_fragment_category, R.id.menu_left_fragment_brand })
	void onTabClick(View btn) {
		// The isSelected checks make a repeat tap on the active tab do nothing, so the adapter is
		// not rebuilt. The top tab has no such guard and always shows the content.
		switch (btn.getId()) {
		case R.id.menu_left_fragment_top: {
			activity.showContent();
			activity.getMenuFragment().showTopList();
			break;
		}
		case R.id.menu_left_fragment_category: {
			if (!categoryButton.isSelected()) {
				categoryButton.setSelected(true);
				brandButton.setSelected(false);
				showList(true);
			}
			break;
		}
		case R.id.menu_left_fragment_brand: {
			if (!brandButton.isSelected()) {
				categoryButton.setSelected(false);
				brandButton.setSelected(true);
				showList(false);
			}
			break;
		}
		}
	}

	@ItemClick(R.id.menu_left_fragment_list)
	void onItemClick(BaseBean obj) {
		// Items that are neither category details nor brand details are ignored. In both matched
		// cases the activity's content is shown first, and then the bean is handed to the menu
		// fragment.
		if (obj instanceof CategoryDetailBean) {
			activity.showContent();
			activity.getMenuFragment().selectCategory((CategoryDetailBean)obj);
		}
		else if (obj instanceof BrandDetailBean) {
			activity.showContent();
			activity.getMenuFragment().selectBrand((BrandDetailBean) obj);
		}
	}

	// true shows the category list, false the brand list
	private void showList(boolean mode) {

		// Each call creates a fresh adapter with the current activity as context; for example,
		// tapping brand and then category builds two new adapters rather than reusing the first
		// one.
		if (mode) {
			categoryAdapter = new LeftMenuCategoryAdapter(getActivity(), categories);
			list.setAdapter(categoryAdapter);
		}
		else {			
			brandAdapter = new BrandLetterListAdapter(getActivity(), brands);
			list.setAdapter(brandAdapter);
		}
	}

}

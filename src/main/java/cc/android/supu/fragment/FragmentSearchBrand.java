/*
 * Shows brands from BrandDataProvider in a three-column vertical grid, filled once the views are
 * bound.
 */
package cc.android.supu.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import cc.android.supu.R;
import cc.android.supu.adapter.SearchBrandAdapter;
import cc.android.supu.bean.greenbean.BrandDetailBean;
import cc.android.supu.db.BrandDataProvider;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_search_brand)
public class FragmentSearchBrand extends BaseFragment{
	
	@ViewById(R.id.rcv_brand_list)
	RecyclerView brandList;
	
	private GridLayoutManager gridManager;
	private SearchBrandAdapter brandAdapter;
	private List<BrandDetailBean> brands;
	
	private void loadBrands(){
		
		brands = BrandDataProvider.getBrands(12);
	}
	
	@AfterViews
	void setupViews(){
		// The manager is attached to the list and also handed to the adapter, so both share it.
		gridManager = new GridLayoutManager(getActivity(),3);
		gridManager.setOrientation(GridLayoutManager.VERTICAL);
		
		brandList.setLayoutManager(gridManager);
		loadBrands();
		// A null result leaves the grid without an adapter, so nothing is shown.
		if (brands!=null) {
			brandAdapter = new SearchBrandAdapter(brands, this, gridManager);
			brandList.setAdapter(brandAdapter);
		}
	}
}

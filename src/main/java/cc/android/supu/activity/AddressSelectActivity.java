/*
 * Lets the user pick a province, city and area on three linked wheels and returns the chosen
 * DistrictBean objects to the caller. initFlingView styles the wheels and calls loadProvinces,
 * which cascades into loadCities and then loadAreas. Each stage reads the current item of the
 * wheel above it to decide what the next wheel lists. The optional province, city and area codes
 * set the starting positions and are cleared once the user scrolls a wheel.
 */
package cc.android.supu.activity;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;

import cc.android.supu.R;
import cc.android.supu.adapter.DistrictAdapter;
import cc.android.supu.bean.greenbean.DistrictBean;
import cc.android.supu.db.CatalogData;
import cc.android.supu.util.StringUtils;

import java.util.List;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EActivity(R.layout.address_select)
public class AddressSelectActivity extends TitleActivity {

	@StringRes(R.string.title_address_select)
	String title;

	@ViewById(R.id.address_city)
	WheelView cityWheel;

	@ViewById(R.id.address_province)
	WheelView provinceWheel;

	@ViewById(R.id.address_area)
	WheelView areaWheel;

	/**
	 * Optional starting codes. While one is set, it replaces the selected item's own code as the
	 * lookup key for the next wheel. For example, a non-empty provinceCode makes loadCities query
	 * CatalogData.getCities(provinceCode).
	 */
	@Extra
	String provinceCode;

	@Extra
	String cityCode;

	@Extra
	String areaCode;

	/**
	 * Backing lists for the three adapters. cities and areas become null when a level has nothing
	 * to show.
	 */
	List<DistrictBean> provinces;

	List<DistrictBean> cities;

	List<DistrictBean> areas;

	DistrictAdapter provinceAdapter;

	DistrictAdapter cityAdapter;

	DistrictAdapter areaAdapter;

	DialogFragment dialog;

	@AfterViews
	void initFlingView() {
		centerTitleText.setText(title);
		rightButton.setVisibility(View.INVISIBLE);

		provinceWheel.setWheelBackground(R.drawable.wheel_bg_holo);
		provinceWheel.setWheelForeground(R.drawable.wheel_val_holo);
		provinceWheel.setShadowColor(0, 0, 0);
		// Only the province and city wheels get scroll listeners. The area wheel is the last
		// level, so moving it needs no reload.
		provinceWheel.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {

			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				provinceCode = cityCode = areaCode = null; // the codes passed in place the wheels at start only
				loadCities();
			}
		});
		cityWheel.setWheelBackground(R.drawable.wheel_bg_holo);
		cityWheel.setWheelForeground(R.drawable.wheel_val_holo);
		cityWheel.setShadowColor(0, 0, 0);
		cityWheel.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {

			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				// provinceCode can stay because the province wheel has not moved. Clearing the two
				// lower codes makes loadAreas look up areas by the newly selected city's code and
				// start the area wheel at item 0.
				cityCode = areaCode = null;
				loadAreas();
			}
		});
		areaWheel.setWheelBackground(R.drawable.wheel_bg_holo);
		areaWheel.setWheelForeground(R.drawable.wheel_val_holo);
		areaWheel.setShadowColor(0, 0, 0);

		loadProvinces();

	}

	/**
	 * Start of the cascade. It must run before any listener fires, because loadCities and
	 * loadAreas read provinceAdapter and cityAdapter.
	 */
	void loadProvinces() {
		provinces = CatalogData.getProvinces();
		provinceAdapter = new DistrictAdapter(this, provinces);
		provinceWheel.setViewAdapter(provinceAdapter);

		// With a province code, the wheel is placed on that district's position in the adapter.
		// Otherwise it starts on the first province.
		if (!StringUtils.isEmpty(provinceCode)) {
			DistrictBean province = CatalogData.getDistrict(provinceCode);

			provinceWheel.setCurrentItem(provinceAdapter.getPosition(province));
		} else {
			provinceWheel.setCurrentItem(0);
		}

		loadCities();
	}

	private void loadCities() {
		DistrictBean province = provinceAdapter.getItem(provinceWheel.getCurrentItem());
		// cities is reset first, so a null province falls into the empty branch below.
		cities = null;
		if (province != null) {
			// Example: opened with provinceCode set, the first call queries cities by that code.
			// After the province wheel is scrolled the code is null, so the selected province's
			// getAreaCode() is used instead.
			String pCode = StringUtils.isEmpty(provinceCode) ? province.getAreaCode() : provinceCode;
			cities = CatalogData.getCities(pCode);
		}

		if (cities != null && !cities.isEmpty()) {
			cityAdapter = new DistrictAdapter(this, cities);
			cityWheel.setViewAdapter(cityAdapter);

			if (!StringUtils.isEmpty(cityCode)) {
				DistrictBean city = CatalogData.getDistrict(cityCode);

				cityWheel.setCurrentItem(cityAdapter.getPosition(city));
			} else {
				cityWheel.setCurrentItem(0);
			}
			loadAreas();
		} else {
			// An error naming the province is shown only when a province exists but has no cities.
			// Either way both lower wheels are rebuilt so they no longer hold the previous
			// province's lists.
			if (province != null) {
				showErrorMessage("没有覆盖" + province.getAreaName());
			}

			clearCities();
			clearAreas();
		}

	}

	private void clearCities() {
		cities = null;
		cityAdapter = new DistrictAdapter(this, cities);
		cityWheel.setViewAdapter(cityAdapter);
	}

	/**
	 * Fills the area wheel from the city currently selected, using cityCode in place of the city's
	 * own code while that extra is still set. If no city is selected, the areas list and the area
	 * wheel are left as they were. An empty or null result shows an error naming the city and
	 * rebuilds the area wheel on a null list.
	 */
	final void loadAreas() {
		DistrictBean city = cityAdapter.getItem(cityWheel.getCurrentItem());
		if (city != null) {
			String cCode = StringUtils.isEmpty(cityCode) ? city.getAreaCode() : cityCode;
			areas = CatalogData.getAreas(cCode);

			if (areas != null && !areas.isEmpty()) {
				areaAdapter = new DistrictAdapter(this, areas);
				areaWheel.setViewAdapter(areaAdapter);

				if (!StringUtils.isEmpty(areaCode)) {
					DistrictBean area = CatalogData.getDistrict(areaCode);

					areaWheel.setCurrentItem(areaAdapter.getPosition(area));
				} else {
					areaWheel.setCurrentItem(0);
				}
			} else {
				showErrorMessage("没有覆盖" + city.getAreaName());
				clearAreas();
			}
		}

	}

	private void clearAreas() {
		areas = null;
		areaAdapter = new DistrictAdapter(this, areas);
		areaWheel.setViewAdapter(areaAdapter);
	}

	/**
	 * Returns false when the city or area wheel has no current item. The city is checked first, so
	 * an empty city wheel reports the province. No message is shown if the province is missing as
	 * well.
	 */
	private boolean validateSelection() {
		if (cityAdapter.getItem(cityWheel.getCurrentItem()) == null) {
			if (provinceAdapter.getItem(provinceWheel.getCurrentItem()) != null) {
				showErrorMessage("没有覆盖" + provinceAdapter.getItem(provinceWheel.getCurrentItem()).getAreaName());
			}
			return false;
		} else if (areaAdapter.getItem(areaWheel.getCurrentItem()) == null) {
			showErrorMessage("没有覆盖" + cityAdapter.getItem(cityWheel.getCurrentItem()).getAreaName());
			return false;
		}

		return true;
	}

	@Click(R.id.address_sure)
	void setContent(View view) {
		switch (view.getId()) {
		case R.id.address_sure:
			if (validateSelection()) {
				Intent intent = new Intent();
				intent.putExtra("city", cityAdapter.getItem(cityWheel.getCurrentItem()));
				intent.putExtra("province", provinceAdapter.getItem(provinceWheel.getCurrentItem()));
				intent.putExtra("area", areaAdapter.getItem(areaWheel.getCurrentItem()));
				// The caller reads the result under "province", "city" and "area". If validation
				// fails the screen stays open with the error shown.
				setResult(RESULT_OK, intent);
				finish();
			}

			break;
		default:
			break;
		}
	}

}

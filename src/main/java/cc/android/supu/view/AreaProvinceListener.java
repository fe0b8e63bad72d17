/*
 * Refreshes the ComputeOrderWindow's city wheel from the chosen province's child areas. These are
 * stored in window.cityList, which AreaCityListener later reads by index.
 */
package cc.android.supu.view;

import cc.android.supu.common.CustomToast;

import cc.android.supu.database.DatabaseHelper;

import com.wheelview.RecycleWheelView;

import java.util.ArrayList;
import java.util.List;

class AreaProvinceListener implements RecycleWheelView.OnSelectItemListener {
    final ComputeOrderWindow window;

    AreaProvinceListener(ComputeOrderWindow computeOrderWindow) {
        this.window = computeOrderWindow;
    }

    @Override
    public void onSelectChanged(int selectItemIndex) {
        this.window.provinceAdapter.setSelectedIndex(selectItemIndex);
        // selectItemIndex is used unchecked against provinceList, so it must lie within that
        // list's bounds.
        this.window.cityList = DatabaseHelper.getChildAreas(this.window.provinceList.get(selectItemIndex).getAreaId());
        // With no cities, both lower wheels are cleared so a district from the previous province
        // cannot remain, and a toast names the province.
        if (this.window.cityList == null || this.window.cityList.size() <= 0) {
            this.window.cityAdapter.setData(new ArrayList());
            this.window.cityWheel.setAdapter(this.window.cityAdapter);
            this.window.areaAdapter.setData(new ArrayList());
            this.window.areaWheel.setAdapter(this.window.areaAdapter);
            CustomToast.showToast(new StringBuilder(String.valueOf("\u5feb\u9012\u6682\u4e0d\u652f\u6301")).append(this.window.provinceList.get(selectItemIndex).getAreaName()).append("地区").toString(), this.window.activity);
            return;
        }
        List<String> cities = new ArrayList();
        for (int i = 0; i < this.window.cityList.size(); i++) {
            cities.add(this.window.cityList.get(i).getAreaName());
        }
        this.window.cityAdapter.setData(cities);
        this.window.cityWheel.setAdapter(this.window.cityAdapter);
        // Begin on the first city.
        this.window.cityWheel.setSelectedItem(0);
    }
}

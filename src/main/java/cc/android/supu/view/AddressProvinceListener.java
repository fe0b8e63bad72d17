/*
 * Reloads the city wheel of an ImmediateOrderPopup when the province selection changes. It stores
 * the chosen province's child areas from DatabaseHelper in popup.cityList, which
 * AddressCityListener later reads by index.
 */
package cc.android.supu.view;

import cc.android.supu.common.CustomToast;

import cc.android.supu.database.DatabaseHelper;

import com.wheelview.RecycleWheelView;

import java.util.ArrayList;
import java.util.List;

class AddressProvinceListener implements RecycleWheelView.OnSelectItemListener {
    final ImmediateOrderPopup popup;

    AddressProvinceListener(ImmediateOrderPopup ipo) {
        this.popup = ipo;
    }

    @Override
    public void onSelectChanged(int selectItemIndex) {
        this.popup.provinceAdapter.setSelectedIndex(selectItemIndex);
        // selectItemIndex is used on provinceList without a bounds check, so it must be a valid
        // position in that list.
        this.popup.cityList = DatabaseHelper.getChildAreas(this.popup.provinceList.get(selectItemIndex).getAreaId());
        // With no cities, both the city and district wheels are emptied so that no district from
        // the previous province stays visible. A toast then names the province.
        if (this.popup.cityList == null || this.popup.cityList.size() <= 0) {
            this.popup.cityAdapter.setData(new ArrayList());
            this.popup.cityWheel.setAdapter(this.popup.cityAdapter);
            this.popup.areaAdapter.setData(new ArrayList());
            this.popup.areaWheel.setAdapter(this.popup.areaAdapter);
            CustomToast.showToast(new StringBuilder(String.valueOf("\u5feb\u9012\u6682\u4e0d\u652f\u6301")).append(this.popup.provinceList.get(selectItemIndex).getAreaName()).append("\u5730\u533a").toString(), this.popup.activity);
            return;
        }
        List<String> cities = new ArrayList();
        for (int i = 0; i < this.popup.cityList.size(); i++) {
            cities.add(this.popup.cityList.get(i).getAreaName());
        }
        this.popup.cityAdapter.setData(cities);
        this.popup.cityWheel.setAdapter(this.popup.cityAdapter);
        // Start on the first city of the new list.
        this.popup.cityWheel.setSelectedItem(0);
    }
}

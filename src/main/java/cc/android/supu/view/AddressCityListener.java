/*
 * Refills the district wheel of an ImmediateOrderPopup whenever the city wheel's selection
 * changes. It reads the chosen city's sub-areas from DatabaseHelper into the popup's shared
 * areaList and areaAdapter. It depends on AddressProvinceListener having already set
 * popup.cityList for the current province.
 */
package cc.android.supu.view;

import cc.android.supu.common.CustomToast;

import cc.android.supu.database.DatabaseHelper;

import com.wheelview.RecycleWheelView;

import java.util.ArrayList;
import java.util.List;

class AddressCityListener implements RecycleWheelView.OnSelectItemListener {
    final ImmediateOrderPopup popup;

    AddressCityListener(ImmediateOrderPopup ipo) {
        this.popup = ipo;
    }

    @Override
    public void onSelectChanged(int selectItemIndex) {
        this.popup.cityAdapter.setSelectedIndex(selectItemIndex);
        // An index at or beyond the size of cityList skips the lookup and just empties the
        // district wheel; for example, index 0 after the city list was emptied for a province with
        // no cities.
        if (selectItemIndex < this.popup.cityList.size()) {
            this.popup.areaList = DatabaseHelper.getSubAreas(this.popup.cityList.get(selectItemIndex).getAreaId());
            // When there are no districts, the wheel is emptied and a toast names the city,
            // leaving areaList null or empty.
            if (this.popup.areaList == null || this.popup.areaList.size() <= 0) {
                this.popup.areaAdapter.setData(new ArrayList());
                this.popup.areaWheel.setAdapter(this.popup.areaAdapter);
                CustomToast.showToast(new StringBuilder(String.valueOf("\u5feb\u9012\u6682\u4e0d\u652f\u6301")).append(this.popup.cityList.get(selectItemIndex).getAreaName()).append("\u5730\u533a").toString(), this.popup.activity);
                return;
            }
            List<String> areaStrs = new ArrayList<>();
            for (int i = 0; i < this.popup.areaList.size(); i++) {
                areaStrs.add(this.popup.areaList.get(i).getAreaName());
            }
            this.popup.areaAdapter.setData(areaStrs);
            this.popup.areaWheel.setAdapter(this.popup.areaAdapter);
            // Start on the first district so the shown selection matches the new data.
            this.popup.areaWheel.setSelectedItem(0);
            return;
        }
        this.popup.areaAdapter.setData(new ArrayList());
        this.popup.areaWheel.setAdapter(this.popup.areaAdapter);
    }
}

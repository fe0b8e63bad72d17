/*
 * Does the same city-to-district refresh as the order popup, but for a ComputeOrderWindow. The
 * selected city's sub-areas are read from DatabaseHelper into window.areaList and shown in the
 * district wheel. window.cityList must already have been filled by AreaProvinceListener.
 */
package cc.android.supu.view;

import cc.android.supu.common.CustomToast;

import cc.android.supu.database.DatabaseHelper;

import com.wheelview.RecycleWheelView;

import java.util.ArrayList;
import java.util.List;

class AreaCityListener implements RecycleWheelView.OnSelectItemListener {
    final ComputeOrderWindow window;

    AreaCityListener(ComputeOrderWindow computeOrderWindow) {
        this.window = computeOrderWindow;
    }

    @Override
    public void onSelectChanged(int selectItemIndex) {
        this.window.cityAdapter.setSelectedIndex(selectItemIndex);
        // An index past the end of cityList skips the lookup and only empties the district wheel;
        // for example, index 2 when the city list is empty.
        if (selectItemIndex < this.window.cityList.size()) {
            this.window.areaList = DatabaseHelper.getSubAreas(this.window.cityList.get(selectItemIndex).getAreaId());
            // With no districts, the wheel is emptied and a toast gives the city's name; areaList
            // stays null or empty for later readers.
            if (this.window.areaList == null || this.window.areaList.size() <= 0) {
                this.window.areaAdapter.setData(new ArrayList());
                this.window.areaWheel.setAdapter(this.window.areaAdapter);
                CustomToast.showToast(new StringBuilder(String.valueOf("\u5feb\u9012\u6682\u4e0d\u652f\u6301")).append(this.window.cityList.get(selectItemIndex).getAreaName()).append("地区").toString(), this.window.activity);
                return;
            }
            List<String> areaStrs = new ArrayList();
            for (int i = 0; i < this.window.areaList.size(); i++) {
                areaStrs.add(this.window.areaList.get(i).getAreaName());
            }
            this.window.areaAdapter.setData(areaStrs);
            this.window.areaWheel.setAdapter(this.window.areaAdapter);
            // Select the first district of the new list.
            this.window.areaWheel.setSelectedItem(0);
            return;
        }
        this.window.areaAdapter.setData(new ArrayList());
        this.window.areaWheel.setAdapter(this.window.areaAdapter);
    }
}

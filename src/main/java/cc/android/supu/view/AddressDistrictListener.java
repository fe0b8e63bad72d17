/*
 * Records the district wheel's new selection in the popup's areaAdapter; unlike the province and
 * city listeners, it loads no data.
 */
package cc.android.supu.view;

import com.wheelview.RecycleWheelView;

class AddressDistrictListener implements RecycleWheelView.OnSelectItemListener {
    final ImmediateOrderPopup popup;

    AddressDistrictListener(ImmediateOrderPopup ipo) {
        this.popup = ipo;
    }

    @Override
    public void onSelectChanged(int selectItemIndex) {
        this.popup.areaAdapter.setSelectedIndex(selectItemIndex);
    }
}

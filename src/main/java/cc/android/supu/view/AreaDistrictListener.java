package cc.android.supu.view;

import com.wheelview.RecycleWheelView;

/**
 * Marks the district picked on the area wheel of ComputeOrderWindow.
 */
class AreaDistrictListener implements RecycleWheelView.OnSelectItemListener {
    final ComputeOrderWindow window;

    AreaDistrictListener(ComputeOrderWindow computeOrderWindow) {
        this.window = computeOrderWindow;
    }

    @Override
    public void onSelectChanged(int selectItemIndex) {
        this.window.areaAdapter.setSelectedIndex(selectItemIndex);
    }
}

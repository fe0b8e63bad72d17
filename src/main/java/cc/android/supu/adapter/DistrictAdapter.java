package cc.android.supu.adapter;

import android.content.Context;

import java.util.List;

import cc.android.supu.bean.greenbean.DistrictBean;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * Wheel adapter of area names (province, city or district). getItem gives null past the end, so
 * an empty wheel reads as "no area".
 */
public class DistrictAdapter extends AbstractWheelTextAdapter {

    private final List<DistrictBean> districts;

    public DistrictAdapter(Context context, List<DistrictBean> districts) {
        super(context);
        this.districts = districts;
    }

    @Override
    public int getItemsCount() {
        return districts == null ? 0 : districts.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        DistrictBean district = getItem(index);
        return district == null ? "" : district.getAreaName();
    }

    public DistrictBean getItem(int index) {
        if (districts == null || index < 0 || index >= districts.size()) {
            return null;
        }
        return districts.get(index);
    }

    /**
     * Index of the area with the same code, or 0 when it is not on this wheel.
     */
    public int getPosition(DistrictBean district) {
        if (district != null && districts != null) {
            for (int i = 0; i < districts.size(); i++) {
                String code = districts.get(i).getAreaCode();
                if (code != null && code.equals(district.getAreaCode())) {
                    return i;
                }
            }
        }
        return 0;
    }
}

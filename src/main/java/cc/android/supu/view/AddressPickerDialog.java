/*
 * The three AreaBean lists are the model and the adapters hold only their names, in the same
 * order, so a wheel position indexes straight into its list. Each wheel's listener replaces the
 * list to its right, refills that wheel and resets it to the first row. confirm maps the three
 * wheel positions back into the lists, so the lists must always match what fill last put into each
 * adapter.
 */
package cc.android.supu.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cc.android.supu.bean.greenbean.AreaBean;
import cc.android.supu.database.DatabaseHelper;
import cc.android.supu.util.ScreenUtils;

import com.wheelview.RecycleWheelView;
import com.wheelview.WheelAdapter;

/**
 * Bottom picker of province, city and district on three wheels filled from the area table
 * (DatabaseHelper). Turning a wheel refills the ones to its right; confirm passes the three picked
 * areas to the OnAreaSelectedListener.
 */
public class AddressPickerDialog extends Dialog {

    /**
     * Receives the beans at the three positions selected when confirm is tapped.
     */
    public interface OnAreaSelectedListener {
        void onAreaSelected(AreaBean province, AreaBean city, AreaBean district);
    }

    private final OnAreaSelectedListener listener;
    private final RecycleWheelView provinceWheel;
    private final RecycleWheelView cityWheel;
    private final RecycleWheelView districtWheel;
    private final WheelAdapter<String> provinceAdapter;
    private final WheelAdapter<String> cityAdapter;
    private final WheelAdapter<String> districtAdapter;
    /**
     * Loaded at the end of the constructor; cities and districts are replaced on each wheel change
     * and become null when the parent index has no bean.
     */
    private List<AreaBean> provinces;
    private List<AreaBean> cities = new ArrayList<AreaBean>();
    private List<AreaBean> districts = new ArrayList<AreaBean>();

    public AddressPickerDialog(Context context, OnAreaSelectedListener listener) {
        super(context);
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        int padding = ScreenUtils.dip2px(12);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setPadding(padding, padding, padding, padding);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Zero width with weight 1 splits the bar in two halves: cancel on the left, confirm
        // right-aligned on the right.
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setGravity(Gravity.RIGHT);
        confirm.setPadding(padding, padding, padding, padding);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        bar.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        panel.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        provinceWheel = new RecycleWheelView(context);
        cityWheel = new RecycleWheelView(context);
        districtWheel = new RecycleWheelView(context);
        int wheelHeight = ScreenUtils.dip2px(200);
        // Each wheel takes an equal third of the width and is 200dp tall.
        wheels.addView(provinceWheel, new LinearLayout.LayoutParams(0, wheelHeight, 1));
        wheels.addView(cityWheel, new LinearLayout.LayoutParams(0, wheelHeight, 1));
        wheels.addView(districtWheel, new LinearLayout.LayoutParams(0, wheelHeight, 1));
        panel.addView(wheels);
        setContentView(panel);

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        provinceAdapter = new WheelAdapter<String>(context);
        cityAdapter = new WheelAdapter<String>(context);
        districtAdapter = new WheelAdapter<String>(context);
        provinceWheel.setOnSelectListener(new RecycleWheelView.OnSelectItemListener() {
            @Override
            public void onSelectChanged(int index) {
                provinceAdapter.setSelectedIndex(index);
                // Loads the picked province's children by areaId; an index past the list (e.g. no
                // provinces at all) leaves cities null, which fill shows as an empty wheel.
                cities = index < provinces.size() ? DatabaseHelper.getChildAreas(provinces.get(index).getAreaId()) : null;
                fill(cityWheel, cityAdapter, cities);
                // Moving back to the first city keeps the city position in range of the new,
                // possibly shorter list.
                cityWheel.setSelectedItem(0);
            }
        });
        cityWheel.setOnSelectListener(new RecycleWheelView.OnSelectItemListener() {
            @Override
            public void onSelectChanged(int index) {
                cityAdapter.setSelectedIndex(index);
                // The null check covers a province change that produced no city list.
                districts = cities != null && index < cities.size() ? DatabaseHelper.getSubAreas(cities.get(index).getAreaId()) : null;
                fill(districtWheel, districtAdapter, districts);
                districtWheel.setSelectedItem(0);
            }
        });
        districtWheel.setOnSelectListener(new RecycleWheelView.OnSelectItemListener() {
            @Override
            public void onSelectChanged(int index) {
                // The district wheel has nothing to its right, so it only marks the selected row.
                districtAdapter.setSelectedIndex(index);
            }
        });

        // Loaded after every listener is attached, so the province wheel is wired before it gets
        // data.
        provinces = DatabaseHelper.getTopAreas();
        fill(provinceWheel, provinceAdapter, provinces);
        provinceWheel.setSelectedItem(0);
    }

    /**
     * Rebuilds the name list from scratch each time; a null area list gives an empty wheel.
     */
    private static void fill(RecycleWheelView wheel, WheelAdapter<String> adapter, List<AreaBean> areas) {
        List<String> names = new ArrayList<String>();
        if (areas != null) {
            for (AreaBean area : areas) {
                names.add(area.getAreaName());
            }
        }
        adapter.setData(names);
        // The same adapter is set again after new data, so the wheel rebinds to the new names.
        wheel.setAdapter(adapter);
    }

    private void confirm() {
        int p = provinceWheel.getSelectPosition();
        int c = cityWheel.getSelectPosition();
        int d = districtWheel.getSelectPosition();
        // Does nothing and leaves the dialog open unless every list exists and each position is in
        // range; e.g. a city with no districts leaves districts empty, so d fails and a partial
        // address cannot be confirmed.
        if (provinces == null || cities == null || districts == null
                || p < 0 || p >= provinces.size() || c < 0 || c >= cities.size() || d < 0 || d >= districts.size()) {
            return;
        }
        dismiss();
        if (listener != null) {
            listener.onAreaSelected(provinces.get(p), cities.get(c), districts.get(d));
        }
    }

    /**
     * Both show methods ignore the anchor; the dialog always sits at the bottom.
     */
    public void show(View anchor) {
        show();
    }

    public void showAt(View anchor) {
        show();
    }
}

/*
 * Lets the user pick a province and then a city from the local area database in one list, then
 * hands both to the host activity. The list starts with top-level areas. Tapping one records it,
 * loads its child areas into the same RecyclerView and shows its name in a header label. Tapping a
 * child records the city and reveals the submit bar. Tapping the province label restarts from the
 * top level, while tapping the city label reloads the cities and clears only the city choice.
 * Whether a tap means province or city depends only on whether selectedProvince is set.
 */
package cc.android.supu.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.util.StringUtils;
import cc.android.supu.activity.BabyShowApplyActivity;
import cc.android.supu.adapter.AddressSelectBSAdapter;
import cc.android.supu.bean.greenbean.AreaBean;
import cc.android.supu.database.DatabaseHelper;
import cc.android.supu.common.CustomToast;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 选择地址
 */
@EFragment(R.layout.fragment_address_select)
public class FragmentAddressSelectBS extends BaseFragment {
    /**
     * UI references.
     */
    @ViewById(R.id.rv_address_list)
    RecyclerView rvAddressList;
    @ViewById(R.id.tv_hint)
    TextView tvHint;
    @ViewById(R.id.tv_province)
    TextView tvProvince;
    @ViewById(R.id.tv_city)
    TextView tvCity;
    @ViewById(R.id.view_btn)
    LinearLayout viewBtn;
    @ViewById(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Variables
     */
    List<AreaBean> provinces;
    List<AreaBean> cities;
    private LinearLayoutManager layoutManager;

    /**
     * Null while the list shows provinces; once set, onItemClick treats every tap as a city pick.
     */
    private AreaBean selectedProvince;
    private AreaBean selectedCity;
    private String cityId;
    private String provinceId;
    private AddressSelectBSAdapter adapter;

    @AfterViews
    void init() {
        initLayoutManager();
        //加载省
        loadProvinces();
    }

    @Click({R.id.tv_city, R.id.tv_province, R.id.btn_submit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                submit();
                break;
            case R.id.tv_city:
                selectLevel(1);
                break;
            case R.id.tv_province:
                selectLevel(0);
                break;
            default:
                break;
        }
    }

    /**
     * The host must be BabyShowApplyActivity or the cast throws ClassCastException. The submit bar
     * is made visible only by a city tap and is hidden by either label tap, so both values are
     * normally set here.
     */
    private void submit() {
        ((BabyShowApplyActivity) getActivity()).onAreaSelected(selectedProvince, selectedCity);
    }

    /**
     * Level 0 resets both choices and shows the provinces again; level 1 keeps the province,
     * reloads its cities and clears only the city. Both levels hide the submit bar first, because
     * the current city choice no longer stands.
     */
    private void selectLevel(int level) {
        viewBtn.setVisibility(View.GONE);
        switch (level) {
            case 0://省一级
                selectedProvince = null;
                tvProvince.setText("");
                tvProvince.setVisibility(View.GONE);
                selectedCity = null;
                tvCity.setText("");
                tvHint.setVisibility(View.VISIBLE);
                tvCity.setVisibility(View.GONE);
                loadProvinces();
                break;
            case 1://城市一级
                // Runs before the city is cleared; loadCities does nothing when no province is
                // set.
                loadCities();
                selectedCity = null;
                tvCity.setText("");
                tvCity.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void initLayoutManager() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAddressList.setLayoutManager(layoutManager);
    }

    /**
     * 加载省
     */
    void loadProvinces() {
        provinces = DatabaseHelper.getTopAreas();
        adapter = new AddressSelectBSAdapter(this, provinces);
        rvAddressList.setAdapter(adapter);
    }

    /**
     * Position indexes whichever list the adapter was built on: provinces before a province is
     * chosen, cities after. For example, tapping row 3 first picks provinces.get(3) and swaps the
     * list to its cities; the next tap on row 0 picks cities.get(0).
     */
    public void onItemClick(int position) {
        if (selectedProvince == null) {
            selectedProvince = provinces.get(position);
            provinceId = selectedProvince.getAreaId();
            loadCities();
        } else {
            selectedCity = cities.get(position);
            cityId = selectedCity.getAreaId();
            viewBtn.setVisibility(View.VISIBLE);
            tvCity.setText(selectedCity.getAreaName());
            tvCity.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载市
     */
    private void loadCities() {
        if (selectedProvince != null) {
            cities = DatabaseHelper.getChildAreas(StringUtils.isEmpty(selectedProvince.getParentId()) ? selectedProvince.getAreaId() : provinceId);
            cities = DatabaseHelper.getChildAreas(provinceId);
            // Only a non-empty child list moves the screen to the city step. Otherwise a toast
            // names the province and both province fields are cleared, so the next tap is again
            // read as a province pick.
            if (cities != null && !cities.isEmpty()) {
                adapter = new AddressSelectBSAdapter(this, cities);
                rvAddressList.setAdapter(adapter);
                tvHint.setVisibility(View.GONE);
                tvProvince.setText(selectedProvince.getAreaName().trim());
                tvProvince.setVisibility(View.VISIBLE);
            } else {
                CustomToast.showToast("没有覆盖" + selectedProvince.getAreaName(), getActivity());
                selectedProvince = null;
                provinceId = null;
            }
        }
    }
}

/*
 * Lets the user pick a province, then a city, then an area from the local area database. One
 * RecyclerView is reused for all three levels, and its adapter is swapped for each level's list.
 * The chosen beans are held in province, city and area, and selectItem fills whichever of them is
 * the first still null, so those nulls mark the current level. Tapping the province, city or area
 * label steps back to that level through switchLevel, which clears the choices below it. Once an
 * area is picked the button row appears, and submit hands the three choices to the host activity
 * in the form that activity's type expects.
 */
package cc.android.supu.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.activity.AddressAddActivity;
import cc.android.supu.activity.AddressDetailsActivity;
import cc.android.supu.activity.AddressExchangeActivity;
import cc.android.supu.activity.BabyShowActivity;
import cc.android.supu.activity.GiftApplyActivity;
import cc.android.supu.activity.MCRegInfoActivity;
import cc.android.supu.activity.PregnantMotherGiftActivity;
import cc.android.supu.adapter.AddressSelectAdapter;
import cc.android.supu.bean.greenbean.AreaBean;
import cc.android.supu.database.DatabaseHelper;
import cc.android.supu.db.CatalogData;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.StringUtils;
import cc.android.supu.common.CustomToast;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_address_select)
public class FragmentAddressSelect extends BaseFragment {
    @ViewById(R.id.rv_address_list) RecyclerView addressList;
    @ViewById(R.id.tv_hint) TextView hintView;
    @ViewById(R.id.tv_province) TextView provinceView;
    @ViewById(R.id.tv_city) TextView cityView;
    @ViewById(R.id.tv_area) TextView areaView;
    @ViewById(R.id.view_btn) LinearLayout buttonLayout;
    @ViewById(R.id.btn_submit) Button submitButton;
    private LinearLayoutManager layoutManager;
    private AddressSelectAdapter adapter;
    /**
     * Lists shown at each level. selectItem indexes into the list that matches the first null
     * choice, so that list must be the one the adapter is showing at that moment.
     */
    List<AreaBean> provinces;
    List<AreaBean> cities;
    List<AreaBean> areas;
    private AreaBean province;
    private AreaBean city;
    private AreaBean area;
    /**
     * Ids copied from the chosen beans in selectItem. loadCities and loadAreas query by them, and
     * each is cleared together with its bean when that level has no children.
     */
    private String provinceId;
    private String cityId;

    @AfterViews
    void init() {
        // Sets the layout manager first, so the province list that loadProvinces attaches can be
        // laid out.
        initRecyclerView();
        loadProvinces();
    }

    @Click({R.id.tv_province, R.id.tv_city, R.id.tv_area, R.id.btn_submit}) void onAddressClick(View view) {
        switch (view.getId()) {
            case R.id.tv_province:
                switchLevel(0);
                break;
            case R.id.tv_city:
                switchLevel(1);
                break;
            case R.id.tv_area:
                switchLevel(2);
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    /**
     * The call made depends only on the host activity's type, and a host that matches none of the
     * branches gets nothing. Most hosts receive the three beans. The address-add and gift-apply
     * hosts instead receive each bean converted through CatalogData.getDistrict by its area id.
     * For BabyShowActivity the choice goes to the FragmentBSSign instance rather than to the
     * activity.
     */
    private void submit() {
        if (getActivity() instanceof AddressDetailsActivity) {
            ((AddressDetailsActivity) getActivity()).onAreaSelected(province, city, area);
        } else if (getActivity() instanceof PregnantMotherGiftActivity) {
            ((PregnantMotherGiftActivity) getActivity()).setArea(province, city, area);
        } else if (getActivity() instanceof BabyShowActivity) {
            FragmentBSSign.getInstance().onAreaSelected(province, city, area);
        } else if (getActivity() instanceof MCRegInfoActivity) {
            ((MCRegInfoActivity) getActivity()).setArea(province, city, area);
        } else if (getActivity() instanceof AddressExchangeActivity){
            ((AddressExchangeActivity) getActivity()).onAreaSelected(province, city, area);
        } else if (getActivity() instanceof AddressAddActivity) {
            ((AddressAddActivity) getActivity()).setDistrict(CatalogData.getDistrict(province.getAreaId()),
                    CatalogData.getDistrict(city.getAreaId()), CatalogData.getDistrict(area.getAreaId()));
        } else if (getActivity() instanceof GiftApplyActivity) {
            ((GiftApplyActivity) getActivity()).setDistrict(CatalogData.getDistrict(province.getAreaId()),
                    CatalogData.getDistrict(city.getAreaId()), CatalogData.getDistrict(area.getAreaId()));
        }
    }

    // Goes back to the given level (0 province, 1 city, 2 area) and clears the choices below it
    private void switchLevel(int level) {
        // Every step back hides the button row and drops the area, because changing any higher
        // level changes which areas are valid.
        buttonLayout.setVisibility(View.GONE);
        area = null;
        areaView.setText("");
        areaView.setVisibility(View.GONE);
        switch (level) {
            case 0:
                province = null;
                provinceView.setText("");
                provinceView.setVisibility(View.GONE);
                city = null;
                cityView.setText("");
                hintView.setVisibility(View.VISIBLE);
                cityView.setVisibility(View.GONE);
                loadProvinces();
                break;
            case 1:
                // Reloads the city list for the province that is still selected. city is cleared
                // afterwards, and loadCities does not read it.
                loadCities();
                city = null;
                cityView.setText("");
                cityView.setVisibility(View.GONE);
                break;
            case 2:
                // Reloads the areas of the city that is still selected. The city choice is kept,
                // and only the area was cleared above.
                loadAreas();
                break;
            default:
                break;
        }
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        addressList.setLayoutManager(layoutManager);
    }

    /**
     * Resets the list to the top-level areas. Used at start and when stepping back to level 0.
     */
    void loadProvinces() {
        provinces =  DatabaseHelper.getTopAreas();
        ScreenUtils.log("shopapp","省数据"+provinces.size());
        adapter = new AddressSelectAdapter(this, provinces);
        addressList.setAdapter(adapter);
    }

    /**
     * Example: with province set and city null, a tap at position 2 takes cities.get(2), stores
     * its id and loads its areas. A third tap only records the area and shows it together with the
     * button row, since there is no lower level to load.
     */
    public void selectItem(int position) {
        if (province == null) {
            province = provinces.get(position);
            provinceId = province.getAreaId();
            loadCities();
        }
        else if (city == null) {
            city = cities.get(position);
            cityId = city.getAreaId();
            loadAreas();
        } else {
            area = areas.get(position);
            areaView.setText(area.getAreaName().trim());
            areaView.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);
        }
    }

    private void loadCities() {
        // Does nothing when no province is chosen.
        if (province == null) {
            return ;
        }
        String cityKey = StringUtils.isNullOrBlank(province.getParentId()) ? province.getAreaId() : provinceId;
        cities = DatabaseHelper.getChildAreas(cityKey);

        cities = DatabaseHelper.getChildAreas(provinceId);
        // A null or empty child list keeps the province list on screen and clears province and
        // provinceId. The next tap in selectItem then picks a province again instead of a city.
        if (cities != null && !cities.isEmpty()) {
            adapter = new AddressSelectAdapter(this, cities);
            addressList.setAdapter(adapter);
            hintView.setVisibility(View.GONE);
            provinceView.setText(province.getAreaName().trim());
            provinceView.setVisibility(View.VISIBLE);
        } else {
            CustomToast.showToast("没有覆盖" + province.getAreaName(), getActivity());
            province = null;
            provinceId = null;
        }
    }

    private void loadAreas() {
        if (city == null) {
            return ;
        }
        // Queries by cityId and falls back to the bean's own id when cityId is blank.
        String areaKey = StringUtils.isNullOrBlank(cityId) ? city.getAreaId() : cityId;
        areas = DatabaseHelper.getSubAreas(areaKey);
        // As with cities, when there are no children the city list stays shown and city and cityId
        // are cleared, so the next tap picks a city again.
        if (areas != null && !areas.isEmpty()) {
            adapter = new AddressSelectAdapter(this, areas);
            addressList.setAdapter(adapter);
            cityView.setText(city.getAreaName().trim());
            cityView.setVisibility(View.VISIBLE);
        } else {
            CustomToast.showToast("没有覆盖" + city.getAreaName(), getActivity());
            city = null;
            cityId = null;
        }
    }

}

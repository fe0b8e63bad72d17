/*
 * Lets the user pick a service city and returns it to the caller with RESULT_OK and a "city"
 * extra. After the views bind, initViews sets up the list and side bar, requests the city list,
 * and starts a single AMap location fix, and the fix and the list load run independently of each
 * other. The list response is parsed as strings, sorted with PinyinComparator and shown with
 * sticky letter headers; the side bar scrolls to a letter's first entry. Tapping a city, or
 * tapping the located-city row when that city is in the list, saves it to AppPrefs and finishes. A
 * successful fix also stores the city and coordinates in MyApplication and AppPrefs.
 */
package cc.android.supu.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.util.PinyinComparator;
import cc.android.supu.util.StringUtils;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.adapter.CityHAdapter;
import cc.android.supu.app.MyApplication;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.bean.ResultBean;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.DividerDecoration;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.OnItemClickListener;
import cc.android.supu.view.SideBar;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * 城市选择
 */
@EActivity(R.layout.activity_city)
public class CityActivity extends BaseActionBarActivity implements ApiCall.ResultCallback,
        AMapLocationListener {

    @ViewById RecyclerView recyclerView;
    @ViewById SideBar sideBar;
    @ViewById TextView locationText;
    @ViewById TextView gpsText;
    @ViewById LoadingView loadingView;

    /**
     * The click handler indexes this list by adapter position, so the adapter must keep the sorted
     * order it was given.
     */
    private List<String> cityList;
    private CityHAdapter adapter;
    /**
     * Null until a fix succeeds; while it is empty, tapping the located-city row does nothing.
     */
    private String currentCity;

    //声明AMapLocationClient类对象
    public AMapLocationClient locationClient = null;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption locationOption = null;

    @AfterViews void initViews() {
        // Setup comes first so that the layout manager and listeners exist before either the list
        // response or the location result arrives.
        setupListeners();
        loadCityList();
        startLocation();
    }

    private void setupListeners() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Before the list loads the adapter is null and side bar touches are ignored; a
                // findPosition result of -1 means no city starts with that letter, so the list
                // does not scroll.
                if (adapter != null) {
                    int pos = adapter.findPosition(s.charAt(0));
                    if (pos != -1) {
                        recyclerView.getLayoutManager().scrollToPosition(pos);
                    }
                }
            }
        });
        loadingView.setOnErrorClickListener(new LoadingView.OnErrorClickListener() {
            @Override
            public void onErrorClick() {
                // Tapping the error state sends the list request again.
                loadCityList();
            }
        });
    }

    private void startLocation() {
        //初始化定位
        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        locationClient.setLocationListener(this);
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //只定位一次
        locationOption.setOnceLocation(true);
        locationOption.setOnceLocationLatest(true);
        //设置是否返回地址信息
        locationOption.setNeedAddress(true);

        //不允许模拟位置
        locationOption.setMockEnable(false);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        // The client is null if onDestroy runs before startLocation; otherwise it is stopped
        // before it is destroyed.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    private void loadCityList() {
        // The last argument, 0, is the callback code that onSuccess and onError switch on.
        new VolleyApiCall(ApiEndpoints.buildOtoUrl("ye/service/", "getServiceCityList"), this, 0).send();
    }

    @Override
    public void onSuccess(JSONObject jsonObject, int callback) {
        switch (callback) {
            case 0:
                ResultBean response = ResponseParser.parseByType(jsonObject, 0);
                if ("0".equals(response.getRetCode())) {
                    // The data field is parsed by Gson as a JSON array of city name strings.
                    cityList = new Gson().fromJson(response.getData(), new TypeToken<ArrayList<String>>(){}.getType());
                    // Sorting happens before the adapter is filled, so the list positions, the
                    // side bar lookups and the click indexes all use the same order.
                    Collections.sort(cityList, new PinyinComparator());
                    adapter = new CityHAdapter();
                    adapter.addAll(cityList);
                    recyclerView.setAdapter(adapter);
                    // Sticky letter headers come from the adapter, and a divider decoration is
                    // drawn between rows.
                    StickyRecyclerHeadersDecoration headers = new StickyRecyclerHeadersDecoration(adapter);
                    recyclerView.addItemDecoration(headers);
                    recyclerView.addItemDecoration(new DividerDecoration(this));
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent intent = new Intent();
                            // The chosen name goes back in the "city" extra and is also saved to
                            // AppPrefs before the screen finishes.
                            intent.putExtra("city", cityList.get(position));
                            AppPrefs.getInstance().saveCity(cityList.get(position));
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
                    loadingView.setLoadingState(4);
                } else {
                    // A retCode other than "0" sets state 2, while a network error in onError sets
                    // state 1.
                    loadingView.setLoadingState(2);
                }
                break;
        }
    }

    @Override
    public void onError(String msg, int callback) {
        // Only callback code 0 is handled; any other code is ignored.
        switch (callback) {
            case 0:
                loadingView.setLoadingState(1);
                break;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A null location is ignored, and no new attempt is made.
        if (null != location) {
            if (location.getErrorCode() == 0) {
                locationText.setText(location.getCity());
                currentCity = location.getCity();
                gpsText.setText("GPS定位");
                MyApplication.getInstance().setCity(location.getCity());
                MyApplication.getInstance().setLatitude(location.getLatitude());
                MyApplication.getInstance().setLongitude(location.getLongitude());
                AppPrefs.getInstance().saveLocation(location.getLatitude(), location.getLongitude());
            } else {
                // A failed fix starts the client again, so attempts repeat until one succeeds or
                // onDestroy stops the client.
                locationClient.startLocation();
            }
        }
    }

    @Click({R.id.tv_register, R.id.ll_city})
    void onViewClick(View view) {
        switch (view.getId()) {
            // The registration link opens AddCooperationActivity_ and leaves this screen open.
            case R.id.tv_register:
                AddCooperationActivity_.intent(getContext()).start();
                break;
            case R.id.ll_city:
                if (!StringUtils.isEmpty(currentCity)) {
                    // The located city is returned only if it appears in the loaded list; before
                    // the list loads, or when it is not listed, a toast says the city is not yet
                    // open.
                    if (cityList != null && cityList.contains(currentCity)) {
                        Intent intent = new Intent();
                        intent.putExtra("city", currentCity);
                        AppPrefs.getInstance().saveCity(currentCity);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        CustomToast.showToast(currentCity + "目前暂未开放", getContext());
                    }
                }
                break;
        }
    }

}

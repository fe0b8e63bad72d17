/*
 * Fragment that loads a promotion list from the mobile API and shows it as a two-column grid with
 * pull-to-refresh. init sets up the list and starts the first request. The request reports back
 * through onSuccess or onError, using apiId 1. On success with retCode "0", a new
 * SpecialTodayAdapter is built over the returned beans and the state overlay is switched. Reload
 * clicks and refresh gestures fire the same request again, and theme changes rebuild the adapter
 * over the current beans.
 */
package cc.android.supu.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.adapter.SpecialTodayAdapter;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.ResultListBean;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.AdapterItemListener;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EFragment(R.layout.fragment_special_today)
public class FragmentSpecialToday extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, ApiCall.ResultCallback {

    @ViewById(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @ViewById(2131427883)
    RecyclerView recyclerView;
    @ViewById(R.id.empty_layout)
    RelativeLayout emptyLayout;
    @ViewById(R.id.loading_layout)
    LinearLayout loadingLayout;
    @ViewById(R.id.no_result_layout)
    LinearLayout noResultLayout;
    @ViewById(R.id.error_layout)
    LinearLayout errorLayout;
    @ViewById(R.id.message_text)
    TextView messageText;
    @ViewById(R.id.root_layout)
    RelativeLayout rootLayout;

    private GridLayoutManager layoutManager;

    private SpecialTodayAdapter adapter;

    /**
     * Last list returned by a successful load; null until then. onError and onThemeChanged read
     * it.
     */
    List<BaseBean> beans;
    /**
     * Set to the current time on each load whose retCode is "0".
     */
    private long lastRefreshTime = 0;

    int pageIndex = 1; // 分页

    /**
     * A single listener instance is reused for every adapter this fragment creates.
     */
    private AdapterItemListener adapterListener = new SpecialTodayItemListener(this);

    /**
     * 根据状态切换显示的视图
     */
    private void updateViewState(int viewState) {
        // State 0 shows loading, 1 shows the error layout, and 2 shows the no-result message.
        // State 3 only hides emptyLayout and leaves the three inner layouts unchanged. Any other
        // value does nothing.
        switch (viewState) {
            case 0:
                loadingLayout.setVisibility(View.VISIBLE);
                noResultLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                break;
            case 1:
                loadingLayout.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                messageText.setText("未找到相关商品列表！");
                loadingLayout.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                break;
            case 3:
                emptyLayout.setVisibility(View.GONE);
                break;
        }
    }


    private void setupRecyclerView() {
        swipeRefreshLayout.setOnRefreshListener(this);
        // Four colour resources are passed; all of them are the same dot colour, so the spinner
        // does not change colour.
        swipeRefreshLayout.setColorSchemeResources(
                R.color.app_dot,
                R.color.app_dot,
                R.color.app_dot,
                R.color.app_dot);
        // Two columns per row. The same manager is passed into each new adapter.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void loadPromotions() {
        // The spinner is turned on before sending; both onSuccess and onError turn it off.
        swipeRefreshLayout.setRefreshing(true);
        // The trailing 1 is the apiId that the callbacks switch on, so results of this request
        // land in their case 1.
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("v2/promotion/", "GetPromotionList"),
                this, 1).send();
    }

    @Override
    public void onThemeChanged() {
        super.onThemeChanged();

        // rootLayout being null means the views are not bound yet, so no colours are applied.
        // emptyLayout is recoloured under the same check.
        if (rootLayout != null) {
            if (AppPrefs.getInstance().isNightMode()) {
                rootLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.listview_item_divider_night));
                emptyLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.listview_item_divider_night));
            } else {
                rootLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.listview_item_divider));
                emptyLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.listview_item_divider));
            }
        }

        // A rebuild only happens if a load has already produced an adapter. The new adapter is
        // created so its items pick up the current night-mode setting.
        if (adapter != null) {
            adapter = new SpecialTodayAdapter(beans, layoutManager, this);
            adapter.setListener(adapterListener);
            recyclerView.setAdapter(adapter);
        }
    }

    @Click({R.id.error_layout, R.id.no_result_layout})
    void onReloadClick(View view) {
        // Both layouts take the same path, which sends the request and then shows the loading
        // state.
        switch (view.getId()) {
            case R.id.error_layout:
                loadPromotions();
                updateViewState(0);
                break;
            case R.id.no_result_layout:
                loadPromotions();
                updateViewState(0);
                break;
        }
    }

    @Override
    public void onError(String errorMsg, int apiId) {
        swipeRefreshLayout.setRefreshing(false);

        CustomToast.show(errorMsg, getActivity());
        switch (apiId) {
            case 1:
                // 加载列表失败
                if (beans == null || beans.isEmpty()) {
                    updateViewState(2);
                }
                break;
        }
    }

    @Override
    public void onSuccess(JSONObject jsonObject, int apiId) {
        swipeRefreshLayout.setRefreshing(false);
        switch (apiId) {
            case 1:
                // The parse result is used without a null check, so onSuccess expects
                // ResponseParser to return a ResultListBean for type 114.
                ResultListBean resultListBean = (ResultListBean) ResponseParser.parseByType(jsonObject, 114);
                if ("0".equals(resultListBean.getRetCode())) {
                    lastRefreshTime = System.currentTimeMillis();
                    beans = resultListBean.getListBean();
                    adapter = new SpecialTodayAdapter(beans, layoutManager,FragmentSpecialToday.this);
                    adapter.setListener(adapterListener);
                    recyclerView.setAdapter(adapter);
                    // For example, an empty list gives state 2, the no-result message. Three beans
                    // give state 3, which hides the overlay and reveals the grid.
                    if (beans.size() == 0) {
                        updateViewState(2);
                    } else {
                        updateViewState(3);
                    }
                } else {
                    // Any retCode other than "0" shows the error layout, even if an earlier list
                    // had loaded.
                    updateViewState(1);
                }
                break;
        }
    }

    @AfterViews
    void init() {
        // The layout manager must exist before loadPromotions, because onSuccess passes it to the
        // adapter.
        setupRecyclerView();
        loadPromotions();
    }

    @Override
    public void onRefresh() {
        // The page counter returns to 1 before the request is sent again.
        pageIndex = 1;
        loadPromotions();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

/*
 * Lists service orders for the status filter passed in as fragment arguments, one page at a time,
 * with pull-to-refresh, load-more on scroll and four filter tabs. loadOrders posts pageIndex, a
 * page size of 20, status and stateType, and the integer it is given becomes the request code: 0
 * replaces the list and 1 appends the next page. pageIndex is shared state: refresh, retry and tab
 * changes reset it to 1, load-more raises it before the call, and a failed load-more lowers it
 * again. A page of exactly 20 tells the adapter more may follow. Item clicks open a return-detail
 * screen for statuses "3" and "6,7" and an order-detail screen otherwise.
 */
package cc.android.supu.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.activity.PCServiceActivity_;
import cc.android.supu.activity.PCServiceBackDetailsActivity_;
import cc.android.supu.activity.PCServiceOrderDetailActivity_;
import cc.android.supu.adapter.OrderServiceAdapter;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.bean.PCServiceOrderBean;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.view.LoadingDialog;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.OnItemClickListener;
import cc.android.supu.view.OnRvScrollListener;
import cc.android.supu.view.SupuHeaderView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EFragment(R.layout.fragment_service_order)
public class FragmentServiceOrder extends BaseFragment implements ApiCall.ResultCallback {

    /**
     * Status filter sent as itemStatus, e.g. "4" or "0,4,5"; onTabClick overwrites it.
     */
    @FragmentArg
    String status;
    @FragmentArg
    String stateType;

    @ViewById
    LoadingView loadingView;
    @ViewById
    PtrFrameLayout refreshLayout;
    @ViewById
    RecyclerView orderList;
    @ViewById
    LinearLayout bottomBar;
    @ViewById
    TextView tvAll;
    @ViewById
    TextView tvAble;
    @ViewById
    TextView tvUse;
    @ViewById
    TextView tvEnd;

    private PagerBean<PCServiceOrderBean> orderPager;
    private OrderServiceAdapter orderAdapter;
    private LoadingDialog loadingDialog;
    /**
     * 1-based page number sent with each request.
     */
    private int pageIndex = 1;

    @AfterViews
    void init() {
        initViews();
        loadOrders(0);
    }

    private void initViews() {
        //加载dialog
        loadingDialog = new LoadingDialog(getActivity());

        //RecycleView布局
        LinearLayoutManager orderMgr = new LinearLayoutManager(getActivity());
        orderMgr.setOrientation(LinearLayoutManager.VERTICAL);
        orderList.setLayoutManager(orderMgr);

        //PtrFrameLayout设置
        SupuHeaderView header = new SupuHeaderView(getActivity());
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setHeaderView(header);
        // A pull may start a refresh only when PtrDefaultHandler reports that the content can be
        // pulled down; a refresh reloads from page 1.
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex = 1;
                loadOrders(0);
            }
        });

        //RecycleView事件监听
        orderList.addOnScrollListener(new OnRvScrollListener(refreshLayout) {
            @Override
            public void onLoadMore() {
                pageIndex ++;
                loadOrders(1);
            }
        });

        // Tapping the error view retries from the first page.
        loadingView.setOnErrorClickListener(new LoadingView.OnErrorClickListener() {
            @Override
            public void onErrorClick() {
                pageIndex = 1;
                loadOrders(0);
            }
        });
        // Empty state setup: message, image and a button that opens PCServiceActivity_.
        loadingView.setTextError("暂无相关订单!");
        loadingView.setDrawableEmptyRes(R.mipmap.icon_order_empty);
        loadingView.setButtonVisible(View.VISIBLE);
        loadingView.setOnButtonClickListener(new LoadingView.ButtonClickListener() {
            @Override
            public void onButtonClick() {
                PCServiceActivity_.createIntentBuilder(getActivity()).start();
            }
        });

        // The bottom bar is set here once from the initial status; onTabClick does not change it.
        if ("4".equals(status)) {
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            bottomBar.setVisibility(View.GONE);
        }
    }

    private void loadOrders(int pullMode) {
        new VolleyApiCall(ApiEndpoints.buildOtoUrl("ye/order/", "getOrderList"),
                buildRequestParams(), this, pullMode).send();
    }

    /**
     * Builds the JSON body, e.g. pageIndex 2 with status "4" gives
     * {"pageIndex":2,"pageSize":"20","itemStatus":"4",...}; pageSize goes as a string while
     * pageIndex is a number, and any exception returns an empty string.
     */
    private String buildRequestParams() {
        String result = "";
        try {
            JSONObject object = new JSONObject();
            object.put("pageIndex", pageIndex);
            object.put("pageSize", "20");
            object.put("itemStatus", status);
            object.put("stateType", stateType);
            ScreenUtils.log("orderlog", object.toString());
            result = object.toString();
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public void onSuccess(JSONObject json, int requestCode) {
        // Every reply closes the dialog and the pull-to-refresh header, whichever request it
        // answers.
        loadingDialog.dismiss();
        refreshLayout.refreshComplete();
        switch (requestCode) {
            case 0: {
                ResultSingleBean single = (ResultSingleBean) ResponseParser.parseByType(json, 94);
                if ("0".equals(single.getRetCode())) {
                    orderPager = (PagerBean<PCServiceOrderBean>) single.getRetObj();
                    // An empty first page sets state 3 and returns before any adapter is built, so
                    // orderList keeps whatever adapter it had.
                    if (orderPager.getList().size() == 0) {
                        loadingView.setLoadingState(3);
                        return;
                    }
                    loadingView.setLoadingState(4);
                    // The flag is true when status ends in 0, 4 or 5, e.g. "0,4,5" gives true and
                    // "6,7" or "3" give false.
                    orderAdapter = new OrderServiceAdapter(orderPager,status.endsWith("0")||status.endsWith("4")||status.endsWith("5"));
                    // Only a full page of 20 counts as possibly having more; e.g. 13 items mark
                    // the last page.
                    if (orderPager.getList().size() == 20) {
                        orderAdapter.setHasMore(true);
                    } else {
                        orderAdapter.setHasMore(false);
                    }
                    orderAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // "3" opens the return detail with backType 0 and "6,7" with backType
                            // 1; the position indexes orderPager's list, which grows as pages are
                            // appended.
                            if (status.equals("6,7") || status.equals("3")) {
                                PCServiceBackDetailsActivity_.intent(getActivity()).orderCode(orderPager.getList().get(position).getOrderCode())
                                        .backType(status.equals("3")?0:1).start();
                            }else {
                                PCServiceOrderDetailActivity_.intent(getActivity()).orderCode(orderPager.getList().get(position).getOrderCode()).start();
                            }

                        }
                    });
                    orderList.setAdapter(orderAdapter);
                } else {
                    // A failed first-page load shows the error state only when no list has been
                    // shown yet; otherwise the old list stays.
                    if (orderAdapter == null) {
                        loadingView.setLoadingState(2);
                    }
                }
            }
            break;
            case 1: {
                ResultSingleBean single = (ResultSingleBean) ResponseParser.parseByType(json, 94);
                if ("0".equals(single.getRetCode())) {
                    PagerBean<PCServiceOrderBean> morePager = (PagerBean<PCServiceOrderBean>) single.getRetObj();
                    if (morePager.getList().size() == 20) {
                        orderAdapter.setHasMore(true);
                    } else {
                        orderAdapter.setHasMore(false);
                    }
                    // New items are merged into orderPager, the same pager the adapter was built
                    // with, so refresh shows them without a new adapter.
                    orderPager.addPager(morePager);
                    orderAdapter.refresh();
                } else {
                    // Rolls back the page number so the next load-more asks for the same page
                    // again, and clears the adapter's loading flag.
                    pageIndex--;
                    orderAdapter.setLoading(false);
                    orderAdapter.refresh();
                }
            }
            break;
        }
    }

    @Override
    public void onError(String errMessage, int requestCode) {
        loadingDialog.dismiss();
        refreshLayout.refreshComplete();

        // Network errors follow the same rules as the failure branches in onSuccess for each
        // request code.
        switch (requestCode) {
            case 0:
                if (orderAdapter == null) {
                    loadingView.setLoadingState(2);
                }
                break;
            case 1:
                pageIndex--;
                orderAdapter.setLoading(false);
                orderAdapter.refresh();
                break;
        }
    }

    @Click({R.id.tv_all, R.id.tv_able, R.id.tv_use, R.id.tv_end})
    void onTabClick(View view) {
        tvAll.setTextColor(getThemeColor(R.color.textColor_light));
        tvAble.setTextColor(getThemeColor(R.color.textColor_light));
        tvUse.setTextColor(getThemeColor(R.color.textColor_light));
        tvEnd.setTextColor(getThemeColor(R.color.textColor_light));
        switch (view.getId()) {
            case R.id.tv_all:
                // The "all" tab maps to the combined status "0,4,5".
                if (!"0,4,5".equals(status)) {
                    status = "0,4,5";
                    loadingDialog.show();
                    pageIndex = 1;
                    loadOrders(0);
                }
                tvAll.setTextColor(getThemeColor(R.color.textColor_red));
                break;
            case R.id.tv_able:
                if (!"4".equals(status)) {
                    status = "4";
                    loadingDialog.show();
                    pageIndex = 1;
                    loadOrders(0);
                }
                tvAble.setTextColor(getThemeColor(R.color.textColor_red));
                break;
            case R.id.tv_use:
                if (!"5".equals(status)) {
                    status = "5";
                    loadingDialog.show();
                    pageIndex = 1;
                    loadOrders(0);
                }
                tvUse.setTextColor(getThemeColor(R.color.textColor_red));
                break;
            case R.id.tv_end:
                if (!"0".equals(status)) {
                    status = "0";
                    loadingDialog.show();
                    pageIndex = 1;
                    loadOrders(0);
                }
                tvEnd.setTextColor(getThemeColor(R.color.textColor_red));
                break;
        }
    }
}

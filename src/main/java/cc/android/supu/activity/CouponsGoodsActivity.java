/*
 * Screen that shows, in a two-column grid, the goods a coupon ticket applies to, with
 * pull-to-refresh and paged loading on scroll. The ticket id arrives as an intent extra and goes
 * with the page number into every request. Request code 0 replaces the list (first load and
 * refresh), and code 1 appends the next page. Both replies come back to onSuccess or onError,
 * which roll the page counter back when a request fails. page and pageBeforeRefresh are shared
 * between the scroll and refresh handlers and these callbacks.
 */
package cc.android.supu.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cc.android.supu.adapter.CouponsGoodsAdapter;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.bean.CouponsGoodsBean;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.OnRvScrollListener;
import cc.android.supu.view.SupuHeaderView;
import cc.android.supu.view.OnItemClickListener;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(cc.android.supu.R.layout.activity_coupons_goods)
public class CouponsGoodsActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {
    @Extra
    String ticketId;
    @ViewById
    PtrFrameLayout refreshLayout;
    @ViewById
    LoadingView loadingView;
    @ViewById
    RecyclerView goodsList;
    private CouponsGoodsAdapter adapter;
    private PagerBean<CouponsGoodsBean> pagerData;
    /**
     * Number of the page last requested. It is raised before a load-more request and rolled back
     * if that request fails.
     */
    private int page = 1;
    /**
     * Page in use before a refresh reset page to 1. It is restored when the refresh fails, so a
     * later load-more continues from there.
     */
    private int pageBeforeRefresh = 1;

    @AfterViews
    void init() {
        initViews();
        loadGoods(0);
    }

    private void initViews() {
        SupuHeaderView header = new SupuHeaderView(this);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setHeaderView(header);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the content can't scroll further up, as judged by
                // the library's default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Example: on page 3, a pull sets pageBeforeRefresh to 3 and page to 1. Success
                // leaves page at 1, while failure puts 3 back.
                pageBeforeRefresh = page;
                page = 1;
                loadGoods(0);
            }
        });
        final GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 2);
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        goodsList.setLayoutManager(mLayoutManager);
        goodsList.setOnScrollListener(new OnRvScrollListener(refreshLayout) {

            @Override
            public void onLoadMore() {
                // The page is advanced before the request, because loadGoods sends the current
                // page value.
                page += 1;
                loadGoods(1);
            }
        });
    }

    void loadGoods(int requestCode) {
        VolleyApiCall request = new VolleyApiCall(ApiEndpoints.buildMobileUrl("Tickets/", "getGoods2Ticket"),
                ApiEndpoints.ticketGoodsParams(ticketId, page), this, requestCode);
        request.send();
    }

    @Override
    public void onSuccess(JSONObject res, int requestCode) {
        // Ends any pull-to-refresh animation, whichever request replied.
        refreshLayout.refreshComplete();
        switch (requestCode) {
            case 0:
                ResultSingleBean bean = (ResultSingleBean) ResponseParser.parseByType(res, 101);
                if ("0".equals(bean.getRetCode())) {
                    pagerData = (PagerBean<CouponsGoodsBean>) bean.getRetObj();
                    if (pagerData.getList().size() == 0) {
                        // An empty result clears the adapter and the list so old goods don't stay
                        // on screen. The null adapter later lets errors show the full-screen
                        // state.
                        adapter = null;
                        goodsList.setAdapter(null);
                        loadingView.setLoadingState(3);
                    } else {
                        loadingView.setLoadingState(4);
                        adapter = new CouponsGoodsAdapter(pagerData);
                        adapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                GoodDetailsActivity_.intentBuilder(getContext()).goodsCode(
                                        adapter.getGoods(position).getGoodsCode())
                                        .start();
                            }
                        });
                        // A full page of 20 items is taken to mean more may follow. For example,
                        // 20 items enables load-more, while 13 disables it.
                        if (pagerData.getList().size() == 20) {
                            adapter.setHasMore(true);
                        } else {
                            adapter.setHasMore(false);
                        }
                        goodsList.setAdapter(adapter);
                    }
                } else {
                    page = pageBeforeRefresh;
                    // With goods already shown, a failed refresh keeps them and only restores the
                    // page. State 2 is used only when there is nothing to show.
                    if (adapter == null)
                        loadingView.setLoadingState(2);
                }
                break;
            case 1:
                ResultSingleBean bean1 = (ResultSingleBean) ResponseParser.parseByType(res, 101);
                if ("0".equals(bean1.getRetCode())) {
                    PagerBean<CouponsGoodsBean> nextPage = (PagerBean<CouponsGoodsBean>) bean1.getRetObj();
                    if (nextPage.getList().size() == 20) {
                        adapter.setHasMore(true);
                    } else {
                        adapter.setHasMore(false);
                    }
                    // Appends into the same pager object the adapter was built with, then clears
                    // the footer's loading flag and redraws.
                    pagerData.addPager(nextPage);
                    adapter.setLoadingMore(false);
                    adapter.refresh();
                } else {
                    // Rolling back lets the next scroll ask for the same page again. For example,
                    // a failed page 4 leaves page at 3.
                    page -= 1;
                    adapter.setLoadingMore(false);
                    adapter.refresh();
                    CustomToast.showToast(bean1.getRetMessage(), this);
                }
                break;
        }
    }

    @Override
    public void onError(String error, int requestCode) {
        refreshLayout.refreshComplete();
        // Network failures always show a toast. The rest mirrors the return-code failures above,
        // using state 1 instead of 2 when nothing is shown.
        CustomToast.showToast(error, this);
        switch (requestCode) {
            case 0:
                page = pageBeforeRefresh;
                if (adapter == null)
                    loadingView.setLoadingState(1);
                break;
            case 1:
                page -= 1;
                adapter.setLoadingMore(false);
                adapter.refresh();
                break;
        }
    }
}

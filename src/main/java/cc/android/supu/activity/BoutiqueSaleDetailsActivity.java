/*
 * init sets up the refresh header, a two-column grid and its scroll listeners, then requests the
 * current page. The fields page, goodsPager, adapter and pageHelper are shared with the listener
 * classes created in init, each of which receives this activity. Every request ends in onSuccess
 * or onError, where the call code separates a fresh load from an append. A fresh load replaces
 * goodsPager and the adapter; an append merges into goodsPager, and a failed append undoes the
 * page step.
 */
package cc.android.supu.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import cc.android.supu.R;
import cc.android.supu.adapter.BoutiqueSaleGoodsAdapter;
import cc.android.supu.bean.BoutiqueSaleBean;
import cc.android.supu.bean.BoutiqueSaleGoodsBean;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.view.AbstractTabSelector;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.SupuHeaderView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * Goods of one flash sale (Promotion/GetPromotionGoods), 20 a page, under a header with the sale
 * banner and its countdown, with pull-to-refresh and load-more.
 */
@EActivity(R.layout.activity_boutiquesale)
public class BoutiqueSaleDetailsActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {

    @ViewById(R.id.loading)
    LoadingView loadingView;
    @ViewById(R.id.rv_boutique_sale)
    RecyclerView recyclerView;
    @ViewById(R.id.ptr_refresh)
    PtrFrameLayout ptrLayout;

    @Extra
    BoutiqueSaleBean boutiqueSaleBean;

    int page = 1;
    String packageId;
    PagerBean<BoutiqueSaleGoodsBean> goodsPager;
    PageHelper pageHelper;
    final BoutiqueSaleDetailsHandler messageHandler = new BoutiqueSaleDetailsHandler(this);
    private BoutiqueSaleGoodsAdapter adapter;
    private GridLayoutManager layoutManager;

    void init() {
        // boutiqueSaleBean must already be injected, because its name is read here and its id in
        // every request.
        setTitle(boutiqueSaleBean.getPromotionName());
        SupuHeaderView header = new SupuHeaderView(getActivity());
        ptrLayout.addPtrUIHandler(header);
        ptrLayout.setHeaderView(header);
        ptrLayout.setPtrHandler(new BoutiqueSaleDetailsRefreshHandler(this));
        layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new BoutiqueSaleDetailsLoadMoreListener(this, ptrLayout));
        recyclerView.addOnScrollListener(new BoutiqueSaleDetailsScrollListener(this));
        loadingView.setOnErrorClickListener(new BoutiqueSaleDetailsLoadingRetryListener(this));
        loadingView.setLoadingState(0);
        // The first request is a fresh load of page 1.
        pagerLoad(0);
    }

    // 0 loads the current page afresh, 1 appends it
    void pagerLoad(int type) {
        // Uses page as it stands, so a caller that wants the next page must advance page before
        // calling.
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Promotion/", "GetPromotionGoods"),
                ApiEndpoints.promotionGoodsParams(page, boutiqueSaleBean.getId(), 0), this, type).send();
    }

    @Override
    public void onSuccess(JSONObject response, int call) {
        if (isFinishing()) {
            return;
        }
        ptrLayout.refreshComplete();
        ResultSingleBean result = (ResultSingleBean) ResponseParser.parseByType(response, 9);
        if (!"0".equals(result.getRetCode())) {
            if (call == 1) {
                // A failed append steps page back, so the next load-more asks for the same page
                // again.
                page--;
            } else if (adapter == null) {
                loadingView.setLoadingState(2);
            }
            return;
        }
        PagerBean<BoutiqueSaleGoodsBean> result2 = (PagerBean<BoutiqueSaleGoodsBean>) result.getRetObj();
        if (call == 0) {
            goodsPager = result2;
            // An empty first page shows state 3 and leaves any existing adapter as it was.
            if (goodsPager == null || goodsPager.getList().size() == 0) {
                loadingView.setLoadingState(3);
                return;
            }
            loadingView.setLoadingState(4);
            adapter = new BoutiqueSaleGoodsAdapter(this, layoutManager, goodsPager);
            adapter.listener = new BoutiqueSaleDetailsItemClickListener(this);
            // A full page keeps load-more on: 20 goods keep it on, while 13 goods turn it off,
            // since no further page is expected.
            adapter.setLoadingMore(goodsPager.getList().size() >= 20);
            // Rebuilt with each new adapter so it wraps the current adapter's selector; it stays
            // null until the first non-empty load.
            pageHelper = new PageHelper(adapter.selector);
            recyclerView.setAdapter(adapter);
        } else {
            // Load-more is set from the new page's size before the merge; an append relies on
            // goodsPager and adapter from an earlier fresh load.
            adapter.setLoadingMore(result2.getList().size() >= 20);
            goodsPager.addPager(result2);
            adapter.finishUpdate();
        }
    }

    @Override
    public void onError(String error, int call) {
        ptrLayout.refreshComplete();
        if (call == 1) {
            // Same step-back as for a failed retCode, so a failed append can be retried for the
            // same page.
            page--;
        } else if (adapter == null) {
            // Only a fresh load with no list yet shows state 1; an existing list stays on screen.
            loadingView.setLoadingState(1);
        }
    }

    /** The goods drawers' selector, reached by the scroll handler as pageHelper.pager. */
    static class PageHelper {
        /**
         * Points at the instance itself, so pageHelper.pager and pageHelper are the same object.
         */
        final PageHelper pager = this;
        private final AbstractTabSelector selector;

        PageHelper(AbstractTabSelector selector) {
            this.selector = selector;
        }

        // -1 matches no item, so every open goods drawer is closed
        void loadPage(int index) {
            selector.select(index);
        }
    }
}

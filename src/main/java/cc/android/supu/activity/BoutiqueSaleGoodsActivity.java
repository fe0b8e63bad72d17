/*
 * Pages a promotion's goods into a RecyclerView under pull-to-refresh. pagerLoad sends page,
 * promotionId and sort, and tags the request 0 for a fresh first page or 1 for an append.
 * onSuccess and onError read that tag back, either to rebuild the adapter from a new pager or to
 * merge the page into the one shown. Taps reach onViewClick, which either changes the sort and
 * reloads, or flips the grid span and redraws.
 */
package cc.android.supu.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.adapter.BoutiqueSaleGoodsAdapter;
import cc.android.supu.bean.BoutiqueSaleGoodsBean;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.view.LoadingView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * Goods of one flash sale (Promotion/GetPromotionGoods), 20 a page, sorted by default, sales or
 * discount, shown as a grid or a list.
 */
@EActivity(R.layout.activity_boutiquesale_goods)
public class BoutiqueSaleGoodsActivity extends BaseActionBarActivity implements ApiCall.ResultCallback, SwipeRefreshLayout.OnRefreshListener {

    @ViewById(R.id.tv_switch)
    TextView switchText;
    @ViewById(R.id.img_sales)
    ImageView salesImage;
    @ViewById(R.id.tv_sales)
    TextView salesText;
    @ViewById(R.id.img_discount)
    ImageView discountImage;
    @ViewById(R.id.tv_discount)
    TextView discountText;
    @ViewById(R.id.loading)
    LoadingView loadingView;
    @ViewById(R.id.srl_boutique_sale)
    SwipeRefreshLayout refreshLayout;
    @ViewById(R.id.rv_boutique_sale)
    RecyclerView recyclerView;

    String promotionId;
    /** 0 default, 1 by sales, 2 by discount. */
    int sort = 0;
    int page = 1;
    /**
     * Holds every page merged so far: each tag-0 answer replaces it, each tag-1 answer grows it
     * through addPager, and the adapter draws from it.
     */
    PagerBean<BoutiqueSaleGoodsBean> pager;
    private BoutiqueSaleGoodsAdapter adapter;
    private GridLayoutManager layoutManager;
    private boolean gridShow = true;

    @AfterViews
    void init() {
        layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new BoutiqueSaleGoodsLoadMoreListener(this, refreshLayout));
        refreshLayout.setOnRefreshListener(this);
        loadingView.setOnErrorClickListener(new BoutiqueSaleGoodsLoadingRetryListener(this));
        loadingView.setLoadingState(0);
        pagerLoad(0);
    }

    // 0 loads the first page, 1 appends the next one
    final void pagerLoad(int type) {
        if (type == 0) {
            // Only a fresh load resets the page; an append sends page as it stands, so whoever
            // asks for more must raise page first.
            page = 1;
        }
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Promotion/", "GetPromotionGoods"),
                ApiEndpoints.promotionGoodsParams(page, promotionId, sort), this, type).send();
    }

    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_switch:
                gridShow = !gridShow;
                // The adapter was given this same layoutManager, so after the span moves between 2
                // and 1 its items are redrawn rather than fetched again.
                layoutManager.setSpanCount(gridShow ? 2 : 1);
                switchText.setText(gridShow ? "列表" : "大图");
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.rl_sales:
                sort = 1;
                salesText.setSelected(true);
                discountText.setSelected(false);
                // A new sort always starts over from page 1.
                pagerLoad(0);
                break;
            case R.id.rl_discount:
                sort = 2;
                salesText.setSelected(false);
                discountText.setSelected(true);
                pagerLoad(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        pagerLoad(0);
    }

    @Override
    public void onSuccess(JSONObject response, int call) {
        // An answer that arrives while the activity is closing is dropped before any view is
        // touched.
        if (isFinishing()) {
            return;
        }
        refreshLayout.setRefreshing(false);
        ResultSingleBean result = (ResultSingleBean) ResponseParser.parseByType(response, 9);
        // A refused answer leaves an existing list on screen. A refused append lowers page again,
        // and only a first load with no adapter yet moves the loading view to state 2.
        if (!"0".equals(result.getRetCode())) {
            if (call == 1) {
                page--;
            } else if (adapter == null) {
                loadingView.setLoadingState(2);
            }
            return;
        }
        PagerBean<BoutiqueSaleGoodsBean> result2 = (PagerBean<BoutiqueSaleGoodsBean>) result.getRetObj();
        if (call == 0) {
            pager = result2;
            // A missing or total-zero first page gives state 3 and builds no new adapter.
            if (pager == null || pager.getTotal() == 0) {
                loadingView.setLoadingState(3);
                return;
            }
            loadingView.setLoadingState(4);
            adapter = new BoutiqueSaleGoodsAdapter(this, layoutManager, pager);
            adapter.setOnItemClickListener(new BoutiqueSaleGoodsItemClickListener(this));
            // A page of 20 or more leaves loading more on, while a page of 13 switches it off,
            // because a short page is taken as the last.
            adapter.setLoadingMore(pager.getList().size() >= 20);
            recyclerView.setAdapter(adapter);
        } else {
            // The flag comes from the new page alone and is set before its goods are merged into
            // pager; finishUpdate then shows them.
            adapter.setLoadingMore(result2.getList().size() >= 20);
            pager.addPager(result2);
            adapter.finishUpdate();
        }
    }

    @Override
    public void onError(String error, int call) {
        refreshLayout.setRefreshing(false);
        // Network errors take the refused-answer path, except that a first load with no adapter
        // shows state 1 instead of 2.
        if (call == 1) {
            page--;
        } else if (adapter == null) {
            loadingView.setLoadingState(1);
        }
    }

}

/*
 * Shows promotion goods in a two-column grid, fetched one page at a time, with pull-to-refresh,
 * loading of further pages on scroll, and a loading view with a retry action. init wires up the
 * views and sends a request with code 0. Responses return to onSuccess or onError, which branch on
 * the request code. Code 0 builds a fresh pager and adapter and replaces the grid's adapter. Code
 * 1 appends a page to the existing pager. The page field holds the index sent with each request
 * and is decremented when a code-1 request fails.
 */
package cc.android.supu.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import cc.android.supu.adapter.CabbageAreaAdapter;
import cc.android.supu.bean.CabbageGoodsBean;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.SupuHeaderView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(cc.android.supu.R.layout.activity_cabbage_area)
public class CabbageAreaActivity extends BaseActionBarActivity implements
        ApiCall.ResultCallback {
    @ViewById
    RecyclerView recyclerView;
    @ViewById
    LoadingView loadingView;
    @ViewById
    PtrFrameLayout refreshLayout;

    /**
     * Holds every item loaded so far. The adapter is built on it, so pages appended here through
     * addPager show up after finishUpdate.
     */
    PagerBean<CabbageGoodsBean> pager;
    /**
     * Sent as the page index with each request; starts at 1.
     */
    int page = 1;
    private CabbageAreaAdapter adapter;
    private GridLayoutManager layoutManager;

    @AfterViews
    void init() {
        setupViews();
        // Request code 0 marks a full load that replaces the list; code 1 marks an appended page.
        loadGoodsPage(0);
    }

    private void setupViews() {
        SupuHeaderView header = new SupuHeaderView(getActivity());
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setHeaderView(header);
        refreshLayout.setPtrHandler(new CabbageAreaRefreshHandler(this));
        layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The load-more listener also receives the refresh layout.
        recyclerView.addOnScrollListener(new CabbageAreaLoadMoreListener(this, refreshLayout));
        loadingView.setOnErrorClickListener(new CabbageAreaLoadingRetryListener(this));
    }

    /**
     * 加载商品
     */
    void loadGoodsPage(int requestCode) {
        // A new call is built for each request; the request code is handed back unchanged to
        // onSuccess or onError.
        VolleyApiCall call = new VolleyApiCall(
                ApiEndpoints.buildMobileUrl("Promotion/", "getPromotionGoodsList"),
                ApiEndpoints.pageIndexParams(page),
                this,
                requestCode);
        call.send();
    }

    @Override
    public void onSuccess(JSONObject result, int requestCode) {
        // The refresh indicator is ended on every response, whatever its request code.
        refreshLayout.refreshComplete();
        switch (requestCode) {
            case 0:
                ResultSingleBean bean = (ResultSingleBean) ResponseParser.parseByType(result, 54);

                // A retCode of "0" is treated as success; any other value counts as failure.
                if ("0".equals(bean.getRetCode())) {
                    pager = (PagerBean<CabbageGoodsBean>) bean.getRetObj();
                    adapter = new CabbageAreaAdapter(pager, layoutManager, this);
                    adapter.setListener(new CabbageAreaItemClickListener(this));
                    // A page with fewer than 20 items is taken as the last one, so loading more is
                    // switched off. For example, 13 items gives false and 20 items gives true.
                    if (Integer.valueOf("20") > pager.getList().size()) {
                        adapter.setLoadingMore(false);
                    } else {
                        adapter.setLoadingMore(true);
                    }

                    if (pager.getList().size() == 0) {
                        loadingView.setLoadingState(3);
                    } else {
                        loadingView.setLoadingState(4);
                    }

                    // Setting a new adapter discards any pages appended earlier, so a code-0
                    // reload starts the list over.
                    recyclerView.setAdapter(adapter);

                } else {
                    // The failure state is shown only when nothing is on screen, so a list that is
                    // already shown stays visible.
                    if (adapter == null || adapter.getBasicItemCount() == 0) {
                        loadingView.setLoadingState(2);
                    }
                }
                break;

            case 1:
                bean = (ResultSingleBean) ResponseParser.parseByType(result, 54);
                if ("0".equals(bean.getRetCode())) {
                    PagerBean<CabbageGoodsBean> retPager = (PagerBean<CabbageGoodsBean>) bean
                            .getRetObj();

                    // Requires an earlier code-0 success, since adapter and pager are assigned
                    // only there.
                    if (Integer.valueOf("20") > retPager.getList().size()) {
                        adapter.setLoadingMore(false);
                    } else {
                        adapter.setLoadingMore(true);
                    }

                    pager.addPager(retPager);

                } else {
                    // A rejected page lowers the index, so page again names the last page that
                    // loaded.
                    page--;
                }
                // Called on both success and failure, so the adapter always leaves its updating
                // state.
                adapter.finishUpdate();
                break;
        }
    }

    @Override
    public void onError(String msg, int requestCode) {
        refreshLayout.refreshComplete();
        switch (requestCode) {
            case 0:
                // As in onSuccess, the error state replaces only an empty screen.
                if (adapter == null || adapter.getBasicItemCount() == 0) {
                    loadingView.setLoadingState(1);
                }
                break;
            case 1:
                page--;
                adapter.finishUpdate();
            default:
                break;
        }
    }
}

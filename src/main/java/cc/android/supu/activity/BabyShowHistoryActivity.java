/*
 * Shows the first page of past baby-show contests in a vertical list and reloads that same page on
 * each pull-to-refresh. initViews wires the refresh header and the layout, shows the loading view
 * and sends the first request; onRefreshBegin sends the same request again. Each request ends in
 * onSuccess or onError. These finish the refresh, then either build a fresh adapter over the
 * returned pager or, while no adapter exists yet, switch the loading view to an error or empty
 * state. The pager field is shared with the row click handler, which reads it when a row is
 * tapped.
 */
package cc.android.supu.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cc.android.supu.R;
import cc.android.supu.adapter.BabyShowHistoryAdapter;
import cc.android.supu.bean.BabyShowBean;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.OnItemClickListener;
import cc.android.supu.view.SupuHeaderView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * 往期宝宝秀: past baby-show contests (BabyShow/getBabyShowHistory), first page with
 * pull-to-refresh.
 */
@EActivity(R.layout.activity_babyshow_history)
public class BabyShowHistoryActivity extends BaseActionBarActivity implements ApiCall.ResultCallback, PtrHandler {

    @ViewById(R.id.rv_show)
    RecyclerView showRecyclerView;
    @ViewById(R.id.ptr_refresh)
    PtrFrameLayout ptrLayout;
    @ViewById(R.id.loading)
    LoadingView loadingView;

    /**
     * Replaced on every successful load; the click handler reads it at tap time, so a tapped
     * position resolves against whichever pager was stored last.
     */
    PagerBean<BabyShowBean> pager;
    private BabyShowHistoryAdapter adapter;

    @AfterViews
    void initViews() {
        setTitle("往期宝宝秀");
        SupuHeaderView headerView = new SupuHeaderView(this);
        // The header is both the drawn header and a registered UI handler, so it follows pull
        // progress and refresh completion.
        ptrLayout.addPtrUIHandler(headerView);
        ptrLayout.setHeaderView(headerView);
        ptrLayout.setPtrHandler(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        showRecyclerView.setLayoutManager(layoutManager);

        // Loading state 0 is set before the first request; every later state change happens in the
        // callbacks.
        loadingView.setLoadingState(0);
        loadHistory();
    }

    void loadHistory() {
        // Asks for page 1 both on start and on refresh; the call id 0 comes back as the call
        // argument, which the callbacks here don't inspect.
        new VolleyApiCall(ApiEndpoints.buildOtoUrl("BabyShow/", "getBabyShowHistory"),
                ApiEndpoints.pageOnlyParams(1), this, 0).send();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Lets a pull start only when the list can't scroll further up, so pulling mid-list
        // scrolls instead of refreshing.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        loadHistory();
    }

    @Override
    public void onSuccess(JSONObject response, int call) {
        // A response that arrives while the screen is closing is dropped before any view is
        // touched.
        if (isFinishing()) {
            return;
        }
        // Ends the refresh animation whether or not the result is usable.
        ptrLayout.refreshComplete();
        ResultSingleBean result = (ResultSingleBean) ResponseParser.parseByType(response, 87);
        if ("0".equals(result.getRetCode())) {
            pager = (PagerBean<BabyShowBean>) result.getRetObj();
            // A null pager or a total of 0 goes to state 3 instead of building an adapter.
            if (pager != null && pager.getTotal() > 0) {
                loadingView.setLoadingState(4);
                // Each success builds a new adapter, so a refresh replaces the whole list rather
                // than merging into it.
                adapter = new BabyShowHistoryAdapter(pager);
                adapter.setFooterVisible(false);
                // a past show's row opens its winners' page
                adapter.setListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        BabyShowWinnersActivity_.intent(BabyShowHistoryActivity.this).actId(pager.getList().get(position).getId()).start();
                    }
                });
                showRecyclerView.setAdapter(adapter);
            } else {
                loadingView.setLoadingState(3);
            }
        } else if (adapter == null) {
            // A non-zero retCode shows state 2 only before any list exists; after that the old
            // list stays on screen.
            loadingView.setLoadingState(2);
        }
    }

    @Override
    public void onError(String error, int call) {
        ptrLayout.refreshComplete();
        // As with a failed retCode, an existing list is kept and only a first load that fails
        // shows state 1.
        if (adapter == null) {
            loadingView.setLoadingState(1);
        }
    }

}

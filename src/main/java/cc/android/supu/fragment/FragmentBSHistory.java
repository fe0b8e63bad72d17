/*
 * Shows a paged list of history entries fetched from the BabyShow getBabyShowHistory endpoint,
 * with pull-to-refresh and appending of further pages. loadPage sends the current page number and
 * passes its type along. onSuccess and onError branch on respCode 0 for a first page and 1 for an
 * appended page. A first page builds a new adapter over a new pager, while a later page is merged
 * into the existing pager and the adapter is told to update. A page with fewer than 20 entries
 * turns further loading off.
 */
package cc.android.supu.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cc.android.supu.R;
import cc.android.supu.adapter.BSHistoryAdapter;
import cc.android.supu.bean.BSHistoryBean;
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
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EFragment(R.layout.fragment_bs_history)
public class FragmentBSHistory extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ApiCall.ResultCallback {
    @ViewById PtrFrameLayout refreshLayout;
    @ViewById RecyclerView recyclerView;
    @ViewById LoadingView loadingView;
    private LinearLayoutManager layoutManager;
    PagerBean<BSHistoryBean> pager;
    private BSHistoryAdapter adapter;
    /**
     * Page number sent with every request. It starts at 1, onRefresh resets it to 1, and it is
     * stepped back by one after a failed append.
     */
    int page = 1;

    @AfterViews
    void init() {
        initViews();
        // Loads page 1 as a first page, since page starts at 1.
        loadPage(0);
    }

    private void initViews() {
        SupuHeaderView headerView = new SupuHeaderView(getActivity());
        refreshLayout.addPtrUIHandler(headerView);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setPtrHandler(new BSHistoryRefreshHandler(this));

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new BSHistoryScrollListener(this, refreshLayout));

        loadingView.setOnErrorClickListener(new BSHistoryRetryListener(this));
    }

    @Override
    public void onRefresh() {
        // Resetting page before the type-0 load makes a refresh fetch page 1 again and rebuild the
        // list.
        page = 1;
        loadPage(0);
    }

    // type 0 loads the first page, type 1 appends the next page
    final void loadPage(final int type) {
        new VolleyApiCall(ApiEndpoints.buildOtoUrl("BabyShow/", "getBabyShowHistory"),
                ApiEndpoints.pageOnlyParams(page), this, type).send();
    }

    @Override
    public void onSuccess(JSONObject resp, int respCode) {
        // Ignores replies that arrive once the host activity is gone or finishing, so views on a
        // closing screen are not touched.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Ends the pull-to-refresh indicator for every reply type.
        refreshLayout.refreshComplete();
        switch (respCode) {
            case 0:
                // Only a retCode of "0" counts as success.
                ResultSingleBean resultBean = (ResultSingleBean) ResponseParser.parseByType(resp, 50);
                if ("0".equals(resultBean.getRetCode())) {
                    pager = (PagerBean<BSHistoryBean>) resultBean.getRetObj();
                    if (pager.getTotal() > 0) {
                        loadingView.setLoadingState(4);
                        adapter = new BSHistoryAdapter(pager);
                        adapter.setListener(new BSHistoryItemClickListener(this));
                        // Fewer than 20 entries marks the last page. A 13-entry reply turns
                        // loading more off, while a full 20 leaves it on.
                        if (pager.getList().size() < 20) {
                           adapter.setLoadingMore(false);
                        } else {
                            adapter.setLoadingMore(true);
                        }
                        adapter.setFooterVisible(false);
                        recyclerView.setAdapter(adapter);
                    } else {
                        loadingView.setLoadingState(3);
                    }
                } else {
                    // A rejected reply shows state 2 only when there is no list yet. An existing
                    // list stays as it was.
                    if (adapter == null) {
                        loadingView.setLoadingState(2);
                    }
                }
                break;
            case 1:
                resultBean = (ResultSingleBean) ResponseParser.parseByType(resp, 50);
                if ("0".equals(resultBean.getRetCode())) {
                    PagerBean<BSHistoryBean> morePager = (PagerBean<BSHistoryBean>) resultBean.getRetObj();
                    if (morePager.getList().size() < 20) {
                       adapter.setLoadingMore(false);
                    } else {
                        adapter.setLoadingMore(true);
                    }
                    // The new page is appended into the pager the adapter was built with, and
                    // finishUpdate then refreshes the adapter.
                    pager.addPager(morePager);
                    adapter.setFooterVisible(false);
                    adapter.finishUpdate();
                } else {
                    // A rejected append steps page back by one and hides the footer, leaving the
                    // loaded rows untouched.
                    page--;
                    adapter.setFooterVisible(false);
                    adapter.finishUpdate();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String error, int respCode) {
        refreshLayout.refreshComplete();
        switch (respCode) {
            case 0:
                // A network error on a first page shows state 1 only when no list exists yet.
                if (adapter == null) {
                    loadingView.setLoadingState(1);
                }
                break;
            case 1:
                // Same rollback as a rejected append.
                page--;
                adapter.setFooterVisible(false);
                adapter.finishUpdate();
                break;
            default:
                break;
        }
    }
}

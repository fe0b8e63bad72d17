/*
 * Shows a two-column, pull-to-refresh grid of baby-show entries for the show id passed in, fetched
 * one page at a time. setupViews sets the title, configures the grid, the refresh colours and the
 * listeners, then asks for the first page. Every request carries a source code that onSuccess and
 * onError switch on: source 0 builds a new adapter from the returned pager, and source 1 merges
 * the next pager into the one already held. page is shared state that is sent with each request,
 * reset to 1 on refresh and stepped back when a source 1 request fails.
 */
package cc.android.supu.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cc.android.supu.adapter.BSVoteAdapter;
import cc.android.supu.bean.BSVoteBean;
import cc.android.supu.bean.BabyVoteBean;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(cc.android.supu.R.layout.activity_bs_history)
public class BSHistoryActivity extends BaseActionBarActivity implements SwipeRefreshLayout.OnRefreshListener, ApiCall.ResultCallback {
    @Extra
    String babyShowId;
    @Extra
    String title;
    @ViewById
    LoadingView loadingView;
    @ViewById
    SwipeRefreshLayout swipeRefreshLayout;
    @ViewById
    RecyclerView recyclerView;

    private GridLayoutManager layoutManager;

    /**
     * The adapter is built on this object, and source 1 results are merged into it, so a source 0
     * response must have succeeded first.
     */
    PagerBean<BSVoteBean> pager;
    private BSVoteAdapter adapter;
    /**
     * Page number sent with every request; it starts at 1 and onRefresh sets it back to 1.
     */
    int page = 1;

    @AfterViews
    void setupViews() {
        setTitle(title);
        initRecyclerView();
        requestBabyList(0);
    }

    private void initRecyclerView() {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(cc.android.supu.R.color.supu_red, cc.android.supu.R.color.supu_red,
                cc.android.supu.R.color.supu_red, cc.android.supu.R.color.supu_red);
        // Two spans give two entries per row, laid out top to bottom.
        layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setOnScrollListener(new BsHistoryScrollListener(this, swipeRefreshLayout));
        loadingView.setOnErrorClickListener(new BsHistoryRefreshListener(this));
    }

    // source 0 loads the first page, 1 appends the next page
    void requestBabyList(int source) {
        // The source code goes out with the request and comes back unchanged to onSuccess or
        // onError, which choose their branch by it; the page sent is whatever page holds at call
        // time.
        new VolleyApiCall(
                ApiEndpoints.buildOtoUrl("BabyShow/", "getBabyList"),
                ApiEndpoints.babyShowParams(babyShowId, page),
                this, source
        ).send();
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestBabyList(0);
    }

    @Override
    public void onSuccess(JSONObject resp, int source) {
        ResultSingleBean result;
        // The refresh spinner stops for every source, before the response is parsed.
        swipeRefreshLayout.setRefreshing(false);
        switch (source) {
            case 0:
                result = (ResultSingleBean) ResponseParser.parseByType(resp, 51);
                if ("0".equals(result.getRetCode())) {
                    // Each successful source 0 builds a new adapter, so a refresh drops any pages
                    // appended earlier.
                    pager = ((BabyVoteBean) result.getRetObj()).getPagerInfo();
                    adapter = new BSVoteAdapter(pager, this, layoutManager);
                    adapter.setListener(new BsHistoryItemClickListener(this));
                    if (pager.getTotal() == 0) {
                        loadingView.setLoadingState(3);
                    } else {
                        loadingView.setLoadingState(4);
                    }
                    // Here the first page checks the total, while later pages check the page size;
                    // for example, a total of 15 turns loading more off and a total of 45 leaves
                    // it on.
                    if (pager.getTotal() < 20) {
                        adapter.setLoadingMore(false);
                    } else {
                        adapter.setLoadingMore(true);
                    }
                    adapter.setFooterVisible(false);
                    recyclerView.setAdapter(adapter);
                } else {
                    // A rejected first page changes the loading view only when nothing is listed
                    // yet; an earlier list stays on screen under the toast.
                    if ((adapter == null || adapter.getBasicItemCount() == 0)) {
                        loadingView.setLoadingState(2);
                    }
                    CustomToast.showToast(result.getRetMessage(), this);
                }
                break;

            case 1:
                result = (ResultSingleBean) ResponseParser.parseByType(resp, 51);
                if ("0".equals(result.getRetCode())) {
                    PagerBean<BSVoteBean> nextPager = ((BabyVoteBean) result.getRetObj()).getPagerInfo();
                    // A page of fewer than 20 entries counts as the last; a full page of exactly
                    // 20 leaves loading on, so the next request, returning fewer, is the one that
                    // turns it off.
                    if (nextPager.getList().size() < 20) {
                        adapter.setLoadingMore(false);
                    } else {
                        adapter.setLoadingMore(true);
                    }
                    // The new entries go into the pager the adapter already holds, so
                    // notifyDataSetChanged is enough and no new adapter is made.
                    pager.addPager(nextPager);
                    adapter.setFooterVisible(false);
                    adapter.notifyDataSetChanged();
                } else {
                    CustomToast.showToast(result.getRetMessage(), this);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onError(String error, int source) {
        swipeRefreshLayout.setRefreshing(false);
        switch (source) {
            case 0:
                // Apart from the spinner, only first-page failures change the view, and only when nothing is listed;
                // a failed source 1 request leaves the list as it is and steps the page back.
                if (adapter == null || adapter.getBasicItemCount() == 0) {
                    loadingView.setLoadingState(1);
                }

                break;

            case 1:
                page--;
                break;

            default:
                break;
        }
    }
}

/*
 * Shows a paged list of order goods awaiting evaluation, with pull-to-refresh and a loading view.
 * loadGoods asks Order/getEvaluateOrderGoods for status 0 and the current page. In the callbacks,
 * code 0 rebuilds the list from the first reply and code 1 appends a further page. Refresh,
 * scrolling, retry and the empty-view button are handled by separate listener objects that hold
 * this fragment. onItemUpdated marks an entry as commented and switches to the empty state once
 * none remain.
 */
package cc.android.supu.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cc.android.supu.R;
import cc.android.supu.adapter.ToEvaluateGoodsAdapter;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.bean.ToEvaluateGoodsBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.OnItemClickListener;
import cc.android.supu.view.SupuHeaderView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * 全部(待评价)评论页面
 */
@EFragment(R.layout.fragment_toevaluategoods)
public class FragmentToEvaluateGoods extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, ApiCall.ResultCallback
{


    @ViewById(R.id.rv_toevaluate_list)
    RecyclerView recyclerView;
    @ViewById(R.id.loading)
    LoadingView loadingView;
    @ViewById(R.id.ptr_refresh)
    PtrFrameLayout ptrRefresh;

    /**
     * Latest first-page reply; its page info is what the adapter shows, and later pages are
     * appended into it.
     */
    public ToEvaluateGoodsBean data;           //数据
    ToEvaluateGoodsAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * One-based page number sent with requests. It is reset to 1 on refresh and lowered by one
     * when a later page fails.
     */
    int page = 1;

    private OnItemClickListener itemListener;

    {
        // Created in the instance initializer so it exists before any adapter, and handed to each
        // new adapter in onSuccess.
        itemListener = new EvaluateGoodsItemClickListener(this);
    }

    @AfterViews
    void initData()
    {
        setupViews();
        // Code 0 marks a first-page load, which replaces any list shown.
        loadGoods(0);
    }

    private void setupViews()
    {
        SupuHeaderView headerView = new SupuHeaderView(getActivity());
        ptrRefresh.addPtrUIHandler(headerView);
        ptrRefresh.setHeaderView(headerView);
        ptrRefresh.setPtrHandler(new EvaluateGoodsRefreshHandler(this));

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The scroll listener gets both the fragment and the refresh layout.
        recyclerView.addOnScrollListener(new EvaluateGoodsScrollListener(this, ptrRefresh));

        loadingView.setOnErrorClickListener(new EvaluateGoodsRetryListener(this));
        loadingView.setTextError("暂无相关订单!");
        loadingView.setDrawableEmptyRes(R.mipmap.icon_order_empty);
        loadingView.setButtonVisible(0);
        loadingView.setOnButtonClickListener(new EvaluateGoodsEmptyListener(this));
    }

    /**
     * 请求商品列表
     */
    final void loadGoods(int callbackCode)
    {
        // The status sent is always 0; only the page changes between calls.
        VolleyApiCall call = new VolleyApiCall(ApiEndpoints.buildMobileUrl("Order/",
                "getEvaluateOrderGoods"),
                ApiEndpoints.statusPageParams(0, page), this,
                callbackCode);
        call.send();
    }

    /**
     * 标记已评论
     */
    public void onItemUpdated(int position)
    {
        // The adapter marks the entry. For example, when the last remaining entry is commented the
        // basic item count drops to 0 and the empty state 3 is shown.
        adapter.markCommented(position);
        // 全部评论完则显示空页面
        if (adapter == null || adapter.getBasicItemCount() == 0)
            loadingView.setLoadingState(3);
    }

    @Override
    public void onRefresh()
    {
        // Resets to the first page and reloads through code 0, which replaces the list.
        page = 1;
        loadGoods(0);
    }

    @Override
    public void onSuccess(JSONObject response, int callbackCode)
    {
        // Every reply ends the refresh animation before its code is handled.
        ptrRefresh.refreshComplete();
        switch (callbackCode)
        {
            case 0:
                ResultSingleBean toEvaluateGoods = (ResultSingleBean)
                        ResponseParser.parseByType(response, 35);
                if ("0".equals(toEvaluateGoods.getRetCode()))
                {
                    // A new adapter is built on each successful first-page reply, so earlier
                    // appended pages are dropped.
                    data = (ToEvaluateGoodsBean) toEvaluateGoods.getRetObj();
                    adapter = new ToEvaluateGoodsAdapter(data.getPageInfo(), getActivity());
                    recyclerView.setAdapter(adapter);
                    //判断是否存在更多
                    if (data.getPageInfo().getList().size() == 0)
                    {
                        loadingView.setLoadingState(3);
                        adapter.setLoadingMore(false);
                    } else
                    {
                        loadingView.setLoadingState(4);
                        // Load-more stays on only when the first page holds at least 10 items. For
                        // example, 4 items turns it off and 10 turns it on.
                        if (data.getPageInfo().getList().size() < Integer.parseInt("10"))
                            adapter.setLoadingMore(false);
                        else
                            adapter.setLoadingMore(true);
                    }

                    adapter.setListener(itemListener);
                } else
                {
                    loadingView.setLoadingState(2);
                }
                break;
            case 1:
                ResultSingleBean evaluateGoodsNext = (ResultSingleBean) ResponseParser.parseByType(response,
                        35);
                if ("0".equals(evaluateGoodsNext.getRetCode()))
                {
                    ToEvaluateGoodsBean evaluateGoods = (ToEvaluateGoodsBean) evaluateGoodsNext.getRetObj();
                    // The new page is appended into the stored page info before the adapter
                    // refreshes.
                    data.getPageInfo().addPager(evaluateGoods.getPageInfo());
                    adapter.finishUpdate();
                    //更改是否存在更多
                    if (evaluateGoods.getPageInfo().getList().size() == Integer.parseInt("10"))
                    {
                        adapter.setLoadingMore(true);
                    } else
                    {
                        adapter.setLoadingMore(false);
                    }
                } else
                {
                    // Rolls back the page number and hides the footer so the same page can be
                    // retried.
                    page--;
                    adapter.setFooterVisible(false);
                    adapter.finishUpdate();
                }
                break;
        }
    }

    @Override
    public void onError(String errorMessage, int callbackCode)
    {
        ptrRefresh.refreshComplete();
        switch (callbackCode)
        {
            case 0:
                // The error state is shown only when no list exists yet; an existing list stays
                // visible.
                if (adapter == null)
                    loadingView.setLoadingState(1);
                break;
            case 1:
                // Undoes the page step for the failed page and hides the footer.
                page--;
                adapter.setFooterVisible(false);
                adapter.finishUpdate();
                break;
        }
    }
}

/*
 * Shows a paged list of products filtered by comment state, reusing the to-evaluate goods layout.
 * loadScores sends commentState and page to product/getProductListByCommentState. Callback code 0
 * rebuilds the list from the reply and code 1 appends a further page to pager. Refresh, scrolling,
 * retry and the empty-view button are delegated to listener objects that hold this fragment.
 * onItemUpdated marks an entry and switches to the empty state once none remain.
 */
package cc.android.supu.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cc.android.supu.R;
import cc.android.supu.adapter.ToEvaluateScoreAdapter;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.bean.ToEvaluateScoreDetailBean;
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
public class FragmentToEvaluateScore extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, ApiCall.ResultCallback
{
    @ViewById(R.id.rv_toevaluate_list)
    RecyclerView recyclerView;
    @ViewById(R.id.loading)
    LoadingView loadingView;
    @ViewById(R.id.ptr_refresh)
    PtrFrameLayout ptrRefresh;

    /**
     * Products loaded so far. It is null until the first successful reply, replaced on code 0 and
     * grown on code 1.
     */
    PagerBean<ToEvaluateScoreDetailBean> pager;
    ToEvaluateScoreAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * One-based page number sent with requests. It is reset by onRefresh and lowered by one when a
     * later page fails.
     */
    int page = 1;
    /**
     * Comment state sent with every request; it starts at 1 and nothing here changes it.
     */
    private int commentState = 1;

    private OnItemClickListener itemListener;

    {
        // Created in the instance initializer so it is ready for each adapter built in onSuccess.
        itemListener = new ToEvaluateScoreItemClickListener(this);
    }

    @AfterViews
    void initData()
    {
        setupViews();
        // Code 0 is the first-page load that replaces any list shown.
        loadScores(0);
    }

    private void setupViews()
    {
        SupuHeaderView headerView = new SupuHeaderView(getActivity());
        ptrRefresh.addPtrUIHandler(headerView);
        ptrRefresh.setHeaderView(headerView);
        ptrRefresh.setPtrHandler(new EvaluateScoreRefreshHandler(this));

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The scroll listener receives both the fragment and the refresh layout.
        recyclerView.addOnScrollListener(new EvaluateScoreScrollListener(this, ptrRefresh));

        loadingView.setOnErrorClickListener(new EvaluateScoreRetryListener(this));
        loadingView.setTextError("暂无相关订单!");
        loadingView.setDrawableEmptyRes(R.mipmap.icon_order_empty);
        loadingView.setButtonVisible(0);
        loadingView.setOnButtonClickListener(new EvaluateScoreEmptyListener(this));
    }

    /**
     * 请求评分列表
     */
    final void loadScores(int callbackCode)
    {
        // The request goes through buildOtoUrl rather than the mobile URL the goods list uses.
        VolleyApiCall call = new VolleyApiCall(ApiEndpoints.buildOtoUrl("product/",
                "getProductListByCommentState"),
                ApiEndpoints.statusPageParams(commentState, page), this,
                callbackCode);
        call.send();
    }

    /**
     * 标记已评论
     */
    public void onItemUpdated(int position)
    {
        // The adapter marks the entry. When the basic item count then reaches 0, the empty state 3
        // is shown.
        adapter.markCommented(position);
        // 全部评论完则显示空页面
        if (adapter == null || adapter.getBasicItemCount() == 0)
            loadingView.setLoadingState(3);
    }

    @Override
    public void onRefresh()
    {
        // Starts again from page 1 with code 0, which rebuilds the list.
        page = 1;
        loadScores(0);
    }

    @Override
    public void onSuccess(JSONObject response, int callbackCode)
    {
        // Every reply ends the refresh animation first.
        ptrRefresh.refreshComplete();
        switch (callbackCode)
        {
            case 0:
                ResultSingleBean result = (ResultSingleBean)
                        ResponseParser.parseByType(response, 60);
                if ("0".equals(result.getRetCode()))
                {
                    // The pager and adapter are both replaced, so pages appended earlier are
                    // dropped.
                    pager = (PagerBean<ToEvaluateScoreDetailBean>) result.getRetObj();
                    adapter = new ToEvaluateScoreAdapter(pager, getActivity());
                    recyclerView.setAdapter(adapter);
                    //判断是否存在更多
                    if (pager.getList().size() == 0)
                    {
                        loadingView.setLoadingState(3);
                        adapter.setLoadingMore(false);
                    } else
                    {
                        loadingView.setLoadingState(4);
                        // Load-more is on only when the first page has exactly 10 items. For
                        // example, 10 turns it on, while 3 or 12 turn it off.
                        if (pager.getList().size() != Integer.parseInt("10"))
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
                ResultSingleBean scoresNext = (ResultSingleBean) ResponseParser.parseByType(response,
                        60);
                if ("0".equals(scoresNext.getRetCode()))
                {
                    PagerBean<ToEvaluateScoreDetailBean> rPager = (PagerBean<ToEvaluateScoreDetailBean>) scoresNext.getRetObj();
                    // The new page is appended to pager, the object the adapter was constructed
                    // with, before the adapter refreshes.
                    pager.addPager(rPager);
                    adapter.finishUpdate();
                    //判断是否存在更多
                    if (rPager.getList().size() == Integer.parseInt("10"))
                    {
                        adapter.setLoadingMore(true);
                    } else
                    {
                        adapter.setLoadingMore(false);
                    }
                } else
                {
                    // Rolls back the page number and hides the footer so the page can be requested
                    // again.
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
                // The error state replaces the screen only when no adapter exists yet.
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

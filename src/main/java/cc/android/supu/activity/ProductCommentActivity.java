/*
 * Shows a product's comments in a paged RecyclerView. loadComments posts productId, counter and
 * page to product/GetProductCommentByID and tags the request with an action code: 0 rebuilds the
 * adapter from the first page, and 1 appends another page to the data the adapter was built from.
 * The pull-to-refresh, scroll and error-click listeners are created with this activity and can
 * start requests through callLoadComments, while the first load waits for onFirstWindowFocus.
 * Whether more pages exist is judged by whether a page came back with 20 items.
 */
package cc.android.supu.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cc.android.supu.R;
import cc.android.supu.adapter.CommentScoreAdapter;
import cc.android.supu.bean.CommentScoreBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.SupuHeaderView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_goods_comment)
public class ProductCommentActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {

    @Extra
    String productId;
    @ViewById(R.id.ptr_refresh)
    PtrFrameLayout refreshLayout;
    @ViewById(R.id.rv_comment)
    RecyclerView commentList;
    @ViewById(R.id.loading)
    LoadingView loadingView;

    CommentScoreAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Sent unchanged as the counter parameter of every request; nothing in this class changes it.
     */
    private int counter = 0;
    /**
     * Data from the last successful first-page load; load-more pages are merged into its pager
     * info.
     */
    private CommentScoreBean commentData;
    /**
     * Page number sent with each request; it steps back by one when a load-more is rejected by the
     * server.
     */
    int page = 1;

    // Lets the list listeners trigger a request.
    static void callLoadComments(ProductCommentActivity activity, int actionCode) {
        activity.loadComments(actionCode);
    }

    @AfterViews
    void initViews() {
        initList();
        loadingView.setLoadingState(0);
    }

    @Override
    protected void onFirstWindowFocus() {
        // The first request is made on first window focus rather than in initViews.
        loadComments(0);
    }

    /**
     * 初始化评论列表
     */
    private void initList() {
        setTitle(R.string.title_product_comment);
        loadingView.setDrawableEmptyRes(cc.android.supu.R.mipmap.icon_message_empty);
        // 准备头部刷新view
        SupuHeaderView refreshView = new SupuHeaderView(getActivity());
        refreshLayout.addPtrUIHandler(refreshView);
        refreshLayout.setHeaderView(refreshView);
        refreshLayout.setPtrHandler(new ProductCommentRefreshHandler(this));

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentList.setLayoutManager(layoutManager);
        loadingView.setTextError("该商品暂没有评论哦！");
        commentList.addOnScrollListener(new ProductCommentScrollListener(this, refreshLayout));
        loadingView.setOnErrorClickListener(new ProductCommentLoadListener(this));
    }

    /**
     * 加载商品评论
     */
    void loadComments(int actionCode) {

        // actionCode travels with the request and comes back in onSuccess or onError, where it
        // selects replace or append.
        new VolleyApiCall(
                ApiEndpoints.buildOtoUrl("product/", "GetProductCommentByID"),
                ApiEndpoints.commentStateParams(productId, counter, page), this, actionCode
        ).send();
    }

    @Override
    public void onSuccess(JSONObject response, int actionCode) {
        // refreshComplete runs before the finishing check, so the refresh header always resets.
        refreshLayout.refreshComplete();
        if(isFinishing()) {
            return;
        }
        switch (actionCode) {
            case 0:
                ResultSingleBean commentBean = (ResultSingleBean) ResponseParser.parseByType(response, 61);
                if ("0".equals(commentBean.getRetCode())) {
                    commentData = (CommentScoreBean) commentBean.getRetObj();
                    // A new adapter is built on each first-page load, so a refresh replaces the
                    // previous list instead of adding to it.
                    adapter = new CommentScoreAdapter(commentData.getPagerInfo());
                    if(commentData.getPagerInfo().getTotal() <= 0) {
                        loadingView.setLoadingState(3);
                        adapter.setLoadingMore(false);
                    } else {
                        // 判断是否加载更多
                        if (Integer.valueOf("20") <= commentData.getPagerInfo().getList().size()) {
                            adapter.setLoadingMore(true);
                        } else {
                            adapter.setLoadingMore(false);
                        }
                        loadingView.setLoadingState(4);
                    }
                    adapter.setFooterVisible(false);
                    commentList.setAdapter(adapter);
                    adapter.finishUpdate();
                } else {
                    loadingView.setLoadingState(2);
                    CustomToast.showToast(commentBean.getRetMessage(), this);
                }
                break;
            case 1:
                ResultSingleBean moreData = (ResultSingleBean) ResponseParser.parseByType(response, 61);
                if ("0".equals(moreData.getRetCode())) {
                    CommentScoreBean morePageBean = (CommentScoreBean) moreData.getRetObj();
                    // 判断是否加载更多
                    if (Integer.valueOf("20") == morePageBean.getPagerInfo().getList().size()) {
                        adapter.setLoadingMore(true);
                    } else {
                        adapter.setLoadingMore(false);
                    }
                    if(commentData != null) {
                        // The new page goes into the same pager object the adapter was built from,
                        // and finishUpdate then refreshes the list.
                        commentData.getPagerInfo().addPager(morePageBean.getPagerInfo());
                        adapter.finishUpdate();
                    }
                } else {
                    // 为了下次请求
                    page--;
                    if(adapter != null) {
                        adapter.setFooterVisible(false);
                        adapter.finishUpdate();
                    }
                }
                break;
        }
    }

    @Override
    public void onError(String errorMessage, int actionCode) {
        CustomToast.showToast(errorMessage, this);
        refreshLayout.refreshComplete();
        switch (actionCode) {
            case 0:
                // A failed first-page load sets state 1 only when no list exists yet, so a failed
                // refresh keeps the rows already shown.
                if (adapter == null) {
                    loadingView.setLoadingState(1);
                }
                break;
            case 1:
                // A failed load-more only hides the footer; page is left unchanged on this path.
                if(adapter != null) {
                    adapter.setFooterVisible(false);
                    adapter.finishUpdate();
                }
                break;
        }
    }
}

/*
 * Shows a paged list of comments for one goods item in a pull-to-refresh RecyclerView, with type
 * choosing which comment list is requested. The first load, a pull-to-refresh and a retry after an
 * error all reset page to 1 and send tag 0, which rebuilds the pager and adapter. Scrolling to the
 * end increments page and sends tag 1, which appends to the existing pager. Responses arrive in
 * onSuccess or onError with their tag, and page is rolled back when a load-more fails.
 */
package cc.android.supu.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cc.android.supu.R;
import cc.android.supu.activity.GoodsCommentActivity;
import cc.android.supu.adapter.CommentAdapter;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.bean.CommentBean;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.OnRvScrollListener;
import cc.android.supu.view.SupuHeaderView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EFragment(R.layout.fragment_comment)
public class FragmentComment extends BaseFragment implements
        ApiCall.ResultCallback {

    /**
     * Chooses the empty-state text, is sent as a request parameter, and decides which total the
     * host activity receives.
     */
    @FragmentArg int type;
    @FragmentArg String goodsId;
    @ViewById RecyclerView recyclerView;
    @ViewById LoadingView loadingView;
    @ViewById PtrFrameLayout refreshLayout;

    private LinearLayoutManager layoutManager;
    private CommentAdapter adapter;
    /**
     * Accumulates every page loaded since the last refresh and is handed to the adapter when that
     * adapter is built.
     */
    private PagerBean<CommentBean> pager;

    /**
     * Page number sent with each request; it starts at 1, is advanced before a load-more and is
     * reset to 1 before a first load.
     */
    private int page = 1;

    @AfterViews void init() {
        setupViews();
        loadComments(0);
    }

    private void setupViews() {
        loadingView.setDrawableEmptyRes(R.mipmap.icon_message_empty);
        SupuHeaderView headerView = new SupuHeaderView(getActivity());
        refreshLayout.addPtrUIHandler(headerView);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                                             View header) {
                // Pull-down starts only when the content allows it, as decided by the library's
                // default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                loadComments(0);
            }
        });
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        if (type == 0) {
            loadingView.setTextError("该商品暂没有评论哦！");
        } else {
            loadingView.setTextError("该商品暂没有晒单评论哦！");
        }
        recyclerView.addOnScrollListener(new OnRvScrollListener(refreshLayout) {
            @Override
            public void onLoadMore() {
                // Incremented before the request so the request carries the next page; both
                // failure paths decrement it again.
                page++;
                loadComments(1);
            }
        });
        loadingView.setOnErrorClickListener(new LoadingView.OnErrorClickListener() {
            @Override
            public void onErrorClick() {
                page = 1;
                loadComments(0);
            }
        });
    }

    // requestTag: 0 首次加载/刷新, 1 加载更多
    private void loadComments(int requestTag) {
        // The callback is this fragment, and requestTag is the value that onSuccess and onError
        // switch on.
        VolleyApiCall request = new VolleyApiCall(ApiEndpoints.buildMobileUrlFromParts("Goods/", "comment",
                "getList"), ApiEndpoints.goodsCommentTypeParams(goodsId, page, type), this, requestTag);
        request.send();
    }

    @Override
    public void onSuccess(JSONObject responseObj, int requestTag) {
        // Stops the refresh indicator for every response, whichever tag it carries.
        refreshLayout.refreshComplete();
        switch (requestTag) {
            case 0:
                ResultSingleBean singleBean = (ResultSingleBean) ResponseParser.parseByType(responseObj,
                        21);
                if ("0".equals(singleBean.getRetCode())) {
                    pager = (PagerBean<CommentBean>) singleBean.getRetObj();
                    // Each first load or refresh replaces both pager and adapter, which drops any
                    // previously appended pages.
                    adapter = new CommentAdapter(pager);
                    if (pager.getTotal() > 0) {
                        // A page shorter than 20 items ends paging: 12 items set hasMore to false,
                        // while 20 items keep it true.
                        if (pager.getList().size() < Integer.valueOf("20")) {
                            adapter.setHasMore(false);
                        } else {
                            adapter.setHasMore(true);
                        }
                        loadingView.setLoadingState(4);
                    } else {
                        adapter.setHasMore(false);
                        loadingView.setLoadingState(3);
                    }
                    adapter.setLoading(false);
                    recyclerView.setAdapter(adapter);
                    adapter.refresh();
                    // The host must be a GoodsCommentActivity. Type 0 reports the total through
                    // setCommentTotal, and every other type through setShowTotal.
                    if (type == 0) {
                        ((GoodsCommentActivity) getActivity()).setCommentTotal(pager.getTotal());
                    } else {
                        ((GoodsCommentActivity) getActivity()).setShowTotal(pager.getTotal());
                    }
                } else {
                    // On a failed refresh the existing list stays visible; only a first load with
                    // no adapter yet moves the loading view to state 2.
                    if (adapter == null) {
                        loadingView.setLoadingState(2);
                    }
                    CustomToast.showToast(singleBean.getRetMessage(), getActivity());
                }
                break;
            case 1:
                singleBean = (ResultSingleBean) ResponseParser.parseByType(responseObj,
                        21);
                if ("0".equals(singleBean.getRetCode())) {
                    PagerBean<CommentBean> temp = (PagerBean<CommentBean>) singleBean.getRetObj();
                    // Same rule as the first load: fewer than 20 new items means there are no
                    // further pages.
                    if (Integer.valueOf("20") > temp.getList().size()) {
                        adapter.setHasMore(false);
                    } else {
                        adapter.setHasMore(true);
                    }
                    adapter.setLoading(false);
                    // Appends only after a first load has succeeded; otherwise the new page is
                    // discarded.
                    if (pager != null) {
                        pager.addPager(temp);
                        adapter.refresh();
                    }
                } else {
                    // Undoes the increment made in onLoadMore so the next scroll asks for the same
                    // page: page 3 failing goes back to 2, and the retry requests 3 again.
                    page--;
                    if (adapter != null) {
                        adapter.setLoading(false);
                        adapter.refresh();
                    }
                }
                break;
        }
    }

    @Override
    public void onError(String retMessage, int requestTag) {
        CustomToast.showToast(retMessage, getActivity());
        refreshLayout.refreshComplete();
        switch (requestTag) {
            case 0:
                // As with a failed retCode, only a first load with nothing shown changes the
                // loading view.
                if (adapter == null) {
                    loadingView.setLoadingState(1);
                }
                break;
            case 1:
                page--;
                if (adapter != null) {
                    adapter.setLoading(false);
                    adapter.refresh();
                }
                break;
        }
    }
}

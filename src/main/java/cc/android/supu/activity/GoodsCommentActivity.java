/*
 * Shows a goods item's comments in a vertical RecyclerView with pull-to-refresh and load-more.
 * When the window first gains focus, loadComments fetches page one with call tag 0, which replaces
 * the adapter. Load-more requests use tag 1, and their pages are appended to the same PagerBean.
 * onSuccess and onError branch on that tag, switch the LoadingView state, and decide from the page
 * size of 20 whether more pages exist.
 */
package cc.android.supu.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cc.android.supu.R;
import cc.android.supu.adapter.CommentAdapter;
import cc.android.supu.bean.CommentBean;
import cc.android.supu.bean.PagerBean;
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
public class GoodsCommentActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {

    /**
     * 接收商品编号
     */
    @Extra
    String goodsId;

    /**
     * 页面视图组件
     */
    @ViewById
    LoadingView loading;
    /**
     * Pull-to-refresh container; both callbacks end its refresh animation whether the call
     * succeeded or not.
     */
    @ViewById(R.id.ptr_refresh)
    PtrFrameLayout refreshLayout;
    @ViewById(R.id.rv_comment)
    RecyclerView commentList;
    /**
     * Stays null until the first successful tag-0 response; the callbacks use that null to choose
     * between showing a full-screen state and keeping the current list.
     */
    CommentAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Holds every comment loaded so far; tag-1 pages are merged into it with addPager.
     */
    private PagerBean<CommentBean> comments;

    /**
     * 1-based page number sent with each request.
     */
    int page = 1;

    @AfterViews
    void init() {
        setupViews();
        // Puts the loading view into its initial state; the request itself waits for the first
        // window focus.
        loading.setLoadingState(0);
    }

    @Override
    protected void onFirstWindowFocus() {
        // Tag 0 marks a first load or refresh, as opposed to the tag 1 used when appending a page.
        loadComments(0);
    }

    private void setupViews() {
        setTitle(R.string.title_goods_comment);
        loading.setDrawableEmptyRes(R.mipmap.icon_message_empty);

        SupuHeaderView header = new SupuHeaderView(getActivity());
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setHeaderView(header);
        refreshLayout.setPtrHandler(new CommentRefreshHandler(this));

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentList.setLayoutManager(layoutManager);
        loading.setTextError("该商品暂没有评论哦！");
        // The load-more listener gets refreshLayout as well as this activity.
        commentList.addOnScrollListener(new CommentLoadMoreListener(this, refreshLayout));
        loading.setOnErrorClickListener(new CommentRetryListener(this));
    }

    /**
     * Totals the older tabbed comment pages (FragmentComment) report: type 0 all comments, else
     * those with pictures. This single-list screen keeps them; its own list shows the comments.
     */
    int commentTotal, showTotal;

    public void setCommentTotal(int total) {
        commentTotal = total;
    }

    public void setShowTotal(int total) {
        showTotal = total;
    }

    void loadComments(int callTag) {
        // Joined into the request URL; the goods ID and current page go in the parameters.
        String method[] = {"Goods/", "comment", "getList"};
        VolleyApiCall call = new VolleyApiCall(ApiEndpoints.buildMobileUrlFromParts(method)
                , ApiEndpoints.goodsIdPageParams(goodsId, page), this, callTag);
        call.send();
    }

    @Override
    public void onSuccess(JSONObject response, int callTag) {
        refreshLayout.refreshComplete();
        switch (callTag) {
            case 0: {
                // Parser type 21 gives a ResultSingleBean whose retObj is a comment PagerBean; a
                // retCode of "0" means the server accepted the request.
                ResultSingleBean resultBean = (ResultSingleBean) ResponseParser.parseByType(response, 21);
                if ("0".equals(resultBean.getRetCode())) {
                    comments = (PagerBean<CommentBean>) resultBean.getRetObj();
                    adapter = new CommentAdapter(comments);
                    // A total of zero or less shows the empty state and turns load-more off.
                    if (comments.getTotal() <= 0) {
                        adapter.setHasMore(false);
                        loading.setLoadingState(3);
                    } else {
                        // A page shorter than 20 is taken to be the last one. For example, 12
                        // items sets hasMore false and 20 items sets it true, even if no further
                        // page turns out to exist.
                        if (comments.getList().size() < Integer.valueOf("20"))
                            adapter.setHasMore(false);
                        else adapter.setHasMore(true);
                        loading.setLoadingState(4);
                    }
                    adapter.setLoading(false);
                    commentList.setAdapter(adapter);
                    adapter.refresh();
                } else {
                    // On a rejected first load, the full-screen state appears only when no list
                    // has been shown yet; an existing list stays, and the toast carries the server
                    // message.
                    if (adapter == null)
                        loading.setLoadingState(2);
                    CustomToast.showToast(resultBean.getRetMessage(), this);
                }
                break;
            }
            case 1: {
                ResultSingleBean resultBean = (ResultSingleBean) ResponseParser.parseByType(response, 21);
                if ("0".equals(resultBean.getRetCode())) {
                    PagerBean<CommentBean> transitional = (PagerBean<CommentBean>) resultBean.getRetObj();
                    // Same rule as the first load: fewer than 20 items in this page means the list
                    // has ended.
                    if (Integer.valueOf("20") > transitional.getList().size())
                        adapter.setHasMore(false);
                    else adapter.setHasMore(true);
                    adapter.setLoading(false);
                    // The page is merged only if a first load has already filled comments.
                    if (comments != null) {
                        comments.addPager(transitional);
                        adapter.refresh();
                    }
                } else {
                    // Takes back one page number so a rejected page is not counted as loaded; the
                    // adapter stops its loading footer so the user can try again.
                    page--;
                    if (adapter != null) {
                        adapter.setLoading(false);
                        adapter.refresh();
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onError(String errMsg, int callTag) {
        CustomToast.showToast(errMsg, this);
        refreshLayout.refreshComplete();
        switch (callTag) {
            case 0:
                // Only a failed first load with no list on screen switches to state 1, which is
                // distinct from the 2 used when the server answers with a non-zero code.
                if (adapter == null)
                    loading.setLoadingState(1);
                break;
            case 1:
                // As with a rejected page, page is stepped back and the loading footer is cleared.
                page--;
                if (adapter != null) {
                    adapter.setLoading(false);
                    adapter.refresh();
                }
                break;
        }
    }
}

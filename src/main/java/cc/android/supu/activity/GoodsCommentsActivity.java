/*
 * Shows the comments for one goods item in a pull-to-refresh list. After the views are bound, a
 * refresh starts automatically, and the refresh listener calls requestComments with a request
 * type. loadComments sends the page number, goodsSN and comment state to the server and passes
 * that type back through the callback. A type 1 reply replaces the list and adapter, and a type 2
 * reply appends to the loaded list. A failure ends the refresh and shows either a message or the
 * error view, depending on whether any data has loaded. The pending request is cancelled in
 * onDestroy.
 */
package cc.android.supu.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.adapter.CommentListAdapter;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.bean.CommentListBean;
import cc.android.supu.bean.ResultSingleBean;

import com.android.volley.Request;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;
import org.json.JSONObject;

@EActivity(R.layout.goods_comment_fragment)
public class GoodsCommentsActivity extends TitleActivity
        implements ApiCall.ResultCallback {

    @StringRes(R.string.title_goodsComment)
    String title;

    @Extra
    String goodsSN;

    @Extra
    String goodCommentState;

    /**
     * Shown only when nothing has loaded yet. A click on it hides it and refreshes again.
     */
    @ViewById(R.id.goods_comment_errV)
    View errorView2;

    @ViewById(R.id.goods_comment_list)
    PullToRefreshListView pullListView;
    /**
     * Inner ListView taken from pullListView in initCommentList. The adapter is set on this view,
     * not on the wrapper.
     */
    ListView refreshableListView;

    /**
     * Most recent request. Each loadComments overwrites it, so onDestroy cancels only the latest
     * one.
     */
    Request request;

    /**
     * Null until the first successful type 1 reply. showError and type 2 replies treat null as
     * "nothing loaded".
     */
    CommentListBean commentList;

    CommentListAdapter adapter;

    @ViewById(R.id.goods_comment_empty)
    View emptyView;
    TextView emptyText;

    /**
     * Page number sent with every request, starting at 1.
     */
    int page = 1;


    @AfterViews
    void initCommentList() {
        centerTitleText.setText(title);
        rightButton.setVisibility(View.INVISIBLE);
        emptyText = (TextView) emptyView.findViewById(R.id.goods_comment_empty_txt);

        refreshableListView = pullListView.getRefreshableView();
        // With an empty view set, the ListView shows emptyView by itself whenever the adapter has
        // no items.
        refreshableListView.setEmptyView(emptyView);

        pullListView.setOnRefreshListener(new GoodsCommentsRefreshListener(this));
        pullListView.setPullRefreshEnabled(true);
        pullListView.setPullLoadEnabled(false);
        // Loads more when the list is scrolled to the end instead of by a pull-up gesture.
        pullListView.setScrollLoadEnabled(true);
        // Starts a refresh right away, so the first page loads without a user gesture.
        pullListView.doPullRefreshing(true, 200);
    }

    // Lets the refresh listener start a comment request
    static void requestComments(GoodsCommentsActivity activity, int requestType) {
        activity.loadComments(requestType);
    }

    /**
     * requestType goes into the call and comes back in onSuccess or onError, which is how a
     * refresh (1) is told apart from a load-more (2).
     */
    private void loadComments(int requestType) {
        request = new VolleyApiCall(
                ApiEndpoints.buildMobileUrl("product/", "GetGoodsComment"),
                ApiEndpoints.legacyGoodsCommentParams(page, goodsSN, goodCommentState),
                this, requestType
        ).send();
    }

    @Override
    public void onSuccess(JSONObject result, int requestType) {
        switch (requestType) {
            case 1:
                // A retCode of "0" means success. Any other code goes to showError with the
                // server's message.
                ResultSingleBean resultBean = (ResultSingleBean) ResponseParser.parseByType(result, 105);
                if ("0".equals(resultBean.getRetCode())) {
                    commentList = ((CommentListBean) resultBean.getRetObj());
                    // A page with fewer than 20 comments is taken as the last one. For example, 12
                    // items turn off more loading, while exactly 20 keep it on. Both branches also
                    // end any running refresh.
                    if (Integer.valueOf("20").intValue() > commentList.getCommentList().size()) {
                        pullListView.onPullDownRefreshComplete();
                        pullListView.onPullUpRefreshComplete();
                        pullListView.setHasMoreData(false);
                    } else {
                        pullListView.onPullDownRefreshComplete();
                        pullListView.onPullUpRefreshComplete();
                        pullListView.setHasMoreData(true);
                    }
                    // Makes the text inside emptyView visible. The list still shows emptyView only
                    // when the adapter is empty.
                    emptyText.setVisibility(View.VISIBLE);
                    // Skips building the adapter if the activity is already finishing when the
                    // reply arrives.
                    if(!isFinishing()){
                        adapter = new CommentListAdapter(this, commentList);
                        refreshableListView.setAdapter(adapter);
                    }

                } else {
                    showError(resultBean.getRetMessage());
                }
                break;

            case 2:
                ResultSingleBean bean = (ResultSingleBean) ResponseParser.parseByType(result, 105);
                if ("0".equals(bean.getRetCode())) {
                    CommentListBean c = ((CommentListBean) bean.getRetObj());
                    if (Integer.valueOf("20").intValue() > c.getCommentList().size()) {
                        pullListView.onPullDownRefreshComplete();
                        pullListView.onPullUpRefreshComplete();
                        pullListView.setHasMoreData(false);
                    } else {
                        pullListView.onPullDownRefreshComplete();
                        pullListView.onPullUpRefreshComplete();
                        pullListView.setHasMoreData(true);
                    }
                    // Merges only when a first page exists. Otherwise the reply is dropped,
                    // although the refresh state above has already been updated.
                    if (commentList != null) {
                        commentList.setPageInfo(c.getPageInfo());
                        commentList.addCommentBeans(c.getCommentList());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    showError(bean.getRetMessage());
                }
                break;
        }
    }

    @Override
    public void onError(String errorMessage, int requestType) {
        showError(errorMessage);
    }

    @Click(R.id.goods_comment_errV)
    void onRetryClick(View view) {
        // Only the error view's id is handled.
        switch (view.getId()) {
            case R.id.goods_comment_errV:
                errorView2.setVisibility(View.GONE);
                pullListView.doPullRefreshing(true, 100);
                break;
        }

    }

    /**
     * Always stops both refresh indicators and turns off more loading. If data was already shown,
     * only a message appears, and the error view is used only when nothing loaded.
     */
    protected void showError(String errorMessage) {
        pullListView.onPullDownRefreshComplete();
        pullListView.onPullUpRefreshComplete();
        pullListView.setHasMoreData(false);
        if(commentList != null){
            showMessage(errorMessage);
        }else{
            errorView2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the pending request so its callback does not reach the views of a destroyed
        // activity.
        if (request != null)
            request.cancel();
        super.onDestroy();
    }


}

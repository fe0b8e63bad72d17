/*
 * Shows a paged message list fetched from the account GetUserMessage endpoint in a pull-to-refresh
 * list. initFlingView configures the list and starts the first refresh, and requestMessages sends
 * either a first-page or a next-page request tagged with whereReload. onSuccess uses that tag to
 * replace or extend messageListBean. page tracks the last page merged into the list, and a page
 * shorter than 20 items turns off further loading. Failures go through handleLoadError, which
 * shows the full error view only while nothing has been loaded yet.
 */
package cc.android.supu.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.adapter.StationMessageAdapter;
import cc.android.supu.bean.MessageListBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.common.CustomToast;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;
import org.json.JSONObject;

/**
 * 查看站内信
 */
@EActivity(R.layout.station_within)
public class StationWithinActivity extends TitleActivity implements ApiCall.ResultCallback {
    @StringRes(R.string.title_message)
    String title;

    @ViewById(R.id.message_list)
    PullToRefreshListView messageList;

    //消息列表
    ListView listView;

    //消息列表对象
    MessageListBean messageListBean;

    //消息列表适配器
    StationMessageAdapter adapter;

    //为空时提示
    @ViewById(R.id.message_empty)
    View emptyView;

    @ViewById(R.id.message_errV)
    View errorView5;

    TextView emptyText;

    /**
     * Last page merged into the list; reset to 1 by each successful refresh and advanced only
     * after a load-more result is appended.
     */
    int page = 1;

    @AfterViews
    void initFlingView() {
        centerTitleText.setText(title);
        rightButton.setVisibility(View.INVISIBLE);
        emptyText = (TextView) emptyView.findViewById(R.id.message_empty_txt);
        // The adapter and empty view go on the inner ListView returned by getRefreshableView.
        listView = messageList.getRefreshableView();
        listView.setEmptyView(emptyView);
        messageList.setOnRefreshListener(new StationRefreshListener(this));
        messageList.setPullRefreshEnabled(true);
        messageList.setPullLoadEnabled(false);
        messageList.setScrollLoadEnabled(true);
        // Starts the first refresh from code, so the list fills without a user gesture.
        messageList.doPullRefreshing(true, 200);
    }

    // 供刷新监听调用的私有请求方法入口
    static void loadMessages(StationWithinActivity activity, int whereReload) {
        // In requestMessages, whereReload 1 asks for page 1 and any other value for page + 1, so
        // with page at 3 a load-more asks for page 4; the counter itself moves only in onSuccess.
        activity.requestMessages(whereReload);
    }

    /**
     * whereReload selects the page parameters and also comes back as "which" in onSuccess. 1
     * replaces the list and 2 appends to it.
     */
    private void requestMessages(int whereReload) {
        // 请求消息列表
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("account/", "GetUserMessage"),
        // 请求数据
                ApiEndpoints.stateListParams(-1, whereReload == 1 ? 1 : page + 1), StationWithinActivity.this, whereReload).send();
    }

    @Override
    public void onSuccess(JSONObject response, int which) {
        switch (which) {
            // 初始请求消息列表
            case 1:
                // Both cases parse with the same result type and treat retCode "0" as success; any
                // other code sends the server's message to handleLoadError.
                ResultSingleBean srb = (ResultSingleBean) ResponseParser.parseByType(response, 106);
                if ("0".equals(srb.getRetCode())) {
                    // 取返回对象
                    messageListBean = (MessageListBean) srb.getRetObj();
                    // A refresh restarts paging, so the next load-more asks for page 2. A returned
                    // list shorter than 20 items, for example 12, marks the end and disables
                    // further loading, while exactly 20 leaves it on.
                    page = 1;
                    // 判断可否加载更多
                    if (Integer.valueOf("20") > messageListBean.getMessageList().size()) {
                        messageList.onPullDownRefreshComplete();
                        messageList.onPullUpRefreshComplete();
                        messageList.setHasMoreData(false);
                    } else {
                        messageList.onPullDownRefreshComplete();
                        messageList.onPullUpRefreshComplete();
                        messageList.setHasMoreData(true);
                    }
                    // Made visible only after a successful response, so for an empty list the
                    // empty view's text appears only once the server has answered.
                    emptyText.setVisibility(View.VISIBLE);
                    // A refresh replaces both the bean and the adapter, dropping any pages
                    // appended earlier.
                    adapter = new StationMessageAdapter(this, messageListBean);
                    listView.setAdapter(adapter);
                } else {
                    handleLoadError(srb.getRetMessage());
                }
                break;

            // 加载更多消息列表
            case 2:
                ResultSingleBean srbm = (ResultSingleBean) ResponseParser.parseByType(response, 106);
                if ("0".equals(srbm.getRetCode())) {
                    MessageListBean messageListBeanMore = (MessageListBean) srbm.getRetObj();
                    // 判断可否加载更多
                    if (Integer.valueOf("20") > messageListBeanMore.getMessageList().size()) {
                        messageList.onPullDownRefreshComplete();
                        messageList.onPullUpRefreshComplete();
                        messageList.setHasMoreData(false);
                    } else {
                        messageList.onPullDownRefreshComplete();
                        messageList.onPullUpRefreshComplete();
                        messageList.setHasMoreData(true);
                    }
                    // If no first page has been stored yet, the extra page is discarded and page
                    // stays unchanged.
                    if (messageListBean != null) {
                        messageListBean.setPageInfo(messageListBeanMore.getPageInfo());// 更新页信息
                        messageListBean.addMessageBeans(messageListBeanMore.getMessageList());// 加载数据
                        // page advances only once a page is actually merged, keeping it equal to
                        // the number of pages held in messageListBean.
                        page++;
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    handleLoadError(srbm.getRetMessage());
                }
                break;

            default:
                break;
        }

    }

    @Override
    public void onError(String errorMessage, int which) {
        // Network failures get the shared error handling plus a toast, so when a list is already
        // on screen the text appears both through showMessage and as the toast.
        handleLoadError(errorMessage);
        CustomToast.show(errorMessage, getApplicationContext());
    }

    @Click(R.id.message_errV)
    void onErrorViewClick(View v) {
        switch (v.getId()) {
            case R.id.message_errV:
                // The error view is hidden before the refresh so the list area is visible again
                // while it reloads.
                errorView5.setVisibility(View.GONE);
                messageList.doPullRefreshing(true, 100);
                break;
            default:
                break;
        }
    }

    @ItemClick(R.id.message_list)
    void onItemClick() {
    }

    protected void handleLoadError(String errorMessage) {
        // Both refresh indicators are stopped because the failed request may have been either a
        // refresh or a load-more. More-data is turned off, so scroll loading stops until a later
        // successful response turns it back on.
        messageList.onPullDownRefreshComplete();
        messageList.onPullUpRefreshComplete();
        messageList.setHasMoreData(false);
        // With data already on screen the list is kept and only a message appears; before the
        // first successful load the full error view errorView5 is shown instead, and clicking it
        // refreshes again.
        if (messageListBean != null) {
            showMessage(errorMessage);
        } else {
            errorView5.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Shows a two-column grid of activity items selected by the condition extra, with pull-to-refresh
 * and paged load-more. The extras title, condition and type supply the screen title, the request
 * filter and the adapter's type. Request code 0 replaces items and builds a new adapter; code 1
 * appends a page to the same items list the adapter was built with, then refreshes it. A new
 * intent resets pageIndex to 1 and reloads with code 0.
 */
package cc.android.supu.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cc.android.supu.R;
import cc.android.supu.adapter.NYuanChooseAdapter;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.ResultListBean;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.StringUtils;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.OnItemClickListener;
import cc.android.supu.view.SupuHeaderView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_n_yuan_choose)
public class NYuanChooseActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {

    /**
     * The title is applied only when it is not null or blank.
     */
    @Extra
    String title;

    /**
     * The condition is sent with every request, along with pageIndex.
     */
    @Extra
    String condition;

    /**
     * Passed to each new adapter.
     */
    @Extra
    String type;

    @ViewById(R.id.rv_nyuan)
    RecyclerView recyclerView;

    @ViewById(R.id.ptr_refresh)
    PtrFrameLayout refreshLayout;

    @ViewById
    LoadingView loadingView;

    private GridLayoutManager layoutManager;
    private NYuanChooseAdapter adapter;
    /**
     * The list from the last code 0 reply; code 1 pages are appended to this same list object.
     */
    List<BaseBean> items;
    /**
     * The page number used by requestActivities, starting at 1. Failure paths for code 1 step it
     * back by one.
     */
    int pageIndex = 1;

    /**
     * Created once at construction and set on every new adapter, so rebuilding the adapter on
     * refresh keeps the same item listener.
     */
    private OnItemClickListener adapterListener = new NYuanChooseItemClickListener(this);

    @AfterViews
    void initViews() {
        initTitleAndViews();
        requestActivities(0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent. pageIndex is reset before
        // the request so the reload asks for page 1.
        setIntent(intent);
        pageIndex = 1;
        requestActivities(0);
    }

    private void initTitleAndViews() {
        if (!StringUtils.isNullOrBlank(title))
            setTitle(title);
        SupuHeaderView header = new SupuHeaderView(getActivity());
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setHeaderView(header);
        refreshLayout.setPtrHandler(new NYuanChooseRefreshHandler(this));
        // Two columns; the orientation constant is inherited from LinearLayoutManager.
        layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new NYuanChooseLoadMoreListener(this,refreshLayout));
        loadingView.setOnErrorClickListener(new NYuanChooseRetryListener(this));
    }

    void requestActivities(int reqCode) {
        // Request code 0 replaces the list and code 1 appends to it; the code comes back unchanged
        // in the callback.
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("activity/", "getActivitiesByCondition"), ApiEndpoints.actPageParams(condition, pageIndex), this, reqCode).send();
    }

    @Override
    public void onSuccess(JSONObject response, int reqCode) {
        refreshLayout.refreshComplete();
        switch (reqCode) {
            case 0:
                ResultListBean listBean = (ResultListBean) ResponseParser.parseByType(response, 46);
                if ("0".equals(listBean.getRetCode())) {
                    items = listBean.getListBean();
                    // A non-empty first page sets state 4, and an empty one sets state 3.
                    if (items.size() > 0) {
                        loadingView.setLoadingState(4);
                    } else {
                        loadingView.setLoadingState(3);
                    }
                    // A fresh adapter is built on each code 0 reply and given the shared listener,
                    // the layout manager and the type extra.
                    adapter = new NYuanChooseAdapter(layoutManager, items, type,this);
                    adapter.setListener(adapterListener);
                    adapter.setFooterVisible(false);
                    // For example, 20 items leaves load-more on, while 12 items turns it off.
                    if (items.size() < 20) {
                        adapter.setLoadingMore(false);
                    } else {
                        adapter.setLoadingMore(true);
                    }
                    recyclerView.setAdapter(adapter);
                } else {
                    // State 2 is set only when nothing is on screen; the server message is shown
                    // as a toast in either case.
                    if (adapter == null || adapter.getBasicItemCount() == 0)
                        loadingView.setLoadingState(2);
                    CustomToast.showToast(listBean.getRetMessage(), this);
                }
                break;
            case 1:
                ResultListBean listBean_more = (ResultListBean) ResponseParser.parseByType(response, 46);
                if ("0".equals(listBean_more.getRetCode())) {
                    List<BaseBean> items_more = listBean_more.getListBean();
                    if (items_more.size() < 20) {
                        adapter.setLoadingMore(false);
                    } else {
                        adapter.setLoadingMore(true);
                    }
                    // The new page is added to items, then finishUpdate refreshes the grid.
                    items.addAll(items_more);
                    adapter.setFooterVisible(false);
                    adapter.finishUpdate();
                } else {
                    // Rejected load-more: the page number steps back and the footer is hidden.
                    pageIndex--;
                    adapter.setFooterVisible(false);
                    adapter.finishUpdate();

                }
                break;
        }
    }

    @Override
    public void onError(String errorMsg, int reqCode) {
        refreshLayout.refreshComplete();
        switch (reqCode) {
            case 0:
                // State 1 is set only when no items are shown, so a failed refresh leaves the
                // existing grid in place.
                if (adapter == null || adapter.getBasicItemCount() == 0)
                    loadingView.setLoadingState(1);
                break;
            case 1:
                // Failed load-more: the next code 1 request is built from the lower index.
                pageIndex--;
                adapter.setFooterVisible(false);
                adapter.finishUpdate();
                break;

        }
    }
}

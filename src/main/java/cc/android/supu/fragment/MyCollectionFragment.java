/*
 * Shows the user's favourites in a pull-to-refresh list and pages them from the GetFavorites
 * endpoint, filtered by the state argument. Pulling down resets page to 1 and sends request code
 * 1, whose reply replaces the list and adapter. Scrolling on advances page and sends code 2, whose
 * rows are appended to the existing list. Both replies use the row count to decide whether more
 * pages exist, and failures go through showError. Tapping a row opens its goods page, and resuming
 * with a loaded list reloads page 1.
 */
package cc.android.supu.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.activity.GoodDetailsActivity_;
import cc.android.supu.adapter.MyCollectionAdapter;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.bean.MyCollectionBaseBean;
import cc.android.supu.bean.MyCollectionListBean;
import cc.android.supu.bean.ResultSingleBean;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EFragment(R.layout.mycollection_fragment)
public class MyCollectionFragment extends BaseFragment implements
        ApiCall.ResultCallback {

    @ViewById(R.id.mycollection_fragment_listview)
    PullToRefreshListView pullRefreshListView;

    @FragmentArg
    String state;
    /**
     * Inner ListView of the pull-to-refresh wrapper; set in initViews and given a new adapter on
     * each successful first-page load.
     */
    ListView listView;

    VolleyApiCall request;
    /**
     * Holds every row loaded so far; null until the first successful page-1 reply, and showError
     * and onResume both branch on that.
     */
    MyCollectionListBean collectionList;
    MyCollectionAdapter adapter;

    @ViewById(R.id.mycollection_empty)
    View emptyView;

    TextView emptyText;

    @ViewById(R.id.mycollection_errV)
    View errorView;

    /**
     * 1-based page number sent with each request; refreshes reset it to 1 and each load-more
     * advances it before its request is built.
     */
    int page = 1;

    @AfterViews
    void initViews() {
        emptyText = (TextView) emptyView.findViewById(R.id.mycollection_empty_txt);
        listView = pullRefreshListView.getRefreshableView();
        // With the empty view attached, the list shows emptyView whenever the adapter has no rows.
        listView.setEmptyView(emptyView);
        // 请求码 1：下拉刷新，2：加载更多
        pullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                page = 1;
                loadPage(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                loadPage(2);
            }
        });
        pullRefreshListView.setPullRefreshEnabled(true);
        pullRefreshListView.setPullLoadEnabled(false);
        pullRefreshListView.setScrollLoadEnabled(true);
        // Triggers a pull-down refresh so the first page loads without user action.
        pullRefreshListView.doPullRefreshing(true, 200);
    }


    /**
     * Builds and sends one request for the current page, so the caller must set page first;
     * requestCode only tags the reply. Each call overwrites request, so only the latest one stays
     * reachable for cancelling.
     */
    private void loadPage(int requestCode) {
        request = new VolleyApiCall(
                ApiEndpoints.buildMobileUrl("favorite/",
                        "GetFavorites"),
                ApiEndpoints.favoritesParams(page, state), this, requestCode);
        request.send();
    }

    @Override
    public void onSuccess(JSONObject data, int edition) {
        // edition is the request code that loadPage passed along: 1 replaces the list, 2 appends
        // to it.
        switch (edition) {
            case 1:
                // The adapter below takes the activity as its context, so the reply is skipped
                // once the fragment has none.
                if (getActivity() != null) {

                    ResultSingleBean result = (ResultSingleBean) ResponseParser.parseByType(data, 104);
                    if ("0".equals(result.getRetCode())) {

                        collectionList = (MyCollectionListBean) result
                                .getRetObj();

                        // A page shorter than 20 rows is treated as the last. For example, 7 rows
                        // turn further loading off, while exactly 20 keep it on. Both branches
                        // stop the refresh indicators first.
                        if (Integer.valueOf("20").intValue() > collectionList
                                .getFavoritesList().size()) {
                            pullRefreshListView.onPullDownRefreshComplete();
                            pullRefreshListView.onPullUpRefreshComplete();
                            pullRefreshListView.setHasMoreData(false);
                        } else {
                            pullRefreshListView.onPullDownRefreshComplete();
                            pullRefreshListView.onPullUpRefreshComplete();
                            pullRefreshListView.setHasMoreData(true);
                        }
                        emptyText.setVisibility(View.VISIBLE);
                        // A fresh adapter over the new list replaces any earlier one, so a refresh
                        // drops all appended pages.
                        adapter = new MyCollectionAdapter(getActivity(),collectionList);
                        listView.setAdapter(adapter);
                    } else {
                        showError(result.getRetMessage());
                    }
                }
                break;
            case 2:
                ResultSingleBean result = (ResultSingleBean) ResponseParser.parseByType(data, 104);
                if ("0".equals(result.getRetCode())) {
                    MyCollectionListBean temp = (MyCollectionListBean) result
                            .getRetObj();


                    if (Integer.valueOf("20").intValue() > temp
                            .getFavoritesList().size()) {
                        pullRefreshListView.onPullDownRefreshComplete();
                        pullRefreshListView.onPullUpRefreshComplete();
                        pullRefreshListView.setHasMoreData(false);
                    } else {
                        pullRefreshListView.onPullDownRefreshComplete();
                        pullRefreshListView.onPullUpRefreshComplete();
                        pullRefreshListView.setHasMoreData(true);
                    }
                    // With no first page loaded there is no list to extend, so the extra rows are
                    // dropped, though the footer state above has already been updated.
                    if(collectionList != null){
                        // Merges into the same list object the adapter holds, which is why
                        // notifyDataSetChanged is enough to show the new rows.
                        collectionList.setPageInfo(temp.getPageInfo());
                        collectionList.addMyCollectionList(temp.getFavoritesList());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    showError(result.getRetMessage());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String detail, int edition) {
        // Transport failures of either request code take the same path as a non-zero retCode.
        showError(detail);
    }

    @Click(R.id.mycollection_errV)
    void onErrorClick(View view) {
        switch (view.getId()) {
            case R.id.mycollection_errV:
                // Hides the error view and reruns the pull-down refresh, which requests page 1
                // again.
                errorView.setVisibility(View.GONE);
                pullRefreshListView.doPullRefreshing(true, 100);
                break;
            default:
                break;
        }
    }

    /**
     * Stops both indicators and turns further loading off. If rows are already on screen the
     * message goes through showInfo; if nothing has loaded yet the full error view is shown
     * instead.
     */
    protected void showError(String error) {
        pullRefreshListView.onPullDownRefreshComplete();
        pullRefreshListView.onPullUpRefreshComplete();
        pullRefreshListView.setHasMoreData(false);
        if (collectionList != null) {
            showInfo(error);
        } else {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    /** Back from the goods page a row opened (the favourite may be removed there), a loaded list loads its first page again. */
    @Override
    public void onResume() {
        super.onResume();
        // On the first resume no data has arrived yet, so no second request is sent alongside the
        // one started in initViews.
        if (collectionList != null) {
            page = 1;
            loadPage(1);
        }
    }

    @ItemClick(R.id.mycollection_fragment_listview)
    public void onItemClick(MyCollectionBaseBean bean){
        // Opens the goods page, keyed by the row's getGoodsSN value.
        GoodDetailsActivity_.intent(this).goodsCode(bean.getGoodsSN()).start();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the most recent request; earlier ones are not tracked.
        if (request != null)
            request.cancel();
    }
}

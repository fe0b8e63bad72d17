/*
 * Lists goods matching a search text, category id or brand id in a pull-to-refresh list, paging by
 * page number. A pull-down, also fired once on open, resets page to 1 and requests with tag 1.
 * Scrolling to the end increments page and requests with tag 2. The tag comes back in onSuccess:
 * tag 1 replaces the list and adapter, and tag 2 appends to goodsList. Failures go through
 * showError, which keeps any loaded goods on screen and shows the error view only when nothing has
 * loaded; tapping that view retries.
 */
package cc.android.supu.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.adapter.GoodsListViewAdapter;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.bean.GoodsBaseBean;
import cc.android.supu.bean.GoodsListBean;
import cc.android.supu.bean.ResultSingleBean;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;
import org.json.JSONObject;

@EActivity(R.layout.link_search)
public class LinkSearchActivity extends TitleActivity implements ApiCall.ResultCallback {

    @ViewById(R.id.link_serach_list)
    PullToRefreshListView refreshListView;

    @StringRes(R.string.link_search)
    String title;

    /**
     * Extras default to empty strings, so a missing key is sent as an empty parameter rather than
     * null.
     */
    @Extra("search_content")
    String searchContent = "";
    @Extra("categoryId")
    String categoryId = "";
    @Extra("brandId")
    String brandId = "";

    @ViewById(R.id.link_serach_errV)
    View errorView3;
    ListView listView;

    GoodsListViewAdapter adapter;
    GoodsListBean goodsList;
    /**
     * Page number read when each request is built. Both refresh callbacks change it before
     * sending.
     */
    int page = 1;
    @ViewById(R.id.link_serach_empty)
    View emptyView;
    TextView emptyText;

    @AfterViews
    void initFlingView() {
        centerTitleText.setText(title);
        rightButton.setVisibility(View.INVISIBLE);
        emptyText = (TextView) emptyView.findViewById(R.id.toevaluate__empty_txt);
        listView = refreshListView.getRefreshableView();
        // The empty view is set as the list's empty view, so the list shows it whenever the
        // adapter has no rows.
        listView.setEmptyView(emptyView);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                inflateContent(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Incremented before the request because inflateContent reads page. Starting from
                // 1, the first load-more asks for page 2.
                page += 1;
                inflateContent(2);
            }
        });
        refreshListView.setPullRefreshEnabled(true);
        refreshListView.setPullLoadEnabled(false);
        // More data is loaded by scrolling to the end rather than by a pull-up gesture.
        refreshListView.setScrollLoadEnabled(true);
        // Starts a refresh at once, so the first page loads without a gesture.
        refreshListView.doPullRefreshing(true, 500);
    }

    // tag 1 loads the first page, tag 2 appends the next page
    private void inflateContent(int tag) {
        // Only page and tag change between calls. The filters come from the extras, and the
        // remaining parameters are fixed empty strings.
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("product/", "GetGoodsList"),
                ApiEndpoints.legacyGoodsListParams(page, "", searchContent, categoryId, brandId, "", "", "", ""), this, tag).send();
    }

    @Override
    public void onSuccess(JSONObject response, int tag) {
        ResultSingleBean result;
        switch (tag) {
            case 1:
                result = (ResultSingleBean) ResponseParser.parseByType(response, 82);
                if ("0".equals(result.getRetCode())) {
                    goodsList = (GoodsListBean) result.getRetObj();
                    // A page with fewer than 20 goods ends paging. For example, 13 items sets
                    // hasMoreData to false, while exactly 20 keeps it true so the next scroll can
                    // load page 2.
                    if (Integer.valueOf("20") > goodsList.getGoodsList().size()) {
                        refreshListView.onPullDownRefreshComplete();
                        refreshListView.onPullUpRefreshComplete();
                        refreshListView.setHasMoreData(false);
                    } else {
                        refreshListView.onPullDownRefreshComplete();
                        refreshListView.onPullUpRefreshComplete();
                        refreshListView.setHasMoreData(true);
                    }
                    // The empty text is made visible only here, after a successful first page.
                    emptyText.setVisibility(View.VISIBLE);
                    // A new adapter over goodsList replaces any earlier one, so a pull-down drops
                    // pages appended before it.
                    adapter = new GoodsListViewAdapter(this, goodsList);
                    listView.setAdapter(adapter);
                } else {
                    showError(result.getRetMessage());
                }
                break;
            case 2:
                result = (ResultSingleBean) ResponseParser.parseByType(response, 82);
                if ("0".equals(result.getRetCode())) {
                    GoodsListBean resultList = (GoodsListBean) result.getRetObj();
                    if (Integer.valueOf("20") > resultList.getGoodsList().size()) {
                        refreshListView.onPullDownRefreshComplete();
                        refreshListView.onPullUpRefreshComplete();
                        refreshListView.setHasMoreData(false);
                    } else {
                        refreshListView.onPullDownRefreshComplete();
                        refreshListView.onPullUpRefreshComplete();
                        refreshListView.setHasMoreData(true);
                    }
                    // The new page is merged into goodsList, the object handed to the adapter, and
                    // the adapter is then told to redraw. If no first page has loaded, the new
                    // page is discarded.
                    if (goodsList != null) {
                        goodsList.setPageInfo(resultList.getPageInfo());
                        goodsList.addGoodsBeans(resultList.getGoodsList());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    showError(result.getRetMessage());
                }
            default:
                break;
        }
    }

    @Override
    public void onError(String error, int tag) {
        showError(error);
    }

    @ItemClick(R.id.link_serach_list)
    void onGoodsClick(GoodsBaseBean goods) {
        // The clicked row's item arrives as a GoodsBaseBean, and only its goods SN is passed to
        // the detail screen.
        GoodDetailsActivity_.intentBuilder(this).goodsCode(goods.getGoodsSN()).start();
    }

    @Click(R.id.link_serach_errV)
    void setContent(View v) {
        switch (v.getId()) {
            case R.id.link_serach_errV:
                errorView3.setVisibility(View.GONE);
                // Hides the error view and reruns the pull-down refresh, which resets page to 1.
                refreshListView.doPullRefreshing(true, 100);
                break;
            default:
                break;
        }
    }

    protected void showError(String error) {
        // Ends both refresh states and stops further loading before deciding how to show the
        // error.
        refreshListView.onPullDownRefreshComplete();
        refreshListView.onPullUpRefreshComplete();
        refreshListView.setHasMoreData(false);
        // When goods are already loaded, only a message is shown and the list stays. Otherwise the
        // error view is made visible.
        if (goodsList != null) {
            showErrorMessage(error);
        } else {
            errorView3.setVisibility(View.VISIBLE);
        }
    }
}

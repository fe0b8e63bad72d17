/*
 * Shows the member's favourite products, fetched from endpoints built by buildOtoUrl, as a paged
 * list with pull-to-refresh, and removes the selected ones. Requests go out through loadList or
 * removeFavourite, and the tag picks the branch in onSuccess or onError. Tag 0 replaces the list
 * with a first page, tag 1 appends to pager, and tag 2 reports a removal and reloads on success.
 * pager and adapter are replaced together on each successful first page. A refused first page also
 * shows the server's message.
 */
package cc.android.supu.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cc.android.supu.R;
import cc.android.supu.adapter.CollectionScoreAdapter;
import cc.android.supu.bean.CollectionScoreBean;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.bean.ResultBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.StringUtils;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.OnItemClickListener;
import cc.android.supu.view.SupuHeaderView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EFragment(R.layout.fragment_collection_score)
public class FragmentCollectScore extends BaseFragment implements ApiCall.ResultCallback {

    @ViewById(R.id.ptr_refresh)
    PtrFrameLayout refreshLayout;
    @ViewById(R.id.collection_recycle_view)
    RecyclerView recyclerView;
    @ViewById(R.id.loading_score)
    LoadingView loadingView;

    /**
     * Read from the arguments, but not sent with any request in this class.
     */
    @FragmentArg
    int state = 0;
    private LinearLayoutManager layoutManager;
    private ApiCall request;
    PagerBean<CollectionScoreBean> pager;
    private CollectionScoreAdapter adapter;
    /**
     * Page number for the next list request: reset to 1 by reload, and lowered by one when a
     * following page fails.
     */
    int page = 1;

    @AfterViews
    void initViews() {
        setupViews();
        addScrollListener();
        reload();
        loadingView.setLoadingState(0);
    }

    /**
     * Clicks on the loading view also reach this method but match no case, so only the error view
     * starts a retry.
     */
    @Click({R.id.view_loading_error, R.id.loading_score})
    void onErrorClick(View view) {
        switch (view.getId()) {
            case R.id.view_loading_error:
                reload();
                break;
        }
    }

    final void loadList(final int callbackCode) {
        // Only page is sent with the request. Each call replaces request, and callbackCode comes
        // back as the tag.
        request = new VolleyApiCall(
                ApiEndpoints.buildOtoUrl("product/", "getProductCollection"),
                ApiEndpoints.pageIndexParams2(page), this,callbackCode);
        request.send();
    }

    private void setupViews() {
        loadingView.setDrawableEmptyRes(R.mipmap.icon_collection_empty);
        SupuHeaderView header = new SupuHeaderView(getActivity());
        // The header both follows the pull, as a UI handler, and is shown as the header view.
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setHeaderView(header);
        refreshLayout.setPtrHandler(new CollectScoreRefreshHandler(this));
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The empty-state text, image and button are set once here; the callbacks later only
        // switch the state.
        loadingView.setLoadingState(0);
        loadingView.setTextError("收藏夹还是空的哦！");
        loadingView.setButtonVisible(View.VISIBLE);
        loadingView.setDrawableEmptyRes(R.mipmap.icon_collection_empty);
        loadingView.setOnErrorClickListener(new CollectScoreRetryListener(this));
        loadingView.setOnButtonClickListener(new CollectScoreMemberClubListener(this));
    }

    private void reload() {
        // Page 1 with tag 0 makes the answer replace the list instead of extending it.
        page = 1;
        loadList(0);
    }

    /**
     * Back from a screen it opened (a details page, where the favourite may have been removed),
     * a loaded list is loaded again from its first page.
     */
    @Override
    public void onResume() {
        super.onResume();
        // pager is null until a first page has arrived, so the resume right after creation adds no
        // second request to the one from initViews.
        if (pager != null) {
            reload();
        }
    }

    private void addScrollListener() {
        recyclerView.addOnScrollListener(new CollectScoreLoadMoreListener(this, refreshLayout));
    }

    private OnItemClickListener itemListener = new CollectScoreItemClickListener(this);

    public void deleteSelected() {
        // There is nothing to delete before a list has loaded or while it is empty. A set pager
        // implies an adapter built from it.
        if (pager == null || pager.getList().isEmpty()) {
            return;
        }
        String selectedIds = adapter.getSelectedIds();
        // A blank selection only shows a prompt, and no request is made.
        if (StringUtils.isNullOrBlank(selectedIds)) {
            CustomToast.showToast("请选择商品", getActivity());
        } else {
            removeFavourite(selectedIds);
        }
    }

    private void removeFavourite(final String goodsIds) {
        // The selected ids go out through productIdsParams, and tag 2 routes the answer to the
        // removal branch.
        request = new VolleyApiCall(
                ApiEndpoints.buildOtoUrl("product/", "removeProductCollection"),
                ApiEndpoints.productIdsParams(goodsIds), this, 2);
        request.send();
    }

    @Override
    public void onSuccess(JSONObject jsonObject, int tag) {
        // Released for every tag and result, so the refresh header does not stay open after an
        // answer.
        refreshLayout.refreshComplete();
        switch (tag) {
            case 0:
                ResultSingleBean resultBean = (ResultSingleBean) ResponseParser.parseByType(jsonObject, 37);
                if ("0".equals(resultBean.getRetCode())) {
                    pager = (PagerBean) resultBean.getRetObj();
                    adapter = new CollectionScoreAdapter(pager, getActivity());
                    adapter.setFooterVisible(false);
                    // A total of zero or less shows state 3 and turns paging off.
                    if (pager.getTotal() <= 0) {
                        loadingView.setLoadingState(3);
                        adapter.setLoadingMore(false);
                    } else {
                        // Fewer than 20 items on the first page turns paging off: 13 items stop
                        // it, 20 keep it on.
                        if (Integer.valueOf("20") > pager.getList().size()) {
                            adapter.setLoadingMore(false);
                        } else {
                            adapter.setLoadingMore(true);
                        }
                        loadingView.setLoadingState(4);
                    }
                    adapter.setListener(itemListener);
                    recyclerView.setAdapter(adapter);
                } else {
                    // A refused first page switches to state 2 only before any adapter exists; the
                    // server message is shown either way.
                    if (adapter == null) {
                        loadingView.setLoadingState(2);
                    }
                    CustomToast.showToast(resultBean.getRetMessage(), getActivity());
                }
                break;
            case 1:
                ResultSingleBean resultBeanMore = (ResultSingleBean) ResponseParser.parseByType(jsonObject, 37);
                if ("0".equals(resultBeanMore.getRetCode())) {
                    PagerBean<CollectionScoreBean> pagerMore = (PagerBean) resultBeanMore.getRetObj();
                    // Only a page of exactly 20 items keeps paging on; 7 items end it.
                    if (pagerMore.getList().size() == Integer.parseInt("20")) {
                        adapter.setLoadingMore(true);
                    } else {
                        adapter.setLoadingMore(false);
                    }
                    // The new items are added to the pager the adapter already holds, and the
                    // adapter then updates.
                    pager.addPager(pagerMore);
                    adapter.finishUpdate();
                } else {
                    // A failed following page lowers page by one and hides the footer; the items
                    // already shown stay.
                    page = page - 1;
                    if (adapter != null) {
                        adapter.setFooterVisible(false);
                        adapter.finishUpdate();
                    }
                }
                break;
            case 2:
                ResultBean resultBeanDoubt = ResponseParser.parseByType(jsonObject, 0);
                if ("0".equals(resultBeanDoubt.getRetCode())) {
                    CustomToast.showToast(getString(R.string.collect_deletedsuccess), getActivity());
                    // After a removal, the list is reloaded from page 1.
                    reload();
                } else {
                    CustomToast.showToast(resultBeanDoubt.getRetMessage(), getActivity());
                }
                break;
        }
    }

    @Override
    public void onError(String message, int tag) {
        refreshLayout.refreshComplete();
        switch (tag) {
            case 0:
                // A network failure shows state 1 only while no adapter exists yet; the message is
                // shown either way.
                if (adapter == null) {
                    loadingView.setLoadingState(1);
                }
                CustomToast.showToast(message, getActivity());
                break;
            case 1:
                // Same rollback as for a refused following page.
                page = page - 1;
                adapter.setFooterVisible(false);
                adapter.finishUpdate();
                break;
            case 2:
                CustomToast.showToast(message, getActivity());
                break;
        }
    }
}

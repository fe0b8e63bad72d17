/*
 * Shows the member's favourite goods as a paged list with pull-to-refresh, and removes the
 * selected ones. Every request goes out through loadList or removeFavourite and is answered in
 * onSuccess or onError, where the tag picks the branch. Tag 0 replaces the list with a first page,
 * tag 1 appends a following page to pager, and tag 2 reports a removal and, on success, reloads
 * from page 1. pager and adapter are replaced together on each successful first page, so whenever
 * pager is set, adapter was built from it.
 */
package cc.android.supu.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cc.android.supu.R;
import cc.android.supu.adapter.CollectionAdapter;
import cc.android.supu.bean.CollectionGoodsBean;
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

@EFragment(R.layout.fragment_collection_goods)
public class FragmentCollectGoods extends BaseFragment implements ApiCall.ResultCallback {

    @ViewById(R.id.ptr_refresh)
    PtrFrameLayout refreshLayout;
    @ViewById(R.id.collection_recycle_view)
    RecyclerView recyclerView;
    @ViewById(R.id.loading)
    LoadingView loadingView;

    /**
     * Read from the fragment arguments before the views are bound, and sent with each list
     * request; stays 0 when no argument is given.
     */
    @FragmentArg
    int state = 0;
    private LinearLayoutManager layoutManager;
    private ApiCall request;
    PagerBean<CollectionGoodsBean> pager;
    private CollectionAdapter adapter;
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

    @Click(R.id.view_loading_error)
    void onErrorClick(View view) {
        // Only the error view is handled, and a retry restarts from page 1.
        switch (view.getId()) {
            case R.id.view_loading_error:
                reload();
                break;
        }
    }

    final void loadList(final int callbackCode) {
        // Each call replaces request, so only the latest call is held. callbackCode comes back as
        // the tag in onSuccess or onError.
        request = new VolleyApiCall(ApiEndpoints.buildMobileUrl("Member/", "getGoodsFavouriteCollection"),
                ApiEndpoints.stateListParams2(state, page), this,callbackCode);
        request.send();
    }

    private void setupViews() {
        loadingView.setDrawableEmptyRes(R.mipmap.icon_collection_empty);
        SupuHeaderView header = new SupuHeaderView(getActivity());
        // The header is registered as a UI handler, so it follows the pull, and also as the header
        // view that is shown.
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setHeaderView(header);
        refreshLayout.setPtrHandler(new CollectGoodsRefreshHandler(this));
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The empty-state text, image and button are set once here; onSuccess and onError later
        // only switch the state.
        loadingView.setLoadingState(0);
        loadingView.setTextError("收藏夹还是空的哦！");
        loadingView.setButtonVisible(View.VISIBLE);
        loadingView.setDrawableEmptyRes(R.mipmap.icon_collection_empty);
        loadingView.setOnErrorClickListener(new CollectGoodsRetryListener(this));
        loadingView.setOnButtonClickListener(new CollectGoodsHomeListener(this));
    }

    private void reload() {
        // Going back to page 1 with tag 0 makes the answer replace the whole list instead of being
        // appended to it.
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
        // pager stays null until a first page has arrived. The resume right after creation
        // therefore sends no second request beside the one from initViews.
        if (pager != null) {
            reload();
        }
    }

    private void addScrollListener() {
        recyclerView.addOnScrollListener(new CollectGoodsLoadMoreListener(this, refreshLayout));
    }

    private OnItemClickListener itemListener = new CollectGoodsItemClickListener(this);

    public void deleteSelected() {
        // Nothing can be deleted before a list has loaded or while it is empty. Once pager is set,
        // adapter exists, so the next line can use it.
        if (pager == null || pager.getList().isEmpty()) {
            return;
        }
        String selectedIds = adapter.getSelectedIds();
        // A blank selection only shows a prompt; otherwise the id string from the adapter is sent
        // unchanged.
        if (StringUtils.isNullOrBlank(selectedIds)) {
            CustomToast.showToast("请选择商品", getActivity());
        } else {
            removeFavourite(selectedIds);
        }
    }

    private void removeFavourite(final String goodsIds) {
        request = new VolleyApiCall(
                ApiEndpoints.buildMobileUrl("Member/", "removeGoodsFavouriteCollection"),
                ApiEndpoints.goodsIdsParams(goodsIds), this, 2);
        request.send();
    }

    @Override
    public void onSuccess(JSONObject jsonObject, int tag) {
        // Released for every tag and result, so the pull-to-refresh header does not stay open
        // after an answer.
        refreshLayout.refreshComplete();
        switch (tag) {
            case 0:
                ResultSingleBean resultBean = (ResultSingleBean) ResponseParser.parseByType(jsonObject, 16);
                // A retCode of "0" marks success in every branch of this class.
                if ("0".equals(resultBean.getRetCode())) {
                    pager = (PagerBean) resultBean.getRetObj();
                    adapter = new CollectionAdapter(pager, getActivity());
                    adapter.setFooterVisible(false);
                    // A total of zero or less shows state 3 and turns paging off.
                    if (pager.getTotal() <= 0) {
                        loadingView.setLoadingState(3);
                        adapter.setLoadingMore(false);
                    } else {
                        // A first page shorter than 20 items means nothing more can be fetched:
                        // with 13 items paging goes off, with 20 it stays on.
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
                    // A failed first page changes the state only when nothing is on screen, so a
                    // failed refresh keeps the list already shown.
                    if (adapter == null || adapter.getBasicItemCount() == 0) {
                        loadingView.setLoadingState(2);
                    }
                }
                break;
            case 1:
                ResultSingleBean resultBeanMore = (ResultSingleBean) ResponseParser.parseByType(jsonObject, 16);
                if ("0".equals(resultBeanMore.getRetCode())) {
                    PagerBean<CollectionGoodsBean> pagerMore = (PagerBean) resultBeanMore.getRetObj();
                    // Only a page of exactly 20 items keeps paging on; 7 items, for example, mark
                    // the last page.
                    if (pagerMore.getList().size() == Integer.parseInt("20")) {
                        adapter.setLoadingMore(true);
                    } else {
                        adapter.setLoadingMore(false);
                    }
                    // The new items go into the same pager the adapter was built with, and then
                    // the adapter is told to update.
                    pager.addPager(pagerMore);
                    adapter.finishUpdate();
                } else {
                    // A failed following page lowers page by one and hides the footer, leaving the
                    // items already shown.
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
                    // After a removal the list is reloaded from page 1 rather than edited in
                    // place.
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
                // As in onSuccess, only an empty screen switches to the error state. The message
                // is shown in either case.
                if (adapter == null || adapter.getBasicItemCount() == 0) {
                    loadingView.setLoadingState(1);
                }
                CustomToast.showToast(message, getActivity());
                break;
            case 1:
                // Same rollback as for a failed following page in onSuccess.
                page = page - 1;
                adapter.setFooterVisible(false);
                adapter.finishUpdate();
                break;
            case 2:
                CustomToast.showToast(message, getActivity());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}

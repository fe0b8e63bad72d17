/*
 * Lists the user's favourite services page by page, with pull-to-refresh and scroll-to-load-more,
 * and lets a selected favourite be removed. Every server call goes through VolleyApiCall with this
 * fragment as the callback, and the request id tells onSuccess and onError what to do: 0 loads the
 * first page, 1 appends the next page and 2 deletes a favourite. The page field is shared by all
 * load paths: refresh and retry reset it to 1, load-more increments it, and a failed load-more
 * steps it back. A successful delete triggers an automatic refresh, which reloads from page 1.
 */
package cc.android.supu.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cc.android.supu.R;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.activity.PCServiceActivity_;
import cc.android.supu.activity.PCServiceDetailActivity_;
import cc.android.supu.adapter.PCServiceCollectionAdapter;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.bean.PCServiceBean;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.bean.ResultBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingDialog;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.OnRvScrollListener;
import cc.android.supu.view.OnItemClickListener;
import cc.android.supu.view.SupuHeaderView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * 收藏服务
 */
@EFragment(R.layout.fragment_collection_service)
public class FragmentCollectService extends BaseFragment implements ApiCall.ResultCallback {

    @ViewById
    RecyclerView recyclerView;
    @ViewById
    LoadingView loadingView;
    @ViewById
    PtrFrameLayout ptrFrame;

    /**
     * Member fields
     */
    // 数据
    private PagerBean<PCServiceBean> pager;
    private PCServiceCollectionAdapter adapter;

    private LoadingDialog loadingDialog;
    /**
     * One-based page number sent with each list request.
     */
    private int page = 1;

    @AfterViews
    void init() {
        setupViews();
        //加载收藏列表
        loadFavourites(0);
    }

    /**
     * 加载收藏列表
     */
    private void loadFavourites(int requestId) {
        // The current location from AppPrefs is sent with every list request together with the
        // page.
        new VolleyApiCall(ApiEndpoints.buildOtoUrl("ye/service/",
                "getServiceFavouriteList"),
                ApiEndpoints.serviceFavouriteListParams(page, AppPrefs.getInstance().getLocation().latitude,
                        AppPrefs.getInstance().getLocation().longitude), this, requestId).send();
    }

    /**
     * 取消收藏
     *
     * @param id 服务id
     */
    private void deleteFavourite(String id) {
        new VolleyApiCall(ApiEndpoints.buildOtoUrl("ye/service/",
                "delServiceFavourite"), ApiEndpoints
                .deleteServiceFavouriteParams(id), this, 2).send();
    }

    private void setupViews() {
        loadingDialog = new LoadingDialog(getActivity());
        loadingView.setDrawableEmptyRes(R.mipmap.icon_collection_empty);

        SupuHeaderView header = new SupuHeaderView(getActivity());
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setHeaderView(header);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reset before loading so that a refresh always asks for the first page again.
                page = 1;
                loadFavourites(0);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The empty image and empty text are set up front; which view shows depends on the state
        // chosen later in onSuccess and onError.
        loadingView.setLoadingState(0);
        loadingView.setTextError("收藏夹还是空的哦！");
        loadingView.setButtonVisible(0);
        loadingView.setDrawableEmptyRes(R.mipmap.icon_collection_empty);

        loadingView.setOnErrorClickListener(new LoadingView.OnErrorClickListener() {
            @Override
            public void onErrorClick() {
                page = 1;
                loadFavourites(0);
            }
        });
        loadingView.setOnButtonClickListener(new LoadingView.ButtonClickListener() {
            @Override
            public void onButtonClick() {
                PCServiceActivity_.createIntentBuilder(getActivity()).start();
            }
        });
        recyclerView.addOnScrollListener(new OnRvScrollListener(ptrFrame) {
            @Override
            public void onLoadMore() {
                // Incremented before the request so that it asks for the next page; onSuccess or
                // onError steps it back if that page fails.
                page++;
                loadFavourites(1);
            }
        });
    }

    @Override
    public void onSuccess(JSONObject response, int requestId) {
        // Both are stopped on every response, whatever the request id, so neither stays up after
        // any answer.
        ptrFrame.refreshComplete();
        loadingDialog.dismiss();
        switch (requestId) {
            case 0: {
                ResultSingleBean result =
                        (ResultSingleBean) ResponseParser.parseByType(response, 92);
                if ("0".equals(result.getRetCode())) {
                    // A first-page success replaces both pager and adapter, so a refresh discards
                    // any pages loaded earlier.
                    pager = (PagerBean<PCServiceBean>) result.getRetObj();
                    if (pager.getList().size() == 0) {
                        loadingView.setLoadingState(3);
                    } else {
                        adapter = new PCServiceCollectionAdapter(pager);
                        // A full page of 20 is taken to mean more may follow. For example, 20
                        // items enables load-more and 7 items disables it.
                        if (pager.getList().size() == 20) {
                            adapter.setHasMore(true);
                        } else {
                            adapter.setHasMore(false);
                        }
                        adapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Reads the pager field at click time, so items appended by later
                                // pages resolve too.
                                PCServiceDetailActivity_.createIntentBuilder(getActivity()).serviceId
                                        (pager.getList().get(position).getId()).start();
                            }
                        });

                        recyclerView.setAdapter(adapter);
                        loadingView.setLoadingState(4);
                    }
                } else {
                    // A failed refresh keeps an existing list on screen; the error state shows
                    // only when nothing has been loaded yet.
                    if (adapter == null) {
                        loadingView.setLoadingState(2);
                    }
                }
                break;
            }
            case 1: {
                ResultSingleBean result =
                        (ResultSingleBean) ResponseParser.parseByType(response, 92);
                if ("0".equals(result.getRetCode())) {
                    // Relies on the adapter made by an earlier page-0 success. The new page is
                    // appended to the shared pager that the adapter displays.
                    PagerBean<PCServiceBean> loadingMorePager = (PagerBean<PCServiceBean>) result.getRetObj();
                    if (loadingMorePager.getList().size()
                            == 20) {
                        adapter.setHasMore(true);
                    } else {
                        adapter.setHasMore(false);
                    }
                    pager.addPager(loadingMorePager);
                    adapter.refresh();
                } else {
                    // Undoes the increment from onLoadMore, so the next scroll asks for the same
                    // page again.
                    page--;
                    adapter.setLoadingMore(false);
                    adapter.refresh();
                }
                break;
            }
            case 2: {
                ResultBean result = ResponseParser.parseByType(response, 0);
                CustomToast.showToast(result.getRetMessage(), getActivity());
                // The server message is shown either way; only a success refreshes the list to
                // drop the removed item.
                if ("0".equals(result.getRetCode())) {
                    ptrFrame.autoRefresh();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onError(String errorMsg, int requestId) {
        ptrFrame.refreshComplete();
        loadingDialog.dismiss();
        CustomToast.showToast(errorMsg, getActivity());
        switch (requestId) {
            case 0: {
                // A network error on the first page shows the error state only if no list is
                // displayed; tapping it resets page to 1 and retries.
                if (adapter == null) {
                    loadingView.setLoadingState(1);
                }
                break;
            }
            case 1: {
                // Same rollback as a failed server reply: the page counter returns to the last
                // loaded page and the load-more footer is cleared.
                page--;
                adapter.setLoadingMore(false);
                adapter.refresh();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Needs a loaded, non-empty list. The adapter reports -1 when no row is selected, in which
     * case only a toast appears. The dialog shown here is dismissed by whichever callback answers
     * the delete request.
     */
    public void deleteSelectedFavourite() {
        if (pager != null && !pager.getList().isEmpty()) {
            int selectedItemIndex = adapter.getSelectedPosition();
            if (selectedItemIndex != -1) {
                loadingDialog.show();
                deleteFavourite(pager.getList().get(selectedItemIndex)
                        .getId());
            } else {
                CustomToast.showToast("请选择商品", getActivity());
            }
        }
    }
}

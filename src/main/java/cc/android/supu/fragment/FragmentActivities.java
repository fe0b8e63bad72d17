/*
 * Shows a paged list of activity messages in a pull-to-refresh RecyclerView, with a LoadingView
 * for the empty and error states. Every request goes through VolleyApiCall with this fragment as
 * its callback, and the int sent with a request comes back as the type in onSuccess or onError,
 * where the switch treats 1 as the first page, 2 as a further page and 3 as a status update. The
 * first-page reply builds the adapter over pager, later pages are merged into that same pager, and
 * the adapter's loading-more flag follows whether a page of 20 came back full.
 */
package cc.android.supu.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cc.android.supu.R;
import cc.android.supu.activity.StationMessageActivity;
import cc.android.supu.adapter.ActivitiesListAdapter;
import cc.android.supu.adapter.HeaderFooterAdapter;
import cc.android.supu.bean.ActivitiesBean;
import cc.android.supu.bean.ActivitiesGoodsBean;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.OnItemClickListener;
import cc.android.supu.view.SupuHeaderView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * 站内信
 */
@EFragment(R.layout.fragment_activities)
public class FragmentActivities extends BaseFragment implements ApiCall.ResultCallback{

    @ViewById(R.id.recycle_view)
    RecyclerView recyclerView;
    @ViewById(R.id.ptr_refresh)
    PtrFrameLayout refreshLayout;
    @ViewById(R.id.loading)
    LoadingView loadingView;
    private LinearLayoutManager layoutManager;
    private HeaderFooterAdapter adapter;
    /**
     * One-based page number sent with each list request; it steps back by one when a further page
     * fails.
     */
    int currentPage = 1;
    /**
     * Holds every loaded item; the adapter is built over it and later pages are merged into it
     * through addPager.
     */
    PagerBean<ActivitiesBean> pager;
    private OnItemClickListener adapterListener = new ActivitiesItemClickListener(this);
    /**
     * Index into pager's list of the item whose status the case 3 reply updates.
     */
    int selectedPosition;
    ActivitiesGoodsBean goodsBean;

    @AfterViews
    void initData() {
        initViews();
        // Type 1 marks the first-page load, so its reply builds a fresh adapter.
        loadMessages(1);
    }

    /**
     * The type argument goes with the request as its type code, and the switches in onSuccess and
     * onError pick their branch by it.
     */
    final void loadMessages(int type){

        new VolleyApiCall(
                ApiEndpoints.buildMobileUrl("MediaMessage/", "getMediaMessageListPage"),
                ApiEndpoints.pageIndexParams3(currentPage),
                this,
                type
        ).send();

    }

    @Click(R.id.retry_layout)
    void onRetryClick(View view){
    }

    /**
     * Must run before the first reply is handled, since both callbacks use refreshLayout and
     * loadingView.
     */
    private void initViews(){

        loadingView.setDrawableEmptyRes(R.mipmap.icon_station_message_empty);

        SupuHeaderView header = new SupuHeaderView(getActivity());

        refreshLayout.addPtrUIHandler(header);

        refreshLayout.setHeaderView(header);

        refreshLayout.setPtrHandler(new FragmentActivitiesRefreshHandler(this));

        layoutManager = new LinearLayoutManager(getActivity());

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);

        loadingView.setTextError("暂无活动推荐信息");

        loadingView.setOnErrorClickListener(new FragmentActivitiesRetryListener(this));

    }

    @Override
    public void onSuccess(JSONObject result, int type) {
        // Replies can arrive after the user has left, so nothing is touched once the host activity
        // is gone or finishing.
        if(getActivity() != null && !getActivity().isFinishing()) {
            refreshLayout.refreshComplete();
            switch (type) {
                case 1://首次加载
                    ResultSingleBean<PagerBean<ActivitiesBean>> resultSingleBean =
                            (ResultSingleBean<PagerBean<ActivitiesBean>>) ResponseParser.parseByType(result, 72);
                    if ("0".equals(resultSingleBean.getRetCode())) {
                        pager = resultSingleBean.getRetObj();
                        adapter = new ActivitiesListAdapter(pager, getActivity());
                        // A total of 0 sets state 3 with paging off; 15 fits within one page of
                        // 20, so paging is off under state 4; 45 exceeds 20, so state 4 is set and
                        // paging stays on.
                        if(pager.getTotal() <= 0){
                            adapter.setLoadingMore(false);
                            loadingView.setLoadingState(3);
                        }else if(pager.getTotal() <= Integer.valueOf("20")){
                            adapter.setLoadingMore(false);
                            loadingView.setLoadingState(4);
                        }else {
                            loadingView.setLoadingState(4);
                            adapter.setLoadingMore(true);
                        }
                        adapter.setFooterVisible(false);
                        adapter.setListener(adapterListener);
                        recyclerView.setAdapter(adapter);
                    } else {
                        // Only when no list has been shown yet does the loading view switch to
                        // state 2; a list already on screen stays and just gets the toast.
                        if (adapter == null) {
                            loadingView.setLoadingState(2);
                        }
                        CustomToast.showToast(resultSingleBean.getRetMessage(), getActivity());
                    }
                    break;
                case 2://加载更多
                    ResultSingleBean<PagerBean<ActivitiesBean>> resultListBeanMore =
                            (ResultSingleBean<PagerBean<ActivitiesBean>>) ResponseParser.parseByType(result, 72);
                    if ("0".equals(resultListBeanMore.getRetCode())) {
                        PagerBean<ActivitiesBean> pagerBeanMore = resultListBeanMore.getRetObj();
                        // A page shorter than 20 is taken as the last: 12 items turns paging off,
                        // while exactly 20 leaves it on, so one more request may come back empty.
                        if(Integer.valueOf("20") > pagerBeanMore.getList().size()){
                            adapter.setLoadingMore(false);
                        }else {
                            adapter.setLoadingMore(true);
                        }
                        // Merges the new page into the shared pager the adapter reads from;
                        // finishUpdate then redraws.
                        pager.addPager(pagerBeanMore);
                        adapter.finishUpdate();
                    } else {
                        // Steps the page counter back by one after a rejected further page.
                        currentPage--;
                        CustomToast.showToast(resultListBeanMore.getRetMessage(), getActivity());
                        adapter.finishUpdate();
                    }
                    break;
                case 3://更新信息状态
                    if ("0".equals(ResponseParser.parseByType(result, 0).getRetCode())) {
                        // Sets the item at selectedPosition to status "1", redraws only that row
                        // and asks the host to refresh its unread count; the cast requires this
                        // fragment to sit in StationMessageActivity.
                        pager.getList().get(selectedPosition).setMediaMessageMemberStatus("1");
                        adapter.notifyItemChanged(selectedPosition);
                        ((StationMessageActivity)getActivity()).refreshUnreadCount();
                    }
                    break;
            }
        }
    }

    @Override
    public void onError(String result, int type) {
        // Every failure shows the message and ends any pull-to-refresh in progress before the
        // type-specific handling.
        CustomToast.showToast(result, getActivity());
        refreshLayout.refreshComplete();
        switch (type){
            case 1:
                // A failed first load shows state 1 only when there is no list yet; a failed
                // further page steps the counter back and hides the footer.
                if (adapter == null) {
                    loadingView.setLoadingState(1);
                }
                break;
            case 2:
                currentPage--;
                adapter.setFooterVisible(false);
                adapter.notifyDataSetChanged();
                break;
            case 3:

                break;
        }
    }

    /**
     * The request's type code here is the row position rather than a fixed code, and onSuccess and
     * onError switch on that value.
     */
    final void updateStatus(String mediaMessageMemberCode, String mediaMessageMemberStatus, int position) {

        new VolleyApiCall(
                ApiEndpoints.buildMobileUrl("MediaMessage/", "updateMediaMessageStatus"),
                ApiEndpoints.mediaMessageStatusParams(mediaMessageMemberCode, mediaMessageMemberStatus),
                this,
                position
        ).send();

    }
}

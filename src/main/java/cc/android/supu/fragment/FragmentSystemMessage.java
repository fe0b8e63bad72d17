/*
 * Shows a paged list of system messages for the member and lets a tap mark one message as read.
 * Once the views are bound, setupViews wires pull-to-refresh and the loading view, and
 * requestMessages sends the state and page to Member/getUserMessage. Every reply comes back
 * through onSuccess or onError, tagged with a callback code: LOAD_MESSAGE replaces the list,
 * LOAD_MORE appends a page, and MARK_READ flags one item. The pager, page and position fields are
 * shared between the requests and the callbacks that answer them.
 */
package cc.android.supu.fragment;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cc.android.supu.R;
import cc.android.supu.activity.StationMessageActivity;
import cc.android.supu.adapter.HeaderFooterAdapter;
import cc.android.supu.adapter.MessageListAdapter;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.bean.StationMessageBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.OnItemClickListener;
import cc.android.supu.view.SupuHeaderView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * 系统消息
 */
@EFragment(R.layout.fragment_system_message)
public class FragmentSystemMessage extends BaseFragment implements
        ApiCall.ResultCallback
{
    /**
     * Callback codes passed with each request so the shared onSuccess and onError can tell which
     * reply arrived; the three values must stay distinct.
     */
    final static int LOAD_MESSAGE = 1;
    final static int LOAD_MORE = 2;
    final static int MARK_READ = 3;

    /**
     * Filled from the fragment arguments under the key "state" and sent with every list request;
     * it stays -1 when no argument is given.
     */
    @FragmentArg
    int state = -1;

    @ViewById(R.id.recycle_view)
    RecyclerView recyclerView;
    @ViewById
    PtrFrameLayout ptrRefresh;
    @ViewById(R.id.loading)
    LoadingView loadingView;


    /**
     * Messages loaded so far. It is null until the first successful load, is replaced on each
     * LOAD_MESSAGE success, and grows on each LOAD_MORE success.
     */
    PagerBean<StationMessageBean> pager;
    private LinearLayoutManager layoutManager;
    private HeaderFooterAdapter adapter;
    /**
     * One-based page number sent with list requests. Pull-to-refresh resets it to 1, and a failed
     * load-more lowers it by one so that page can be asked for again.
     */
    int page = 1;

    private OnItemClickListener itemListener;
    /**
     * Index of the item whose mark-read reply is awaited. It holds only the latest click, and
     * onSuccess reads it for MARK_READ.
     */
    int position;

    {
        itemListener = new OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                // Positions at or past the number of loaded messages are ignored, so only rows
                // backed by a message send a request.
                if (position < pager.getList().size())
                {
                    // The index is stored before sending because the reply carries only the
                    // callback code, not the item.
                    FragmentSystemMessage.this.position = position;
                    markMessageRead(pager.getList().get(position).getInformationID(), MARK_READ);
                }
            }
        };
    }

    @AfterViews
    void initData()
    {
        // Views are configured before the first request, because the callbacks touch ptrRefresh
        // and loadingView.
        setupViews();
        requestMessages(LOAD_MESSAGE);
    }



    private void setupViews()
    {
        loadingView.setDrawableEmptyRes(R.mipmap.icon_station_message_empty);

        SupuHeaderView headerView = new SupuHeaderView(getActivity());
        ptrRefresh.addPtrUIHandler(headerView);
        ptrRefresh.setHeaderView(headerView);
        ptrRefresh.setPtrHandler(new PtrHandler()
        {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
            {
                // A pull starts a refresh only when the list cannot scroll further up, that is,
                // when it is at its top.
                return !ViewCompat.canScrollVertically(recyclerView, -1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame)
            {
                // Resets to the first page so the refreshed list replaces the old one instead of
                // continuing it.
                page = 1;
                requestMessages(LOAD_MESSAGE);
            }
        });

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        loadingView.setTextError("暂无系统信息");
        loadingView.setOnErrorClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The retry keeps the current page value and goes through the LOAD_MESSAGE path,
                // which rebuilds the adapter.
                requestMessages(LOAD_MESSAGE);
            }
        });
    }

    @Click(R.id.btn_to_session)
    void onViewClick(View view)
    {

    }

    /**
     * Sends the list request for the current state and page. The callbackCode decides how
     * onSuccess treats the reply.
     */
    final void requestMessages(int callbackCode)
    {
        VolleyApiCall call = new VolleyApiCall(ApiEndpoints.buildMobileUrl("Member/",
                "getUserMessage"),
                ApiEndpoints.stateListParams(state, page), this,
                callbackCode);
        call.send();
    }

    @Override
    public void onSuccess(JSONObject response, int callbackCode)
    {
        // A reply can arrive after the host activity is gone or finishing; it is dropped then so
        // no views of a dead screen are touched.
        if (getActivity() == null || getActivity().isFinishing())
            return;
        // The refresh animation is ended for every reply, whatever its code.
        ptrRefresh.refreshComplete();
        switch (callbackCode)
        {
            case LOAD_MESSAGE:
                ResultSingleBean messages = (ResultSingleBean)
                        ResponseParser.parseByType(response, 12);
                // A retCode of "0" is the only success value checked. Anything else shows the
                // server message.
                if ("0".equals(messages.getRetCode()))
                {
                    // The whole list and its adapter are rebuilt from this reply, which discards
                    // any pages appended earlier.
                    pager = (PagerBean<StationMessageBean>) messages.getRetObj();
                    adapter = new MessageListAdapter(pager, getActivity());
                    // Chooses the loading state and the load-more flag from the total. For
                    // example, total 0 gives state 3 with no load-more; total 15 is at or below
                    // 20, giving state 4 with no load-more; total 45 gives state 4 with load-more
                    // on.
                    if (pager.getTotal()<=0)
                    {
                        adapter.setLoadingMore(false);
                        loadingView.setLoadingState(3);
                    }else if (pager.getTotal()<=Integer.valueOf("20")){
                        adapter.setLoadingMore(false);
                        loadingView.setLoadingState(4);
                    }else {
                        loadingView.setLoadingState(4);
                        adapter.setLoadingMore(true);
                    }
                    adapter.setFooterVisible(false);

                    adapter.setListener(new SystemMessageItemClickListener(this));
                    recyclerView.setAdapter(adapter);
                } else
                {
                    // The error state is shown only when no list has been displayed yet; otherwise
                    // the old list stays and only a toast appears.
                    if (adapter == null)
                        loadingView.setLoadingState(2);
                    CustomToast.showToast(messages.getRetMessage(), getActivity());
                }
                break;
            case LOAD_MORE:
                ResultSingleBean moreResult = (ResultSingleBean)
                        ResponseParser.parseByType(response, 12);
                if ("0".equals(moreResult.getRetCode()))
                {
                    PagerBean<StationMessageBean> morePager = (PagerBean<StationMessageBean>) moreResult.getRetObj();
                    //判断是否有更多页
                    if (Integer.valueOf("20")>morePager.getList().size())
                        adapter.setLoadingMore(false);
                    else
                        adapter.setLoadingMore(true);
                    // The page is appended to pager, the object the adapter was constructed with,
                    // before finishUpdate is called.
                    pager.addPager(morePager);
                    adapter.finishUpdate();
                } else
                {
                    // Rolls the page number back so the failed page is requested again next time.
                    page--;
                    CustomToast.showToast(moreResult.getRetMessage(), getActivity());
                    adapter.finishUpdate();
                }

                break;
            case MARK_READ:
                // On success the tapped message is flagged read, only its row is redrawn, and the
                // host is told. The cast requires the host activity to be a
                // StationMessageActivity.
                if ("0".equals(ResponseParser.parseByType(response, 0).getRetCode())){
                    pager.getList().get(position).setRead(true);
                    adapter.notifyItemChanged(position);
                    ((StationMessageActivity)getActivity()).onMessageRead();
                }
        }
    }

    @Override
    public void onError(String errorMessage, int callbackCode)
    {
        // Every failure shows the error text and ends any running refresh before the code-specific
        // handling.
        CustomToast.showToast(errorMessage, getActivity());
        ptrRefresh.refreshComplete();
        switch (callbackCode)
        {
            case LOAD_MESSAGE:
                // As in onSuccess, the error state replaces the screen only when nothing has been
                // shown yet.
                if (adapter == null)
                    loadingView.setLoadingState(1);
                break;
            case LOAD_MORE:
                // Undoes the page step of the failed load-more, hides the footer and redraws the
                // list.
                page--;
                adapter.setFooterVisible(false);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Sends the given message ids to Member/changeMessageState. The reply is routed through
     * onSuccess or onError with callbackCode.
     */
    final void markMessageRead(String ids, int callbackCode)
    {
        VolleyApiCall call = new VolleyApiCall(ApiEndpoints.buildMobileUrl("Member/",
                "changeMessageState"),
                ApiEndpoints.messageIdsParams(ids), this,
                callbackCode);
        call.send();
    }
}

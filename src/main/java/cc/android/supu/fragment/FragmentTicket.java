/*
 * Shows the member's coupon list in pages with pull-to-refresh and load-more, and for ticketType 1
 * also lets the member bind a coupon by code. Every request passes this fragment as callback with
 * a request type: 0 for binding, 1 for the first page, 2 for the next page, and onSuccess and
 * onError branch on that number. The page field is shared state: refresh resets it to 1, load-more
 * increments it before sending, and a failed next-page load decrements it again. A successful bind
 * triggers an automatic refresh, which reloads page 1.
 */
package cc.android.supu.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import cc.android.supu.R;
import cc.android.supu.util.StringUtils;
import cc.android.supu.adapter.TicketAdapter;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.bean.ResultBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.bean.TicketBean;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingDialog;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.OnRvScrollListener;
import cc.android.supu.view.SupuHeaderView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EFragment(R.layout.fragment_ticket)
public class FragmentTicket extends BaseFragment implements ApiCall.ResultCallback {
    @FragmentArg
    int ticketType;
    @ViewById
    EditText codeInput;
    @ViewById
    PtrFrameLayout refreshLayout;
    @ViewById
    LinearLayout topLayout;
    @ViewById
    LoadingView loadingView;
    @ViewById
    RecyclerView ticketList;
    /**
     * Accumulated pages; replaced on each first-page success and extended by each next-page
     * success.
     */
    private PagerBean<TicketBean> pager;
    private LinearLayoutManager layoutManager;
    private TicketAdapter adapter;
    private LoadingDialog loadingDialog;
    /**
     * Page number sent with the list request; starts at 1 so the first load from initViews asks
     * for page 1.
     */
    private int page = 1;

    @AfterViews
    void initViews() {
        // Setup must come first because the response handlers call into refreshLayout, loadingView
        // and loadingDialog prepared here.
        setupViews();
        loadTickets(1);
    }

    private void setupViews() {
        loadingView.setDrawableEmptyRes(R.mipmap.icon_ticket_empty);
        loadingView.setTextError("暂无相关优惠券");
        SupuHeaderView supuHeaderView = new SupuHeaderView(getActivity());
        refreshLayout.addPtrUIHandler(supuHeaderView);
        refreshLayout.setHeaderView(supuHeaderView);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resets paging so later load-more calls continue from page 2.
                page = 1;
                loadTickets(1);
            }
        });
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ticketList.setLayoutManager(layoutManager);
        ticketList.addOnScrollListener(new OnRvScrollListener(refreshLayout) {
            @Override
            public void onLoadMore() {
                // Incremented before sending so the request asks for the next page; a failure
                // decrements it again, e.g. page 3 failing leaves page at 2 and the next load-more
                // retries page 3.
                page++;
                loadTickets(2);
            }
        });
        // only type 1 shows the code input for binding a ticket
        if (ticketType == 1) {
            topLayout.setVisibility(View.VISIBLE);
            // The paste context menu is registered only on this branch, so other ticket types
            // never show it.
            registerForContextMenu(codeInput);
        } else {
            topLayout.setVisibility(View.GONE);
        }
        loadingDialog = new LoadingDialog(getActivity());
    }

    private void loadTickets(int reqType) {
        // First-page and next-page loads share this method; reqType alone tells the callback
        // whether to replace or append the list.
        VolleyApiCall request = new VolleyApiCall(ApiEndpoints.buildMobileUrl("Tickets/", "GetTicketByMember"), ApiEndpoints.paymentStateParams(ticketType, page), this, reqType);
        request.send();
    }

    private void bindTicket(String code) {
        loadingDialog.setLoadingText("获取优惠券..");
        loadingDialog.show();
        // reqType 0 routes the reply to the bind branch of onSuccess or onError, both of which
        // dismiss the dialog shown above.
        VolleyApiCall request = new VolleyApiCall(ApiEndpoints.buildMobileUrl("Tickets/", "BindTicket"), ApiEndpoints.ticketCodeParams(code), this, 0);
        request.send();
    }

    @Override
    public void onSuccess(JSONObject result, int reqType) {
        // Stops any refresh animation for every request type before branching.
        refreshLayout.refreshComplete();
        switch (reqType) {
            case 0: // bind ticket
                loadingDialog.dismiss();
                ResultBean bindBean = ResponseParser.parseByType(result, 13);
                if ("0".equals(bindBean.getRetCode())) {
                    // autoRefresh leads to onRefreshBegin, which resets page to 1 and reloads the
                    // list so the newly bound coupon appears; the server message is toasted
                    // whether binding succeeded or not.
                    refreshLayout.autoRefresh();
                    codeInput.setText("");
                }
                CustomToast.showToast(bindBean.getRetMessage(), getActivity());
                break;
            case 1: // first page
                refreshLayout.refreshComplete();
                ResultSingleBean<PagerBean<TicketBean>> bean = (ResultSingleBean<PagerBean<TicketBean>>) ResponseParser.parseByType(result, 14);
                if ("0".equals(bean.getRetCode())) {
                    pager = bean.getRetObj();
                    // A new adapter replaces the old one on every first-page success, dropping any
                    // pages loaded earlier.
                    adapter = new TicketAdapter(pager);
                    // Fewer than 20 items marks the last page: 7 items sets hasMore false, while
                    // 20 items sets it true so another page may be requested.
                    if (pager != null && Integer.valueOf("20").intValue() > pager.getList().size()) {
                        adapter.setHasMore(false);
                    } else {
                        adapter.setHasMore(true);
                    }
                    adapter.setLoadingMore(false);
                    adapter.notifyDataSetChanged();
                    ticketList.setAdapter(adapter);
                    if (pager == null || pager.getList() == null || pager.getList().size() <= 0) {
                        loadingView.setLoadingState(3);
                    } else {
                        loadingView.setLoadingState(4);
                    }
                } else {
                    // The error state replaces the screen only when nothing has been shown yet;
                    // with an existing adapter the old list stays and only the toast appears.
                    if (adapter == null) {
                        loadingView.setLoadingState(2);
                    }
                    CustomToast.showToast(bean.getRetMessage(), getActivity());
                }
                break;
            case 2: // next page
                bean = (ResultSingleBean<PagerBean<TicketBean>>) ResponseParser.parseByType(result, 14);
                refreshLayout.refreshComplete();
                if ("0".equals(bean.getRetCode())) {
                    PagerBean<TicketBean> newPager = bean.getRetObj();
                    // Same 20-item rule as the first page, applied to the newly fetched page
                    // alone, e.g. 12 new items ends paging even if 40 are already shown.
                    if (Integer.valueOf("20").intValue() > newPager.getList().size()) {
                        adapter.setHasMore(false);
                    } else {
                        adapter.setHasMore(true);
                    }
                    adapter.setLoadingMore(false);
                    pager.addPager(newPager);
                    adapter.refresh();
                } else {
                    // Rolls back the increment from onLoadMore so the failed page is requested
                    // again on the next load-more.
                    page--;
                    CustomToast.showToast(bean.getRetMessage(), getActivity());
                    adapter.setLoadingMore(false);
                    adapter.refresh();
                }
                break;
        }
    }

    @Override
    public void onError(String msg, int reqType) {
        refreshLayout.refreshComplete();
        switch (reqType) {
            case 0:
                loadingDialog.dismiss();
                CustomToast.showToast(msg, getActivity());
                break;
            case 1:
                // A network error on the first page leaves an already filled list untouched; only
                // a missing or empty adapter switches loadingView to state 1.
                if (adapter != null && adapter.getBasicItemCount() != 0) {

                } else {
                    loadingView.setLoadingState(1);
                }
                break;
            case 2:
                // Same rollback as a failed next-page reply in onSuccess.
                page--;
                adapter.refresh();
                break;
        }
    }

    @Click(R.id.tv_bind)
    void onBindClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bind:
                // Trimmed so a code of only spaces counts as empty and is refused before any
                // request is sent.
                String code = codeInput.getText().toString().trim();
                if (StringUtils.isEmpty(code)) {
                    CustomToast.showToast("请输入兑换码", getActivity());
                    return;
                }
                bindTicket(code);
                break;
        }
    }

    private static final int MENU_PASTE = 1;

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.add(Menu.NONE, MENU_PASTE, Menu.NONE, "粘贴");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_PASTE:
                pasteFromClipboard();
                break;
        }
        // The superclass result is returned even after the paste item has been handled.
        return super.onContextItemSelected(item);
    }

    private void pasteFromClipboard() {
        // Starts empty so that, with no clip on the clipboard, the input is cleared.
        String pasteData = "";
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb.hasPrimaryClip()) {
            ClipData clipData = cmb.getPrimaryClip();
            int size = clipData.getItemCount();
            // Text of every clip item is appended in order, so a clip with items "AB" and "12"
            // pastes as "AB12".
            for (int i = 0; i < size; i++) {
                ClipData.Item item = clipData.getItemAt(i);
                CharSequence str = item.coerceToText(getActivity());
                pasteData += str;
            }
        }
        codeInput.setText(pasteData);
    }
}

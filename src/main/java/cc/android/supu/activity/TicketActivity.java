/*
 * Lists coupons page by page and binds a typed coupon code. Depending on type, it is either a
 * plain list or a picker that returns a valid coupon to its caller. Every request goes through
 * loadTickets, bindTicket or fetchTicketInfo, and each carries a call id that onSuccess and
 * onError switch on: 0 binds, 1 loads the first page, 2 loads one more page, and 3 checks a single
 * coupon. page and pager are shared between these paths. Refreshing resets page to 1, and the
 * call-1 reply rebuilds the adapter on a new pager. Load-more adds one to page, and its reply is
 * appended to pager; on failure page is lowered again. When type is 1, filterValid drops invalid
 * coupons from every page. A successful bind then goes through call 3, which returns the coupon as
 * a result and finishes the screen.
 */
package cc.android.supu.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cc.android.supu.R;
import cc.android.supu.adapter.TicketListAdapter;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.bean.ResultBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.bean.TicketBean;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.StringUtils;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.GiftDetailPopupWindow;
import cc.android.supu.view.LoadingDialog;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.OnItemClickListener;
import cc.android.supu.view.SupuHeaderView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * 优惠券界面
 */
@EActivity(R.layout.activity_ticket)
public class TicketActivity extends BaseActionBarActivity implements SwipeRefreshLayout.OnRefreshListener
        , ApiCall.ResultCallback {

    @ViewById(R.id.ticket_recycleview)
    RecyclerView recyclerView;
    /**
     * 0 lists the member's coupons by state; any other value lists coupons for goods. That second
     * mode also returns the bound coupon to the caller. With no extra it stays 0.
     */
    @Extra
    int type;
    @ViewById(R.id.ptr_refresh)
    PtrFrameLayout refreshLayout;
    /**
     * Sent only with the type 0 list request; defaults to 0 when no extra is given.
     */
    @Extra
    int state=0;
    @ViewById(R.id.ticket_btn_bandel)
    Button bindButton;
    @ViewById(R.id.ticket_et_ticketno)
    EditText ticketNoInput;
    @ViewById(R.id.loading)
    LoadingView loadingView;
    @ViewById(R.id.view_main)
    LinearLayout mainView;

    private LinearLayoutManager layoutManager;
    private TicketListAdapter adapter;
    /**
     * One-based page index read by loadTickets, so callers set it before calling. Refreshes reset
     * it to 1, loadMoreListener adds one, and failed load-more calls take one back.
     */
    int page=1;
    /**
     * Holds every page shown so far. The call-1 reply replaces it and builds a new adapter on it;
     * call-2 replies are appended into it. showPropDialog also indexes into it.
     */
    PagerBean<TicketBean> pager;
    private LoadingDialog progressDialog;
    private GiftDetailPopupWindow propDialog;

    /**
     * Keeps the last trimmed input so that, after a successful bind, fetchTicketInfo can check the
     * same code.
     */
    private String ticketNo="";

    /**
     * The first list request is not sent here but from onFirstWindowFocus, once the window first
     * gains focus.
     */
    @AfterViews
    void setupViews(){

        initViews();
        addScrollListener();
        loadingView.setLoadingState(0);

    }

    /**
     * Loads page 1 with call id 1, so the reply replaces any adapter.
     */
    @Override
    protected void onFirstWindowFocus() {
        page=1;
        loadTickets(1);
    }

    private void initViews() {

        loadingView.setDrawableEmptyRes(R.mipmap.icon_ticket_empty);

        progressDialog = new LoadingDialog(this);

        // The header is registered both as a UI handler and as the header view, so it follows the
        // pull progress it shows.
        final SupuHeaderView header = new SupuHeaderView(getActivity());
        this.refreshLayout.addPtrUIHandler(header);
        this.refreshLayout.setHeaderView(header);
        // Pulling down resets page to 1 and reloads the first page, so the call-1 reply discards
        // earlier pages.
        this.refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page=1;
                loadTickets(1);
            }

        });

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Only type 0 gets the bind label and its empty text; every other type gets the use label.
        if(type==0){
            bindButton.setText(getString(R.string.ticket_bind));
            loadingView.setTextError("暂无优惠券");
        }else{
            bindButton.setText(getString(R.string.ticket_use));
            loadingView.setTextError("暂无可用优惠券");
        }

        // An adapter already present is attached to the newly bound RecyclerView; on first setup
        // it is still null and is created by the first call-1 reply.
        if(adapter!=null){
            recyclerView.setAdapter(adapter);
        }

        // Tapping the error view retries from page 1.
        this.loadingView.setOnErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.setLoadingState(0);
                page=1;
                loadTickets(1);
            }
        });
    }

    private void addScrollListener() {
        recyclerView.addOnScrollListener(new TicketScrollLoadMoreListener(this, this.refreshLayout));
    }

    /**
     * call is passed through to the callbacks: 1 replaces the list and 2 appends to it. Type 0
     * sends state together with page; any other type sends only page.
     */
    final void loadTickets(int call) {

        if(type==0){
            new VolleyApiCall(ApiEndpoints.buildMobileUrl("Tickets/",
                    "GetTicketByMember"),
                    ApiEndpoints.paymentStateParams(state,page),this,call).send();
        }else{

            new VolleyApiCall(ApiEndpoints.buildMobileUrl("Tickets/",
                    "GetTicketByGoods"),
                    ApiEndpoints.pageIndexParams(page),this,call).send();

        }
    }

    /**
     * Trimming first means input of only spaces shows the prompt and sends nothing.
     */
    @Click({R.id.ticket_btn_bandel})
    void onTicketButtonClick(View view){

        switch (view.getId()){
            case R.id.ticket_btn_bandel: //绑定优惠券
                ticketNo=ticketNoInput.getText().toString().trim();
                if(StringUtils.isNullOrBlank(ticketNo)) {
                    CustomToast.showToast(getString(R.string.ticket_input), this);
                }else{
                    bindTicket();
                }
                break;
        }

    }

    //绑定优惠券
    private void bindTicket(){

        // The dialog stays up until case 0 of onSuccess or onError dismisses it.
        progressDialog.setMessage("获取优惠券..");
        progressDialog.show();

        // Uses call id 0, handled by the bind branch of both callbacks.
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Tickets/",
                "BindTicket"), ApiEndpoints.ticketCodeParams(ticketNo), this, 0).send();

    }

    //绑定优惠券成功后，确认ticketno
    void fetchTicketInfo(String ticketNo){
        // Uses call id 3, whose reply decides whether the screen returns the coupon and closes.
        progressDialog.setMessage("获取优惠券..");
        progressDialog.show();
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("Tickets/",
                "GetTicketInfo"),ApiEndpoints.ticketCodeOnlyParams(ticketNo),this,3).send();
    }

    @Override
    public void onSuccess(JSONObject response, int call) {

        switch (call){
            //绑定优惠券码
            case 0:
                progressDialog.dismiss();
                ResultBean resultBean= ResponseParser.parseByType(response,13);
                // Only return code "0" counts as a bound coupon; any other code shows the server's
                // message and keeps the input.
                if("0".equals(resultBean.getRetCode())){
                    if(type==0){//已绑定
                        // autoRefresh starts the pull handler, which resets page and reloads page
                        // 1, so the new coupon appears.
                        refreshLayout.autoRefresh();
                    }else if(1==type){ //删选使用
                        progressDialog.setMessage("获取优惠券..");
                        progressDialog.show();
                        fetchTicketInfo(ticketNo);
                    }
                    // The input is cleared only after a successful bind.
                    ticketNoInput.setText("");
                }else{
                    CustomToast.showToast(resultBean.getRetMessage(),this);
                }
                break;
            case 1://首页
                // The refresh indicator is stopped first, so it ends whether or not the reply
                // succeeds.
                refreshLayout.refreshComplete();
                ResultSingleBean<PagerBean<TicketBean>> ticketBean = (ResultSingleBean<PagerBean<TicketBean>>) ResponseParser.parseByType(response, 14);
                if ("0".equals(ticketBean.getRetCode())) {
                    pager = ticketBean.getRetObj();
                    // Filtering before the adapter is built means that, for type 1, invalid
                    // coupons are never shown.
                    pager=filterValid(pager);//必须过滤一下
                    adapter = new TicketListAdapter(pager,this);

                    // A page of fewer than 20 coupons means there are no more pages. For example,
                    // 12 items turn load-more off, while 20 items keep it on. Here the count is
                    // taken after filtering; in case 2 it is taken before.
                    if(pager!=null&&Integer.valueOf("20")>pager.getList().size()){
                        adapter.setLoadingMore(false);
                    }else{
                        adapter.setLoadingMore(true);
                    }
                    adapter.setFooterVisible(false);
                    // loadMoreListener advances page and requests call 2 when the adapter calls
                    // it.
                    adapter.setListener(loadMoreListener);
                    adapter.notifyDataSetChanged();

                    // A new adapter is set on every first-page reply, so earlier pages are
                    // dropped.
                    recyclerView.setAdapter(adapter);
                    // pager为null或者pager记录为0时
                    if(pager==null||pager.getList()==null||pager.getList().size()<=0){
                        loadingView.setLoadingState(3);
                    }else{
                        loadingView.setLoadingState(4);
                    }
                }else{
                    // The error state is shown only if nothing is listed yet; otherwise the
                    // current list stays and only a message appears.
                    if(adapter==null){
                        loadingView.setLoadingState(2);
                    }

                    CustomToast.showToast(ticketBean.getRetMessage(),this);
                }
                break;
            case 2://加载更多
                ResultSingleBean<PagerBean<TicketBean>> resultPager= (ResultSingleBean<PagerBean<TicketBean>>) ResponseParser.parseByType(response,14);
                refreshLayout.refreshComplete();
                if("0".equals(resultPager.getRetCode())){

                    PagerBean<TicketBean> cPager = resultPager.getRetObj();

                    // Checks the size of the unfiltered page, so a type 1 page of 20 with invalid
                    // entries still keeps load-more on.
                    if(Integer.valueOf("20")>cPager.getList().size()){
                        adapter.setLoadingMore(false);
                    }else{
                        adapter.setLoadingMore(true);
                    }

                    adapter.setFooterVisible(false);

                    cPager=filterValid(cPager);
                    // The filtered page is appended to the same pager the adapter was built on.
                    pager.addPager(cPager);

                    adapter.finishUpdate();


                }else{
                    // Takes back the increment from loadMoreListener so the next load-more asks
                    // for the same page again. For example, a failed page 3 resets page to 2, and
                    // the next load-more requests 3 again.
                    page--;
                    CustomToast.showToast(resultPager.getRetMessage(),this);
                    adapter.setFooterVisible(false);
                    adapter.finishUpdate();
                }
                break;
            case 3: //确认ticket状态
                progressDialog.dismiss();
                ResultSingleBean<TicketBean> ticketInfo = (ResultSingleBean<TicketBean>) ResponseParser.parseByType(response, 13);
                if("0".equals(ticketInfo.getRetCode())){
                    TicketBean ticket=ticketInfo.getRetObj();
                    // Only a valid coupon is returned; an invalid one shows its own message and
                    // the screen stays open.
                    if(ticket.isValid()){
                        Intent data=new Intent();
                        data.putExtra("ticket",ticket);
                        // The result is set before finish so the caller receives the coupon under
                        // the "ticket" key.
                        setResult(RESULT_OK,data);

                        finish();
                        // Called right after finish so the closing uses these slide animations.
                        overridePendingTransition(R.anim.base_slide_right_in,
                                R.anim.base_slide_right_out);

                    }else{
                        CustomToast.showToast(ticket.getMessage(),this);
                    }
                }else{
                    CustomToast.showToast(ticketInfo.getRetMessage(),this);
                }
                break;
        }
    }

    /**
     * Filters only when type is 1. It changes the given pager's list in place and returns that
     * same pager, and a null pager passes through unchanged. For example, a page of 5 with 2
     * invalid coupons leaves a list of 3.
     */
    private PagerBean<TicketBean> filterValid(PagerBean<TicketBean> originPager){

        if(type==1&&originPager!=null){
            List<TicketBean> ticketBeans=new ArrayList<TicketBean>();
            for(int i=0;i<originPager.getList().size();i++){
                if(originPager.getList().get(i).isValid()){
                    ticketBeans.add(originPager.getList().get(i));
                }
            }
            originPager.setList(ticketBeans);
        }

        return originPager;
    }

    @Override
    public void onError(String error, int call) {

        // Every failure shows the error and stops the refresh indicator before the call-specific
        // handling below.
        CustomToast.showToast(error,this);

        refreshLayout.refreshComplete();

        switch (call){
            case 0:
                progressDialog.dismiss();
                break;
            case 1:
                // Shows the error state only if no list has been loaded yet.
                if(adapter==null){
                    loadingView.setLoadingState(1);
                }
                break;
            case 2://加载更多
                // Takes back the page increment so a later load-more retries the same page.
                page--;
                adapter.finishUpdate();
                break;
            case 3:
                progressDialog.dismiss();
                break;
        }

    }

    /**
     * Same reset and reload as the pull handler, for callers that use the refresh listener
     * interface.
     */
    @Override
    public void onRefresh() {
        page=1;
        loadTickets(1);
    }

    private OnItemClickListener loadMoreListener=new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // page is raised before the request because loadTickets reads the field.
            page++;
            loadTickets(2);
        }
    };

    /**
     * position indexes pager, the same object the adapter was built on, so it matches the row
     * shown.
     */
    public void showPropDialog(int position){
        propDialog=new GiftDetailPopupWindow(this,pager.getList().get(position).getPropList());
        propDialog.show(mainView);
    }

}

/*
 * Lists the user's orders in a pull-to-refresh view, paging from GetOrderList by state, stateTypes
 * and a date range picked by timeType, and lets a row start an Alipay or UnionPay payment. Request
 * codes tag the replies: 1 replaces the list, 2 appends a page, 3 carries Alipay data and 4
 * carries UnionPay data. Pay taps arrive from the adapter through orderActionListener, which shows
 * a progress dialog and requests the payment data. A code 3 reply runs the Alipay task on a worker
 * thread that posts to handler, and handler reloads page 1. A code 4 reply starts the UnionPay
 * plugin, offering to install it when it returns -1.
 */
package cc.android.supu.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.activity.OrderDetailActivity_;
import cc.android.supu.adapter.OrderBaseListAdapter;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.bean.AlipayDataBean;
import cc.android.supu.bean.OrderBaseBean;
import cc.android.supu.bean.OrderDetailBean;
import cc.android.supu.bean.OrderListBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.bean.UPPayBean;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.DateUtils;
import cc.android.supu.dialog.OrderActionListener;

import com.alipay.sdk.app.PayTask;
import com.android.volley.Request;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.unionpay.UPPayAssistEx;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.ProgressDialogFragment;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EFragment(R.layout.order_fragment)
public class OrderFragment extends BaseFragment implements ApiCall.ResultCallback,
        ISimpleDialogListener {

    /**
     * Request codes for the order list; the payment requests use 3 and 4.
     */
    private final static int PAGE_REFRESH = 1;
    private final static int PAGE_LOAD_MORE = 2;

    @FragmentArg
    int state;

    @FragmentArg
    int stateTypes;

    @FragmentArg
    int timeType;

    /**
     * Date bounds sent with each list request; set in initViews from timeType.
     */
    String startDate;
    String endDate;

    @ViewById(R.id.order_fragment_list)
    PullToRefreshListView pullRefreshListView;
    ListView listView;

    /**
     * Latest list request; each loadOrders call overwrites it.
     */
    Request request;
    /**
     * Latest payment-data request; each pay tap overwrites it.
     */
    Request payRequest;
    OrderListBean orderList;
    OrderBaseListAdapter adapter;

    @ViewById(R.id.order_empty)
    View emptyView;

    TextView emptyText;

    @ViewById(R.id.errV)
    View errorView;

    /**
     * Shared by the payment progress dialog and the UnionPay install prompt. Codes 3 and 4 dismiss
     * it before reading their reply.
     */
    DialogFragment dialog;

    int page = 1;

    /**
     * Built with no Looper argument, so it handles messages on the thread that created the
     * fragment, not on PayRunnable's worker thread.
     */
    Handler handler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            // 支付宝支付结束后刷新订单列表
            page = 1;
            // This runs for every message, whatever result string PayRunnable put in msg.obj.
            loadOrders(PAGE_REFRESH);
        }
    };


    public void refresh() {
        // Public hook that reloads page 1 through the pull-down path; the views must already be
        // bound.
        pullRefreshListView.doPullRefreshing(true, 200);
    }


    @AfterViews
    void initViews() {
        emptyText = (TextView) emptyView.findViewById(R.id.order_empty_txt);
        listView = pullRefreshListView.getRefreshableView();
        listView.setEmptyView(emptyView);
        pullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                page = 1;
                loadOrders(PAGE_REFRESH);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                loadOrders(PAGE_LOAD_MORE);
            }
        });
        pullRefreshListView.setPullRefreshEnabled(true);
        pullRefreshListView.setPullLoadEnabled(false);
        pullRefreshListView.setScrollLoadEnabled(true);
        pullRefreshListView.doPullRefreshing(true, 200);

        // timeType 0 sets startDate to today and leaves endDate empty, and 1 does the reverse. Any
        // other value leaves both fields null.
        if (timeType == 0) {
            startDate = DateUtils.formatNow(DateUtils.DATE_FORMAT);
            endDate = "";
        }else if(timeType == 1){
            startDate = "";
            endDate = DateUtils.formatNow(DateUtils.DATE_FORMAT);
        }
    }

    /**
     * Sends one order-list request for the current page and current filters, and keeps it in
     * request so onDestroy can cancel it. requestCode 1 or 2 only tags the reply.
     */
    private void loadOrders(int requestCode) {
        request = new VolleyApiCall(ApiEndpoints.buildMobileUrl("order/",
                "GetOrderList"), ApiEndpoints.legacyOrderListParams(page, stateTypes, state,
                startDate, endDate), this, requestCode).send();
        
        ScreenUtils.log("mallapp", "开始加载数据");
    }

    @Override
    public void onSuccess(JSONObject data, int edition) {
        switch (edition) {
            case PAGE_REFRESH:
                ResultSingleBean result1 = (ResultSingleBean) ResponseParser.parseByType(data, 154);
                if ("0".equals(result1.getRetCode())) {
                    orderList = (OrderListBean) result1.getRetObj();

                    // Fewer than 20 orders ends paging. For example, 12 orders set hasMoreData
                    // false, while 20 keep it true.
                    if (Integer.valueOf("20").intValue() > orderList
                            .getOrderList().size()) {
                        pullRefreshListView.onPullDownRefreshComplete();
                        pullRefreshListView.onPullUpRefreshComplete();
                        pullRefreshListView.setHasMoreData(false);
                    } else {
                        pullRefreshListView.onPullDownRefreshComplete();
                        pullRefreshListView.onPullUpRefreshComplete();
                        pullRefreshListView.setHasMoreData(true);
                    }
                    emptyText.setVisibility(View.VISIBLE);
                    // A new adapter for each refresh; orderActionListener lets its rows start
                    // payments in this fragment.
                    adapter = new OrderBaseListAdapter(getActivity(), orderList, orderActionListener);
                    listView.setAdapter(adapter);

                } else {
                    showError(result1.getRetMessage());
                }
                break;
            case PAGE_LOAD_MORE:
                ResultSingleBean result2 = (ResultSingleBean) ResponseParser.parseByType(data, 154);
                if ("0".equals(result2.getRetCode())) {
                    OrderListBean temp = (OrderListBean) result2.getRetObj();
                    if (Integer.valueOf("20").intValue() > temp
                            .getOrderList().size()) {
                        pullRefreshListView.onPullDownRefreshComplete();
                        pullRefreshListView.onPullUpRefreshComplete();
                        pullRefreshListView.setHasMoreData(false);
                    } else {
                        pullRefreshListView.onPullDownRefreshComplete();
                        pullRefreshListView.onPullUpRefreshComplete();
                        pullRefreshListView.setHasMoreData(true);
                    }
                    // With no first page loaded, the appended orders are dropped.
                    if (orderList != null) {
                        // Merges into the list the adapter already holds, so notifyDataSetChanged
                        // shows the new orders.
                        orderList.setPageInfo(temp.getPageInfo());
                        orderList.addOrderBeans(temp.getOrderList());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    showError(result2.getRetMessage());
                }
                break;
            case 3:
                // Closes the progress dialog from payAlipay before the reply is read, on success
                // and on failure alike.
                dialog.dismissAllowingStateLoss();
                ResultSingleBean zhifubaoInfo = (ResultSingleBean) ResponseParser.parseByType(data, 155);
                if ("0".equals(zhifubaoInfo.getRetCode())) {
                    // The payment call runs off the calling thread, inside PayRunnable.
                    new Thread(new PayRunnable(zhifubaoInfo)).start();
                } else {
                    showInfo(zhifubaoInfo.getRetMessage());
                }
                break;
            case 4:
                // Closes the progress dialog from payUnionPay before acting on the reply.
                dialog.dismissAllowingStateLoss();
                ResultSingleBean unionInfo = (ResultSingleBean) ResponseParser.parseByType(data, 156);
                if ("0".equals(unionInfo.getRetCode())) {
                    UPPayBean bean = (UPPayBean) unionInfo.getRetObj();
                    startUnionPay(bean);
                } else {
                    showInfo(unionInfo.getRetMessage());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String detail, int edition) {
        // List failures go through showError. Payment failures only close the progress dialog and
        // show the message, leaving the list as it is.
        switch (edition) {
            case PAGE_REFRESH:
                showError(detail);
                break;
            case PAGE_LOAD_MORE:
                showError(detail);
                break;
            case 3:
                dialog.dismissAllowingStateLoss();
                showInfo(detail);
                break;
            case 4:
                dialog.dismissAllowingStateLoss();
                showInfo(detail);
                break;
            default:
                break;
        }
    }

    @Click(R.id.errV)
    void onErrorClick(View view) {
        switch (view.getId()) {
            case R.id.errV:
                errorView.setVisibility(View.GONE);
                pullRefreshListView.doPullRefreshing(true, 100);
                break;
            default:
                break;
        }
    }

    @ItemClick(R.id.order_fragment_list)
    void onItemClick(OrderBaseBean bean) {
        // Opens the order detail screen for a result, passing the tapped row's bean.
        OrderDetailActivity_.intent(getActivity()).orderBean(bean).startForResult(100);
    }

    /**
     * Stops both indicators and turns further loading off. The message goes through showInfo once
     * orders are shown, or the full error view appears when none have loaded.
     */
    protected void showError(String error) {
        pullRefreshListView.onPullDownRefreshComplete();
        pullRefreshListView.onPullUpRefreshComplete();
        pullRefreshListView.setHasMoreData(false);
        if (orderList != null) {
            showInfo(error);
        } else {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adapter callbacks. Each receives the row's order as an Object, which the pay methods cast to
     * OrderDetailBean.
     */
    private OrderActionListener orderActionListener = new OrderActionListener() {

        @Override
        public void onListenerPayAlipay(Object o) {
            payAlipay(o);
        }

        @Override
        public void onListenerPayUnionPay(Object o) {
            payUnionPay(o);
        }
    };

    private void payAlipay(Object o) {
        OrderDetailBean orderDetail = (OrderDetailBean) o;
        // A progress dialog that cannot be cancelled, so it stays up until the code 3 reply or
        // error dismisses it.
        dialog = ProgressDialogFragment
                .createBuilder(getActivity(), getFragmentManager())
                .setCancelable(false)
                .setCancelableOnTouchOutside(false).setTitle("提示")
                .setMessage("获取订单数据...").show();
        // Requests Alipay data for the order number, tagged 3; the reply is kept in payRequest for
        // cancelling on destroy.
        payRequest = new VolleyApiCall(ApiEndpoints.buildMobileUrl("payment/",
                "GetAlipaydata"), ApiEndpoints.orderSnParams(orderDetail.getOrderSN()),
                this, 3).send();
    }

    private void payUnionPay(Object o) {
        OrderDetailBean orderDetail = (OrderDetailBean) o;
        dialog = ProgressDialogFragment
                .createBuilder(getActivity(), getFragmentManager())
                .setCancelable(false)
                .setCancelableOnTouchOutside(false).setTitle("提示")
                .setMessage("获取订单数据...").show();

        // Requests UnionPay data for the order number, tagged 4; onSuccess and onError dismiss the
        // dialog for that code.
        payRequest = new VolleyApiCall(ApiEndpoints.buildMobileUrl("payment/",
                "GetUPPayData"), ApiEndpoints.orderSnParams(orderDetail.getOrderSN())
                , this, 4).send();
    }

    // 在子线程中调起支付宝支付，结果交给handler
    class PayRunnable implements Runnable {
        /**
         * Successful code 3 reply; its retObj is the AlipayDataBean to pay with.
         */
        ResultSingleBean bean;

        PayRunnable(ResultSingleBean bean) {
            this.bean = bean;
        }

        @Override
        public void run() {
            AlipayDataBean alipayData = (AlipayDataBean) bean.getRetObj();
            PayTask alipay = new PayTask(getActivity());
            // Passes getAliPayDate as the payment string; PayTask.pay returns its result string
            // when the Alipay flow ends.
            String result = alipay.pay(alipayData.getAliPayDate());

            Message msg = new Message();
            msg.obj = result;
            // Posts the result to handler, which does the list reload on its own thread.
            handler.sendMessage(msg);
        }
    }

    /**
     * ***********************************************************************
     * 银联支付代码 Start
     * ***********************************************************************
     */
    private void startUnionPay(UPPayBean bean) {
        // The trade number and server mode come from the UPPayBean in the code 4 reply; the other
        // two arguments are passed as they stand.
        int ret = UPPayAssistEx.startPay(getActivity(),
                "UPPAY_SP_ID", "UPPAY_SYS_PROVIDER",
                bean.getTradeNumber(),
                bean.getServerMode());
        // On -1 an install prompt replaces dialog; its request code 0 is what the two button
        // callbacks below check.
        if (ret == -1) {
            dialog = SimpleDialogFragment
                    .createBuilder(getActivity(), getFragmentManager())
                    .setCancelable(false).setCancelableOnTouchOutside(false)
                    .setTitle("提示")
                    .setMessage("银联安全支付控件未被正确安装，检查并重新安装？")
                    .setPositiveButtonText("确定").setNegativeButtonText("取消")
                    .setRequestCode(0).setTag("UPPay-tag").show();
        }
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // Only request code 0, the UnionPay install prompt, is handled.
        if (requestCode == 0) {
            UPPayAssistEx.installUPPayPlugin(getActivity());
        }
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {
        // Cancelling the prompt only reports that the install was skipped.
        if (requestCode == 0) {
            showInfo("银联安全支付控件已取消安装");
        }
    }

    /**
     * ***********************************************************************
     * 银联支付代码 End
     * ***********************************************************************
     */

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The list request is held in request and the payment request in payRequest.
        if (request != null)
            request.cancel();
        if (payRequest != null)
            payRequest.cancel();
    }

}

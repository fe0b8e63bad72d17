/*
 * Loads one coupon by its code from the ticket GetTicket endpoint and shows its name, code,
 * description, dates, discount and amount. initFlingView reads the code from the launching
 * intent's TICKETNO extra and calls requestTicketDetail. That method switches TitleActivity's
 * screen to the loading state, sends the request and registers this activity as the retry
 * listener. onSuccess fills the text views when retCode is "0" and otherwise, like onError, shows
 * a message and the error state; retry repeats the request.
 */
package cc.android.supu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.bean.TicketDetailBean;
import cc.android.supu.util.DateUtils;
import cc.android.supu.util.MoneyFormat;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;
import org.json.JSONObject;

@EActivity(R.layout.ticket_detail)
public class TicketDetailActivity extends TitleActivity implements ApiCall.ResultCallback, TitleActivity.RetryListener {
    @StringRes(R.string.title_ticket_detail)
    String title;

    @ViewById(R.id.ticket_detail_ticketname)
    TextView ticketNameText;

    @ViewById(R.id.ticket_detail_ticketno)
    TextView ticketNoText;

    @ViewById(R.id.ticket_detail_ticketdescribe)
    TextView ticketDescribeText;

    @ViewById(R.id.ticket_detail_bindtime)
    TextView bindTimeText;

    @ViewById(R.id.ticket_detail_Discount)
    TextView discountText;

    @ViewById(R.id.ticket_detail_DiscountCumulative)
    TextView discountCumulativeText;

    @ViewById(R.id.ticket_detail_starttime)
    TextView startTimeText;

    @ViewById(R.id.ticket_detail_endtime)
    TextView endTimeText;

    @ViewById(R.id.ticket_detail_DiscountAmount)
    TextView discountAmountText;

    /**
     * Starts empty and is replaced by the intent extra; getStringExtra yields null when the extra
     * is missing.
     */
    private String ticketNo = "";

    @AfterViews
    void initFlingView() {
        centerTitleText.setText(title);
        rightButton.setVisibility(View.INVISIBLE);
        // 优惠券记录编号
        Intent intent = getIntent();
        ticketNo = intent.getStringExtra("TICKETNO");
        requestTicketDetail();
    }

    /**
     * 请求优惠券详情
     */
    public void requestTicketDetail() {
        //显示加载界面
        showLoading();
        // The request id 0 comes back as which, but both callbacks ignore it because this screen
        // sends only one kind of request.
        new VolleyApiCall(ApiEndpoints.buildMobileUrl("ticket/", "GetTicket"),
        // 请求数据
                ApiEndpoints.ticketCodeOnlyParams(ticketNo), TicketDetailActivity.this, 0).send();
        // Registered again on every call, retries included, so retryListener points at this
        // activity after any request.
        setRetryListener(this);
    }

    @Override
    protected void showLoading() {
        showLoadingMessage(getString(R.string.default_loading_txt));
    }

    @Override
    protected void showLoadingMessage(String testString) {
        loadingView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        loadingText.setText(testString);
    }

    @Override
    public void onSuccess(JSONObject response, int which) {
        // The parsed result's payload is read as a TicketDetailBean below.
        ResultSingleBean srb = (ResultSingleBean) ResponseParser.parseByType(response, 103);
        if ("0".equals(srb.getRetCode())) {
            //显示正常界面
            showContent();
            // The three timestamps each go through Long.valueOf before formatting with
            // DateUtils.formatTime, all with the same style argument.
            TicketDetailBean ticketDetailBean = (TicketDetailBean) srb.getRetObj();
            ticketNoText.setText("编号：" + ticketDetailBean.getTicketNo());
            ticketNameText.setText(ticketDetailBean.getTicketName());
            ticketDescribeText.setText("描述：" + ticketDetailBean.getTicketDescribe());
            bindTimeText.setText("绑定时间："
                    + DateUtils.formatTime(Long.valueOf(ticketDetailBean.getBindingTime()), 6));
            // The cumulative flag picks between fixed yes and no labels.
            if (ticketDetailBean.isDiscountCumulative()) {
                discountCumulativeText.setText("优惠金额是否叠加：是");
            } else {
                discountCumulativeText.setText("优惠金额是否叠加：否");
            }
            discountText.setText("优惠折扣：" + ticketDetailBean.getDiscount() + " 折");
            startTimeText.setText("生效时间："
                    + DateUtils.formatTime(Long.valueOf(ticketDetailBean.getBeginTime()), 6));
            endTimeText.setText("结束时间："
                    + DateUtils.formatTime(Long.valueOf(ticketDetailBean.getEndTime()), 6));
            // The amount text comes from MoneyFormat.formatPrice rather than from the raw value.
            discountAmountText.setText("优惠金额："
                    + MoneyFormat.formatPrice(ticketDetailBean.getDiscountAmount()));

        } else {
            // The server's message is shown first, then the error state appears with the default
            // error text, not the server message.
            showMessage(srb.getRetMessage());
            //显示错误界面
            showError();
        }
    }

    @Override
    public void onError(String errorMessage, int which) {
        // Same handling as a failed retCode, with the transport error text shown as the message.
        showMessage(errorMessage);
        //显示错误界面
        showError();
    }

    /**
     * 显示正常界面
     */
    @Override
    protected void showContent() {
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    /**
     * 显示错误界面
     */
    @Override
    protected void showError() {
        // Uses the default error string; the specific text reaches the user separately through
        // showMessage.
        showErrorMessage(getString(R.string.default_err_txt));
    }

    /**
     * 显示错误相关文字
     * 
     * @param testString
     */
    @Override
    protected void showErrorMessage(String testString) {
        // Exactly one of loading, content and error ends up visible; contentView must have been
        // set by setContentView before this runs.
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorText.setText(testString);
    }

    /**
     * 设置点击错误界面时的执行流程
     * 
     * @param retryListener
     */
    @Override
    protected void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    /**
     * 重新请求
     */
    @Override
    public void retry() {
        // Goes through requestTicketDetail, so the loading state is shown again before the new
        // request.
        requestTicketDetail();
    }
}

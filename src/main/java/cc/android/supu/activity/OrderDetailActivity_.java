/*
 * Starts the order details screen for one order id and wires it up when it is created. The orderId
 * extra is copied into an inherited field before the base onCreate runs, and then the
 * activity_orderdetails layout is set. onViewChanged binds about forty views, hooks five clickable
 * views to listeners that all forward to onActionClick, and then runs init. Results with request
 * code 100 are passed to onPayResult. IntentBuilder_ offers several setters that all fill the
 * single orderId key, one of which takes an OrderBaseBean and uses its SN.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.view.LoadingView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderDetailActivity_
    extends OrderDetailActivity
    implements HasViews, OnViewChangedListener
{
    /**
     * This is the only extra, and every builder setter writes this key.
     */
    public final static String ORDER_ID_EXTRA = "orderId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sends the registration made in init_ to this instance's notifier. The notifier installed
        // before is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // orderId is injected here, so it is already set when the base onCreate and later init
        // run.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires onViewChanged through the override below, so init runs once the layout has been
        // inflated.
        setContentView(R.layout.activity_orderdetails);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding again after each content change keeps every field pointing at the current
        // hierarchy. init and the listener wiring run again each time.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static OrderDetailActivity_.IntentBuilder_ intent(Context context) {
        return new OrderDetailActivity_.IntentBuilder_(context);
    }

    public static OrderDetailActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new OrderDetailActivity_.IntentBuilder_(fragment);
    }

    public static OrderDetailActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new OrderDetailActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Returns the same builder as intent(Context).
     */
    public static OrderDetailActivity_.IntentBuilder_ intentFor(Context context) {
        return new OrderDetailActivity_.IntentBuilder_(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5, a first back press (repeat count 0) also calls onBackPressed.
        // super.onKeyDown runs in every case.
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id that is missing from the layout gives a null field. Only the listener wiring below
        // checks for null.
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loading));
        orderSnText = ((TextView) hasViews.findViewById(R.id.order_detail_orderSN));
        statusText = ((TextView) hasViews.findViewById(R.id.order_detail_orderStatus));
        goodsSubtotalText = ((TextView) hasViews.findViewById(R.id.order_detail_goodsSubtotal));
        discountLayout = ((RelativeLayout) hasViews.findViewById(R.id.view_detail_discount));
        discountText = ((TextView) hasViews.findViewById(R.id.order_detail_discount));
        discountJuanLayout = ((RelativeLayout) hasViews.findViewById(R.id.view_detail_discountJuan));
        discountJuanText = ((TextView) hasViews.findViewById(R.id.order_detail_discountJuan));
        clearanceLayout = ((RelativeLayout) hasViews.findViewById(R.id.view_detail_clearance));
        clearanceText = ((TextView) hasViews.findViewById(R.id.order_detail_clearance));
        tariffLayout = ((RelativeLayout) hasViews.findViewById(R.id.view_detail_tariff));
        tariffText = ((TextView) hasViews.findViewById(R.id.order_detail_tariff));
        shippingFeeText = ((TextView) hasViews.findViewById(R.id.order_detail_shippingFee));
        cashLayout = ((RelativeLayout) hasViews.findViewById(R.id.view_cash));
        cashPriceText = ((TextView) hasViews.findViewById(R.id.order_detail_cashPrice));
        orderAmountText = ((TextView) hasViews.findViewById(R.id.order_detail_orderAmount));
        itemNumText = ((TextView) hasViews.findViewById(R.id.item_order_num));
        goodsList = ((RecyclerView) hasViews.findViewById(R.id.order_detail_goodsList));
        consigneeNameText = ((TextView) hasViews.findViewById(R.id.order_detail_consignee_name));
        mobileText = ((TextView) hasViews.findViewById(R.id.order_detail_mobile));
        addressText = ((TextView) hasViews.findViewById(R.id.order_detail_address));
        fpTypeText = ((TextView) hasViews.findViewById(R.id.fp_type));
        fpTitleText = ((TextView) hasViews.findViewById(R.id.order_fp_title));
        messageText = ((TextView) hasViews.findViewById(R.id.tv_message));
        paymentText = ((TextView) hasViews.findViewById(R.id.order_detail_payment));
        shippingNameText = ((TextView) hasViews.findViewById(R.id.tv_shipping_name));
        logisticsText = ((TextView) hasViews.findViewById(R.id.order_detail_wuliu));
        nameText = ((TextView) hasViews.findViewById(R.id.tv_name));
        numText = ((TextView) hasViews.findViewById(R.id.tv_num));
        payText = ((TextView) hasViews.findViewById(R.id.order_detail_pay));
        cancelView = ((TextView) hasViews.findViewById(R.id.cancelView));
        confirmView = ((TextView) hasViews.findViewById(R.id.confirmView));
        ticketValueText = ((TextView) hasViews.findViewById(R.id.ticketValueText));
        logisticsNoText = ((TextView) hasViews.findViewById(R.id.logisticsNoText));
        qgzlLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_qgzl));
        ticketLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_ticket));
        ticketText = ((TextView) hasViews.findViewById(R.id.tv_ticket));
        ticketDivider = ((View) hasViews.findViewById(R.id.ll_4));
        invoiceLayout = ((RelativeLayout) hasViews.findViewById(R.id.invoiceLayout));
        invoiceView = ((View) hasViews.findViewById(R.id.invoiceView));
        // logisticsText and payText serve both as bound fields and as click targets.
        if (logisticsText!= null) {
            logisticsText.setOnClickListener(new OrderDetailLogisticsClickListener(this));
        }
        {
            // The cancel, sure and arrow views are looked up only to attach a listener and are not
            // kept in fields. A view that is missing gets no listener.
            View view = hasViews.findViewById(R.id.order_detail_cancel);
            if (view!= null) {
                view.setOnClickListener(new OrderDetailCancelClickListener(this));
            }
        }
        if (payText!= null) {
            payText.setOnClickListener(new OrderDetailPayClickListener(this));
        }
        {
            View view = hasViews.findViewById(R.id.order_detail_sure);
            if (view!= null) {
                view.setOnClickListener(new OrderDetailSureClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_arrow);
            if (view!= null) {
                view.setOnClickListener(new OrderDetailArrowClickListener(this));
            }
        }
        // init is called after every field and listener has been set, so it can rely on them.
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Without the key, orderId stays as it was, which is null on a fresh instance.
            if (extras_.containsKey(ORDER_ID_EXTRA)) {
                this.orderId = extras_.getString(ORDER_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Refreshes orderId only; init does not run again from here.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 reaches onPayResult. Other codes get just the base handling, which
        // runs first in every case.
        switch (requestCode) {
            case 100:
                OrderDetailActivity_.this.onPayResult(resultCode, data);
                break;
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<OrderDetailActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, OrderDetailActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's host activity becomes the context, and the fragment is kept so
            // startForResult can start from it.
            super(fragment.getActivity(), OrderDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), OrderDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support Fragment is preferred, then a framework Fragment, then the context; the
            // chosen one receives onActivityResult.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

        public OrderDetailActivity_.IntentBuilder_ orderId(String orderId) {
            return super.extra(ORDER_ID_EXTRA, orderId);
        }

        /**
         * orderCode and orderSn are other names for orderId and write the same key, so whichever
         * of them is called last sets the value.
         */
        public OrderDetailActivity_.IntentBuilder_ orderCode(String orderId) {
            return super.extra(ORDER_ID_EXTRA, orderId);
        }

        public OrderDetailActivity_.IntentBuilder_ orderSn(String orderId) {
            return super.extra(ORDER_ID_EXTRA, orderId);
        }

        public OrderDetailActivity_.IntentBuilder_ orderBean(cc.android.supu.bean.OrderBaseBean order) {
            // Passes the bean's getOrderSN() value as the order id. A null order throws
            // NullPointerException before the extra is written.
            return orderSn(order.getOrderSN());
        }
    }

}

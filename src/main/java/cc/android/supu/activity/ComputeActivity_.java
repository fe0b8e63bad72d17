/*
 * Wires up the checkout screen whose logic lives in ComputeActivity. It reads the cart extra from
 * the starting intent, inflates activity_compute, binds every view field and click target once the
 * content view is set, and then calls init(). onCreate makes this activity's notifier the current
 * one while the superclass runs, so that the later setContentView notification reaches
 * onViewChanged. Results from the address, payment, invoice and ticket screens come back through
 * onActivityResult by request code. IntentBuilder_ builds the launching intent and stores the cart
 * under CART_EXTRA.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.CartBean;

import java.io.Serializable;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ComputeActivity_
    extends ComputeActivity
    implements HasViews, OnViewChangedListener
{
    /**
     * Bundle key shared by injectExtras_ and IntentBuilder_.cart, so the cart the builder writes
     * is the one the started activity reads back.
     */
    public final static String CART_EXTRA = "cart";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier before super.onCreate means any listener registered
        // meanwhile, including this one from init_, lands on onViewChangedNotifier_. Restoring the
        // previous notifier right after keeps other screens' registrations unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are injected before super.onCreate, so cart is already set when the superclass's
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last fires notifyViewChanged, which reaches onViewChanged, binds the
        // fields and runs init(). The views exist only from this point on.
        setContentView(R.layout.activity_compute);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Each setContentView overload notifies only after the superclass has attached the views, so
     * findViewById in onViewChanged sees the new hierarchy.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    /**
     * Static entry points for starting this screen from a Context, a platform Fragment or a
     * support Fragment. The fragment forms let the result return to that fragment.
     */
    public static ComputeActivity_.IntentBuilder_ intent(Context context) {
        return new ComputeActivity_.IntentBuilder_(context);
    }

    public static ComputeActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ComputeActivity_.IntentBuilder_(fragment);
    }

    public static ComputeActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ComputeActivity_.IntentBuilder_(supportFragment);
    }

    public static ComputeActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new ComputeActivity_.IntentBuilder_(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the platform has no onBackPressed dispatch, so a first, non-repeated
        // Back press is routed to onBackPressed here. The key is still passed to the superclass
        // afterwards.
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are bound from the current layout. An id missing from the layout leaves its field
        // null.
        sumAmountText = ((TextView) hasViews.findViewById(R.id.compute_sumAmount));
        invoiceText = ((TextView) hasViews.findViewById(R.id.tv_invoice));
        paymentText = ((TextView) hasViews.findViewById(R.id.tv_payment));
        deliveryText = ((TextView) hasViews.findViewById(R.id.E));
        consigneeNameText = ((TextView) hasViews.findViewById(R.id.tv_username));
        phoneText = ((TextView) hasViews.findViewById(R.id.tv_phone_number));
        addressText = ((TextView) hasViews.findViewById(R.id.tv_address));
        addressLayout = ((LinearLayout) hasViews.findViewById(R.id.view_address_content));
        nameEdit = ((EditText) hasViews.findViewById(R.id.et_name));
        numEdit = ((EditText) hasViews.findViewById(R.id.et_num));
        remarkEdit = ((EditText) hasViews.findViewById(R.id.et_remark));
        preferentialLayout = ((RelativeLayout) hasViews.findViewById(R.id.view_preferential));
        invoiceNumLayout = ((RelativeLayout) hasViews.findViewById(R.id.view_invoice_num));
        clearanceNumLayout = ((RelativeLayout) hasViews.findViewById(R.id.view_clearance_num));
        tariffNumLayout = ((RelativeLayout) hasViews.findViewById(R.id.view_tariff_num));
        goodsList = ((RecyclerView) hasViews.findViewById(R.id.compute_orderList));
        goodsCountText = ((TextView) hasViews.findViewById(R.id.tv_num));
        totalText = ((TextView) hasViews.findViewById(R.id.tv_compute_total));
        preferentialText = ((TextView) hasViews.findViewById(R.id.tv_compute_preferential));
        invoiceAmountText = ((TextView) hasViews.findViewById(R.id.tv_compute_invoice));
        clearanceText = ((TextView) hasViews.findViewById(R.id.tv_compute_clearance));
        tariffText = ((TextView) hasViews.findViewById(R.id.tv_compute_tariff));
        freightText = ((TextView) hasViews.findViewById(R.id.tv_compute_freight));
        promptLayout = ((LinearLayout) hasViews.findViewById(R.id.view_prompt));
        informationLayout = ((LinearLayout) hasViews.findViewById(R.id.view_information));
        invoiceLayout = ((RelativeLayout) hasViews.findViewById(R.id.view_invoice));
        ticketNameText = ((TextView) hasViews.findViewById(R.id.B));
        ticketTagText = ((TextView) hasViews.findViewById(R.id.C));
        invoiceHeadText = ((TextView) hasViews.findViewById(R.id.D));
        ticketDivider = ((View) hasViews.findViewById(R.id.ll_1));
        {
            // Each click target gets its own listener only if the layout contains that view. A
            // missing view simply gets no handler.
            View view = hasViews.findViewById(R.id.view_address);
            if (view!= null) {
                view.setOnClickListener(new ComputeClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.compute_submit);
            if (view!= null) {
                view.setOnClickListener(new ComputeSubmitClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.view_payment);
            if (view!= null) {
                view.setOnClickListener(new ComputePaymentClickListener(this));
            }
        }
        // The invoice row reuses the invoiceLayout field bound above instead of a fresh lookup.
        if (invoiceLayout!= null) {
            invoiceLayout.setOnClickListener(new ComputeInvoiceClickListener(this));
        }
        {
            View view = hasViews.findViewById(R.id.view_ticket);
            if (view!= null) {
                view.setOnClickListener(new ComputeTicketClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_cancel);
            if (view!= null) {
                view.setOnClickListener(new ComputeTicketCancelClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_order_number);
            if (view!= null) {
                view.setOnClickListener(new ComputeOrderNumberClickListener(this));
            }
        }
        // init() runs last, after every field and listener above is in place, so it can use any of
        // them.
        init();
    }

    private void injectExtras_() {
        // getExtras is null when the intent carries no extras. In that case cart keeps its current
        // value, just as it does when the key is absent.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(CART_EXTRA)) {
                this.cart = ((CartBean) extras_.getSerializable(CART_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading extras after setIntent lets a new intent replace cart. Without a cart extra,
        // the old cart stays.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes map to handlers: 100 to onAddressResult, 101 to onPaymentResult, 102 to
        // onInvoiceResult, 103 to onTicketResult. Any other code is only passed to the superclass.
        switch (requestCode) {
            case 100:
                ComputeActivity_.this.onAddressResult(resultCode, data);
                break;
            case 101:
                ComputeActivity_.this.onPaymentResult(resultCode, data);
                break;
            case 102:
                ComputeActivity_.this.onInvoiceResult(resultCode, data);
                break;
            case 103:
                ComputeActivity_.this.onTicketResult(resultCode, data);
                break;
        }
    }

    @Override
    public void finishAsync() {
        // The superclass's finishAsync body is queued on BackgroundExecutor with no delay, so the
        // calling thread does not wait for it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ComputeActivity_.super.finishAsync();
                } catch (Throwable e) {
                    // A failure is handed to the default uncaught-exception handler, so it is
                    // reported as on any other thread instead of being swallowed by the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Builds the Intent for ComputeActivity_. Whichever fragment field the constructor set decides
     * who starts it for a result.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ComputeActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ComputeActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's activity serves as the Context, so the fragment must already be
            // attached when the builder is created.
            super(fragment.getActivity(), ComputeActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ComputeActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment is tried first, then the platform fragment, and otherwise the
            // Context starts the activity. This way onActivityResult reaches the fragment that
            // asked.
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

        public ComputeActivity_.IntentBuilder_ cart(CartBean cart) {
            return super.extra(CART_EXTRA, ((Serializable) cart));
        }

        /**
         * Wraps the list in a fresh CartBean as its cart list. The list is cast without any
         * element check, so it must hold CartListBean items.
         */
        public ComputeActivity_.IntentBuilder_ goods(java.util.List<cc.android.supu.bean.BaseBean> goods) {
            CartBean cart = new CartBean();
            cart.setCartList((java.util.List<cc.android.supu.bean.CartListBean>) (java.util.List) goods);
            return cart(cart);
        }

        /**
         * Wraps one entry in a fresh CartBean by appending it to the list getCartList returns. For
         * example, one CartListBean gives a cart whose list has size one.
         */
        public ComputeActivity_.IntentBuilder_ cartList(cc.android.supu.bean.CartListBean cartList) {
            CartBean cart = new CartBean();
            cart.getCartList().add(cartList);
            return cart(cart);
        }

    }

}

/*
 * Supplies the concrete screen that is actually launched: it copies intent extras into the
 * parent's fields, binds the parent's view fields, and wires clicks to the parent's handlers. In
 * onCreate, extras are read first. setContentView then fires the notifier, which calls
 * onViewChanged; that method looks up each view, attaches listeners, and finally calls initViews,
 * which starts the network load. A nested builder creates the launching intent and starts it from
 * a plain context, a platform fragment or a support fragment. A nested task runs the parent's
 * loadInBackground through BackgroundExecutor.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.ConsigneeBean;
import cc.android.supu.bean.PaymentBaseBean;
import cc.android.supu.view.MyGridView;
import cc.android.supu.view.ProgressWheel;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PaymentShippingActivity_ extends PaymentShippingActivity implements HasViews, OnViewChangedListener {

    /**
     * Callers must put extras under these keys. For example, a string stored under "wareHouse"
     * ends up in warehouseId.
     */
    public final static String EXTRA_CONSIGNEE_BEAN = "mConsigneeBean";
    public final static String EXTRA_WARE_HOUSE = "wareHouse";
    public final static String EXTRA_PAYMENT_BEAN = "mPaymentBean";

    /**
     * One notifier per instance, so view-change callbacks reach only this activity.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public static PaymentShippingIntentBuilder intentBuilder(Fragment fragment) {
        return new PaymentShippingIntentBuilder(fragment);
    }

    public static PaymentShippingIntentBuilder intentBuilder(Context context) {
        return new PaymentShippingIntentBuilder(context);
    }

    public static PaymentShippingIntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new PaymentShippingIntentBuilder(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes the registration in initialize land here. The
        // previous notifier is put back after super.onCreate so other instances are not affected.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Extras are read before the layout is set, so consigneeBean and warehouseId are already
        // filled when initViews triggers the first load.
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // This override fires the notifier, so views are bound and initViews runs before onCreate
        // returns.
        setContentView(R.layout.activity_payment_shipping);
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        itemGrid = ((MyGridView) hasViews.findViewById(R.id.item_grid));
        submitButton = ((Button) hasViews.findViewById(R.id.submit_btn));
        loadingLayout = ((LinearLayout) hasViews.findViewById(R.id.loading_layout));
        emptyLayout = ((LinearLayout) hasViews.findViewById(R.id.empty_layout));
        footerLayout = ((LinearLayout) hasViews.findViewById(R.id.footer_layout));
        contentLayout = ((LinearLayout) hasViews.findViewById(R.id.content_layout));
        resultLayout = ((RelativeLayout) hasViews.findViewById(R.id.result_layout));
        summaryText = ((TextView) hasViews.findViewById(R.id.summary_text));
        reloadLayout = ((LinearLayout) hasViews.findViewById(R.id.reload_layout));
        topProgressWheel = ((ProgressWheel) hasViews.findViewById(R.id.top_progress_wheel));
        shipNameText = ((TextView) hasViews.findViewById(R.id.txt_ship_name));
        bottomProgressWheel = ((ProgressWheel) hasViews.findViewById(R.id.bottom_progress_wheel));
        // Listeners are attached only to views the layout actually contains; a missing view stays
        // null and gets no handler.
        if (submitButton!= null) {
            submitButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    PaymentShippingActivity_.this.onActionClick(view);
                }

            }
            );
        }
        if (reloadLayout!= null) {
            reloadLayout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    PaymentShippingActivity_.this.onActionClick(view);
                }

            }
            );
        }
        if (itemGrid!= null) {
            itemGrid.setOnItemClickListener(new OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The clicked item comes from the grid's adapter; the parent handler then
                    // narrows it to PaymentBaseBean.
                    PaymentShippingActivity_.this.onPaymentItemClick(((BaseBean) parent.getItemAtPosition(position)));
                }

            }
            );
        }
        // Runs last because initViews loads data right away, and setViewState needs every layout
        // field already bound.
        initViews();
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // A new intent overwrites fields only for keys it contains; missing keys keep their old
        // values.
        readExtras();
    }

    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        // A null extras bundle leaves every extra field untouched.
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_PAYMENT_BEAN)) {
                paymentBean = ((PaymentBaseBean) extras_.getSerializable(EXTRA_PAYMENT_BEAN));
            }
            if (extras_.containsKey(EXTRA_WARE_HOUSE)) {
                warehouseId = extras_.getString(EXTRA_WARE_HOUSE);
            }
            if (extras_.containsKey(EXTRA_CONSIGNEE_BEAN)) {
                consigneeBean = ((ConsigneeBean) extras_.getSerializable(EXTRA_CONSIGNEE_BEAN));
            }
        }
    }

    @Override
    public void loadInBackground() {
        // Defers the parent's loadInBackground by 400 ms on BackgroundExecutor, with an empty id
        // and serial.
        BackgroundExecutor.execute(new PaymentShippingActivity_.PaymentShippingTask("", 400, ""));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so the views are rebound whichever overload is
        // used.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 the first back-key press (repeat count 0) is mapped to onBackPressed by
        // hand. The event is still passed to super either way.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void invokeSuperDelayedBackgroundTask() {
        // Calls the parent's version directly; calling loadInBackground here would schedule this
        // same task again.
        super.loadInBackground();
    }

    private class PaymentShippingTask
        extends BackgroundExecutor.Task
    {

        PaymentShippingTask(String id, int delay, String serial) {
            super(id, delay, serial);
        }

        @Override
        public void execute() {
            invokeSuperDelayedBackgroundTask();
        }

    }

    public static class PaymentShippingIntentBuilder
        extends ActivityIntentBuilder<PaymentShippingActivity_.PaymentShippingIntentBuilder>
    {

        /**
         * Each constructor sets at most one of these, and that one decides who starts the activity
         * for a result.
         */
        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public PaymentShippingIntentBuilder(android.content.Context context) {
            super(context, PaymentShippingActivity_.class);
        }

        public PaymentShippingIntentBuilder(android.app.Fragment fragment) {
            super(fragment.getActivity(), PaymentShippingActivity_.class);
            fragment_ = fragment;
        }

        public PaymentShippingIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PaymentShippingActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment is tried first, then a platform fragment, then the builder's
            // context, so the result comes back to whichever object built the intent.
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

    }
}

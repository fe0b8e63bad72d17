/*
 * Extends PayDiffActivity to connect it to the activity_pay layout and to its launch intent.
 * onCreate makes this activity the view-change listener and copies the order id, order code and
 * serialized return details from the extras, then inflates the layout. Every setContentView then
 * triggers onViewChanged, which binds the seven views, sends pay-button clicks to onPayClicked and
 * runs initViews. finishAfterDelay is pushed onto a background executor with a 1000 ms delay.
 * PayDiffActivityIntentBuilder writes the three extras and starts the screen from a context or
 * from either kind of fragment.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.android.supu.bean.BackDetailsBean;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.MyListView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 补差价的class，和发起支付不同
 *
 */
public final class PayDiffActivity_
    extends PayDiffActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * These keys are shared by injectExtras and the builder setters. The backDetailsBean key
     * carries a Serializable value.
     */
    public static final String EXTRA_ORDER_ID = "orderId";
    public static final String EXTRA_BACK_DETAILS_BEAN = "backDetailsBean";
    public static final String EXTRA_ORDER_CODE = "orderCode";
    /**
     * Listener registry of this instance, fired by every setContentView override below.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so the registration in init_ lands in it. The
        // swap must happen before init_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The previous notifier is put back once super.onCreate returns. setContentView still
        // fires this instance's notifier through the field.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is inflated after injectExtras, so initViews and the order request already
        // have orderCode.
        setContentView(cc.android.supu.R.layout.activity_pay);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each layout change re-binds all fields and reruns initViews, which sends the order
        // request again.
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
     * These return a builder. The fragment forms take their context from the fragment's host
     * activity, so the fragment must be attached.
     */
    public static PayDiffActivity_.PayDiffActivityIntentBuilder intentFor(Context context) {
        return new PayDiffActivity_.PayDiffActivityIntentBuilder(context);
    }

    public static PayDiffActivity_.PayDiffActivityIntentBuilder intentFor(android.app.Fragment fragment) {
        return new PayDiffActivity_.PayDiffActivityIntentBuilder(fragment);
    }

    public static PayDiffActivity_.PayDiffActivityIntentBuilder intentFor(android.support.v4.app.Fragment supportFragment) {
        return new PayDiffActivity_.PayDiffActivityIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the platform never calls onBackPressed, so a first BACK press is
        // turned into that call here. super still receives the key.
        if ((SdkVersionHelper.getSdkInt()< 5)) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id absent from the layout leaves its field null. Only the pay button is checked
        // before use.
        loadingView = ((LoadingView) hasViews.findViewById(cc.android.supu.R.id.loading));
        cashUseTextView = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_cash_use));
        cashTextView = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_cash));
        discountTextView = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_discount));
        cashLayout = ((LinearLayout) hasViews.findViewById(cc.android.supu.R.id.ll_cash));
        payListView = ((MyListView) hasViews.findViewById(cc.android.supu.R.id.lv_pay));
        cashEditText = ((EditText) hasViews.findViewById(cc.android.supu.R.id.ed_cash));
        View view_btn_pay = hasViews.findViewById(cc.android.supu.R.id.btn_pay);
        if (view_btn_pay!= null) {
            view_btn_pay.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PayDiffActivity_.this.onPayClicked(view);
                }
            }
            );
        }
        // initViews must follow the bindings because it uses loadingView straight away.
        initViews();
    }

    private void injectExtras() {
        final Bundle args_ = getIntent().getExtras();
        // Each extra is copied only when its key is present, so an absent key leaves the field as
        // it was.
        if (args_ != null) {
            if (args_.containsKey(EXTRA_ORDER_ID)) {
                orderId = args_.getString(EXTRA_ORDER_ID);
            }
            if (args_.containsKey(EXTRA_BACK_DETAILS_BEAN)) {
                // The return details come back through Java serialization and are cast here.
                // bindOrderInfo and the pay request both read them.
                backDetailsBean = ((BackDetailsBean) args_.getSerializable(EXTRA_BACK_DETAILS_BEAN));
            }
            if (args_.containsKey(EXTRA_ORDER_CODE)) {
                orderCode = args_.getString(EXTRA_ORDER_CODE);
            }
        }
    }

    // Lets PayDiffBackgroundTask run the inherited loadOrderDetails.
    static void superLoadOrderDetails(PayDiffActivity_ activity) {
        activity.loadOrderDetails();
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A replacement intent is read again. Keys it lacks keep their older values.
        super.setIntent(newIntent);
        injectExtras();
    }

    @Override
    public void finishAfterDelay() {
        // The inherited finishAfterDelay runs 1000 ms later on the BackgroundExecutor, not on the
        // caller's thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 1000, "") {


            public void execute() {
                try {
                    PayDiffActivity_.super.finishAfterDelay();
                } catch (Throwable e) {
                    // Throwables are passed to the default uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * At most one of the two fragment fields is set, depending on the constructor used.
     */
    public static class PayDiffActivityIntentBuilder
        extends ActivityIntentBuilder<PayDiffActivity_.PayDiffActivityIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment fragmentSupport;

        public PayDiffActivityIntentBuilder(Context context) {
            super(context, PayDiffActivity_.class);
        }

        public PayDiffActivityIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PayDiffActivity_.class);
            fragmentSupport = fragment;
        }

        public PayDiffActivityIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), PayDiffActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The result goes to the support fragment first, then the platform fragment, and
            // otherwise through the base builder's context.
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

        public PayDiffActivity_.PayDiffActivityIntentBuilder withOrderId(String orderId) {
            return super.extra(EXTRA_ORDER_ID, orderId);
        }

        public PayDiffActivity_.PayDiffActivityIntentBuilder withBackDetails(BackDetailsBean backDetails) {
            return super.extra(EXTRA_BACK_DETAILS_BEAN, backDetails);
        }

        public PayDiffActivity_.PayDiffActivityIntentBuilder withOrderCode(String orderCode) {
            return super.extra(EXTRA_ORDER_CODE, orderCode);
        }

        /**
         * These aliases only forward to the with... setters.
         */
        public PayDiffActivity_.PayDiffActivityIntentBuilder orderId(String orderId) {
            return withOrderId(orderId);
        }

        public PayDiffActivity_.PayDiffActivityIntentBuilder orderCode(String orderCode) {
            return withOrderCode(orderCode);
        }

        public PayDiffActivity_.PayDiffActivityIntentBuilder backDetails(BackDetailsBean backDetails) {
            return withBackDetails(backDetails);
        }

    }

}

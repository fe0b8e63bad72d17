/*
 * Extends PayActivity to connect it to the activity_pay layout and to its launch intent. onCreate
 * registers this activity as the view-change listener and copies the intent extras into the
 * inherited fields, then inflates the layout. From then on, every setContentView call fires
 * onViewChanged, which binds the views, hooks the pay button to onPayClick and finally runs
 * initPayPage. finishWithResult is deferred to a background executor. PayActivityIntentBuilder
 * lets callers put the four extras into an intent and start the screen from a context or from
 * either kind of fragment.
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

import cc.android.supu.view.LoadingView;
import cc.android.supu.view.MyListView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PayActivity_
    extends PayActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys. injectExtras reads these strings and the builder writes them, so renaming a key
     * on one side only stops the value from arriving.
     */
    public static final String EXTRA_ORDER_ID = "orderId";
    public static final String EXTRA_IS_FROM_LIST = "isFromList";
    public static final String EXTRA_ORDER_CODE = "orderCode";
    public static final String EXTRA_POSITION = "position";
    /**
     * This notifier belongs to this instance. It holds the listener registered in init_ and is
     * fired by the setContentView overrides.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier the current shared one and returns the
        // old one. That is why the registration inside init_ lands here, and why this swap must
        // come before init_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The earlier notifier is restored once super.onCreate returns, so later registrations
        // elsewhere do not reach this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is inflated after the extras are injected, so onViewChanged and initPayPage
        // already see orderId and the other extras.
        setContentView(cc.android.supu.R.layout.activity_pay);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires onViewChanged after every layout change. Each call therefore re-binds the view
        // fields and runs initPayPage again.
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
     * These are the entry points for building a launch intent. intent(Context) is a plain alias
     * for intentFor(Context).
     */
    public static PayActivity_.PayActivityIntentBuilder intentFor(Context context) {
        return new PayActivity_.PayActivityIntentBuilder(context);
    }

    public static PayActivity_.PayActivityIntentBuilder intentFor(android.app.Fragment fragment) {
        return new PayActivity_.PayActivityIntentBuilder(fragment);
    }

    public static PayActivity_.PayActivityIntentBuilder intentFor(android.support.v4.app.Fragment supportFragment) {
        return new PayActivity_.PayActivityIntentBuilder(supportFragment);
    }

    public static PayActivity_.PayActivityIntentBuilder intent(Context context) {
        return intentFor(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The platform only dispatches onBackPressed from API level 5. On older versions, a first
        // non-repeated BACK press calls it here by hand, and the key is still passed on to super
        // either way.
        if ((SdkVersionHelper.getSdkInt()< 5)) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each view is looked up in the current content. An id missing from the layout leaves the
        // matching field null.
        discountView = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_discount));
        cashUseView = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_cash_use));
        payStyleList = ((MyListView) hasViews.findViewById(cc.android.supu.R.id.lv_pay));
        loadingView = ((LoadingView) hasViews.findViewById(cc.android.supu.R.id.loading));
        cashLayout = ((LinearLayout) hasViews.findViewById(cc.android.supu.R.id.ll_cash));
        cashEdit = ((EditText) hasViews.findViewById(cc.android.supu.R.id.ed_cash));
        cashView = ((TextView) hasViews.findViewById(cc.android.supu.R.id.tv_cash));
        View view_btn_pay = hasViews.findViewById(cc.android.supu.R.id.btn_pay);
        // Only the pay button is null-checked, because it is the only view used inside this
        // method.
        if (view_btn_pay!= null) {
            view_btn_pay.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PayActivity_.this.onPayClick(view);
                }
            }
            );
        }
        // initPayPage runs last, after every field above has been bound.
        initPayPage();
    }

    private void injectExtras() {
        final Bundle args_ = getIntent().getExtras();
        // With no extras at all, the fields keep their current values. Each key is also applied
        // only when present, so an absent key never overwrites a field.
        if (args_ != null) {
            if (args_.containsKey(EXTRA_ORDER_ID)) {
                orderId = args_.getString(EXTRA_ORDER_ID);
            }
            if (args_.containsKey(EXTRA_IS_FROM_LIST)) {
                // The isFromList extra is stored in returnPosition, not in a field of the same
                // name.
                returnPosition = args_.getBoolean(EXTRA_IS_FROM_LIST);
            }
            if (args_.containsKey(EXTRA_ORDER_CODE)) {
                orderCode = args_.getString(EXTRA_ORDER_CODE);
            }
            if (args_.containsKey(EXTRA_POSITION)) {
                position = args_.getInt(EXTRA_POSITION);
            }
        }
    }

    // Lets PayBackgroundTask run the inherited loadOrderDetails.
    static void superLoadOrderDetails(PayActivity_ activity) {
        activity.loadOrderDetails();
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A replacement intent has its extras read again. Keys the new intent lacks keep the
        // values taken from the old one.
        super.setIntent(newIntent);
        injectExtras();
    }

    @Override
    public void finishWithResult() {
        // The inherited finishWithResult runs on the BackgroundExecutor after a 1000 ms delay, not
        // on the calling thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 1000, "") {


            public void execute() {
                try {
                    PayActivity_.super.finishWithResult();
                } catch (Throwable e) {
                    // Any throwable is handed to the default uncaught-exception handler instead of
                    // being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Fills an Intent aimed at PayActivity_. At most one of its two fragment fields is set,
     * depending on which constructor was used.
     */
    public static class PayActivityIntentBuilder
        extends ActivityIntentBuilder<PayActivity_.PayActivityIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment fragmentSupport;

        public PayActivityIntentBuilder(Context context) {
            super(context, PayActivity_.class);
        }

        public PayActivityIntentBuilder(android.support.v4.app.Fragment fragment) {
            // The fragment's host activity serves as the context, so the fragment must already be
            // attached when the builder is created.
            super(fragment.getActivity(), PayActivity_.class);
            fragmentSupport = fragment;
        }

        public PayActivityIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), PayActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The result goes back to the starter: a support fragment first, then a platform
            // fragment, otherwise the base builder's context path.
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

        public PayActivity_.PayActivityIntentBuilder withOrderId(String orderId) {
            return super.extra(EXTRA_ORDER_ID, orderId);
        }

        public PayActivity_.PayActivityIntentBuilder withIsFromList(boolean isFromList) {
            return super.extra(EXTRA_IS_FROM_LIST, isFromList);
        }

        public PayActivity_.PayActivityIntentBuilder withOrderCode(String orderCode) {
            return super.extra(EXTRA_ORDER_CODE, orderCode);
        }

        public PayActivity_.PayActivityIntentBuilder withPosition(int position) {
            return super.extra(EXTRA_POSITION, position);
        }

        /**
         * These short aliases only forward to the with... setters. fromOrderList writes the
         * isFromList key.
         */
        public PayActivity_.PayActivityIntentBuilder orderId(String orderId) {
            return withOrderId(orderId);
        }

        public PayActivity_.PayActivityIntentBuilder orderCode(String orderCode) {
            return withOrderCode(orderCode);
        }

        public PayActivity_.PayActivityIntentBuilder fromOrderList(boolean isFromList) {
            return withIsFromList(isFromList);
        }

        public PayActivity_.PayActivityIntentBuilder position(int position) {
            return withPosition(position);
        }

    }

}

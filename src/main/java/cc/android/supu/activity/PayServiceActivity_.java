/*
 * Subclass that does the annotation wiring for PayServiceActivity: it copies intent extras into
 * orderId and orderCode, finds the views once a content view is set, attaches the Pay click and
 * then calls setupViews. onCreate registers this instance as a view listener under its own
 * notifier before super.onCreate, and setContentView then fires onViewChanged, so extras and views
 * are ready when setupViews runs. It also runs finishPayment on BackgroundExecutor after a delay,
 * and offers an intent builder that starts the screen from a context or from either kind of
 * fragment.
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

import cc.android.supu.R;
import cc.android.supu.view.LoadingView;
import cc.android.supu.view.MyListView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PayServiceActivity_ extends PayServiceActivity implements HasViews, OnViewChangedListener {

    /**
     * Extra keys; injectExtras reads these and the builder's withOrderId and withOrderCode write
     * them, so both sides use the same names.
     */
    public static final String ORDER_ID_EXTRA = "orderId";
    public static final String ORDER_CODE_EXTRA = "orderCode";
    
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        // Swapping in this instance's notifier makes the listener registration below attach to
        // viewNotifier; the previous notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires notifyViewChanged, and through it onViewChanged and setupViews, after the extras
        // have been injected.
        setContentView(R.layout.activity_pay_service);
    }

    private void registerViewListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
    }

    @Override
	public void setContentView(int layoutResID) {
        // Each setContentView variant notifies, so views are bound whichever form the layout is
        // set in.
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
	public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
	public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    public static PayServiceActivity_.PayServiceIntentBuilder intent(Context context) {
        return new PayServiceActivity_.PayServiceIntentBuilder(context);
    }

    public static PayServiceActivity_.PayServiceIntentBuilder intent(Fragment fragment) {
        return new PayServiceActivity_.PayServiceIntentBuilder(fragment);
    }

    public static PayServiceActivity_.PayServiceIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new PayServiceActivity_.PayServiceIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, the first back key press (repeat count 0) is mapped to onBackPressed;
        // the event still goes to super afterwards.
        if (SdkVersionHelper.getSdkInt() < 5) {
        switch(keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
                break;
        }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // View ids map to fields here; for example orderAmountText is bound to tv_discount and
        // payableText to tv_cash_use.
        payStyleList = ((MyListView) hasViews.findViewById(R.id.lv_pay));
        cashLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_cash));
        payableText = ((TextView) hasViews.findViewById(R.id.tv_cash_use));
        orderAmountText = ((TextView) hasViews.findViewById(R.id.tv_discount));
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loading));
        balanceText = ((TextView) hasViews.findViewById(R.id.tv_cash));
        cashInput = ((EditText) hasViews.findViewById(R.id.ed_cash));
        View view_btn_pay = hasViews.findViewById(R.id.btn_pay);
        // The click listener is attached only if the layout contains the button.
        if (view_btn_pay!= null) {
            view_btn_pay.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PayServiceActivity_.this.onPayClick(view);
                }
            }
            );
        }
        // Called last, so setupViews sees every bound view.
        setupViews();
    }

    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Only keys that are present overwrite the fields, so a missing extra leaves the current
        // value.
        if (extras_!= null) {
            if (extras_.containsKey(ORDER_ID_EXTRA)) {
                orderId = extras_.getString(ORDER_ID_EXTRA);
            }
            if (extras_.containsKey(ORDER_CODE_EXTRA)) {
                orderCode = extras_.getString(ORDER_CODE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reads the extras again, so a new intent updates orderId and orderCode.
        injectExtras();
    }

    @Override
    public void finishPayment() {
        // The 1000 ms delay matches @Background(delay=1000); any Throwable from the task goes to
        // the default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 1000, "") {

            @Override
            public void execute() {
                try {
                    PayServiceActivity_.super.finishPayment();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class PayServiceIntentBuilder
        extends ActivityIntentBuilder<PayServiceIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public PayServiceIntentBuilder(Context context) {
            super(context, PayServiceActivity_.class);
        }

        public PayServiceIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), PayServiceActivity_.class);
            this.fragment = fragment;
        }

        public PayServiceIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PayServiceActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment is tried first, then a platform fragment, so the result returns
            // to the fragment that started it; otherwise the context starts it.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

        /**
         * 设置订单ID参数
         */
        public PayServiceIntentBuilder withOrderId(String orderId) {
            return super.extra(ORDER_ID_EXTRA, orderId);
        }

        /**
         * 设置订单号参数
         */
        public PayServiceIntentBuilder withOrderCode(String orderCode) {
            return super.extra(ORDER_CODE_EXTRA, orderCode);
        }

    }

}

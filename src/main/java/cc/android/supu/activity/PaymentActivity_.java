/*
 * Connects PaymentActivity to activity_payment. During onCreate the "payment" and "areaId" extras
 * are copied into its fields. Setting the layout then fires onViewChanged, which binds the list,
 * the shipping-name text and the loading view, attaches listeners to the confirm button and the
 * list, and finally calls init to start the request. IntentBuilder_ writes those two extras and
 * starts the screen, routing a request for a result through the fragment it was built from when
 * there is one.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.PaymentShippingItemBean;
import cc.android.supu.view.LoadingView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PaymentActivity_
    extends PaymentActivity
    implements HasViews, OnViewChangedListener
{

    public final static String PAYMENT_EXTRA = "payment";
    public final static String AREA_ID_EXTRA = "areaId";
    /**
     * Receives this activity as its listener in init_, and every setContentView overload notifies
     * it so the fields are rebound.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier makes the registration inside init_ attach to this activity.
        // The previous notifier comes back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // areaId must be read here, before the layout is set, because init sends it with the first
        // request.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout is what triggers onViewChanged, and with it init and the network
        // call.
        setContentView(R.layout.activity_payment);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after the views are created, so the id lookups in onViewChanged
        // can find them.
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

    public static PaymentActivity_.IntentBuilder_ intent(Context context) {
        return new PaymentActivity_.IntentBuilder_(context);
    }

    public static PaymentActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new PaymentActivity_.IntentBuilder_(fragment);
    }

    public static PaymentActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new PaymentActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the first back press is passed to onBackPressed by hand; repeated
        // events from a held key are skipped.
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        paymentList = ((ListView) hasViews.findViewById(R.id.lv_payment));
        shippingNameText = ((TextView) hasViews.findViewById(R.id.tv_shipping_name));
        // init uses loadingView right away, so the layout must contain R.id.loading.
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loading));
        {
            // The null checks let a layout without the confirm button or the list skip attaching
            // that listener.
            View view = hasViews.findViewById(R.id.btn_confirm);
            if (view!= null) {
                view.setOnClickListener(new PaymentClickListener(this));
            }
        }
        {
            AdapterView<?> view = ((AdapterView<?> ) hasViews.findViewById(R.id.lv_payment));
            if (view!= null) {
                // The item listener is added to the same ListView that paymentList holds.
                view.setOnItemClickListener(new PaymentItemClickListener(this));
            }
        }
        // init runs last, so loadingView and the other fields are bound before it uses them.
        init();
    }

    private void injectExtras_() {
        // When the intent has no extras, getExtras returns null and payment and areaId keep their
        // current values.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(PAYMENT_EXTRA)) {
                // The bean arrives through the Bundle as a Serializable and is cast back. It stays
                // null when the extra is absent.
                payment = ((PaymentShippingItemBean) extras_.getSerializable(PAYMENT_EXTRA));
            }
            if (extras_.containsKey(AREA_ID_EXTRA)) {
                areaId = extras_.getString(AREA_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replaced intent updates only payment and areaId. The list is not fetched again until a
        // retry calls loadPayments with the new areaId.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PaymentActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PaymentActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The platform fragment's activity is used as context, so the fragment must be
            // attached when the builder is created.
            super(fragment.getActivity(), PaymentActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PaymentActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment is tried first, then the platform fragment, and only then the
            // context-based start. The fragment that built the builder therefore receives
            // onActivityResult.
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

        /**
         * The bean is put in as a whole and read back with getSerializable in injectExtras_.
         */
        public PaymentActivity_.IntentBuilder_ payment(PaymentShippingItemBean payment) {
            return super.extra(PAYMENT_EXTRA, payment);
        }

        public PaymentActivity_.IntentBuilder_ areaId(String areaId) {
            return super.extra(AREA_ID_EXTRA, areaId);
        }

    }

}

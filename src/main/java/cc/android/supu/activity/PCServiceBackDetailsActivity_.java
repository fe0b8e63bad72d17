/*
 * Gives PCServiceBackDetailsActivity what its annotations ask for: it copies the orderId and
 * orderStatus extras into the inherited fields, binds the inherited view fields, sends ll_store
 * taps to onClick, and offers an IntentBuilder_ for starting the screen. In onCreate the extras
 * are read before super.onCreate. setContentView then fires onViewChanged, which binds the views
 * and ends with setupViews, so setupViews sees both the extras and the views. Callers get a
 * builder from intent(...), set extras with its setters, then call start or startForResult.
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
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.view.LoadingView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PCServiceBackDetailsActivity_
    extends PCServiceBackDetailsActivity
    implements HasViews, OnViewChangedListener
{
    /**
     * Bundle keys read by injectExtras_ and written by the builder setters, so both sides use the
     * same strings.
     */
    public final static String ORDER_ID_EXTRA = "orderId";
    public final static String ORDER_STATUS_EXTRA = "orderStatus";
    /**
     * Collects this activity as a view-change listener in init_ and is notified by every
     * setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current while init_ and super.onCreate run, so the registration in
        // init_ lands on it; whatever was current before is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating goes through the setContentView override below, so view binding and setupViews
        // happen here, after the superclass onCreate.
        setContentView(R.layout.activity_pc_service_back_details);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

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

    public static PCServiceBackDetailsActivity_.IntentBuilder_ intent(Context context) {
        return new PCServiceBackDetailsActivity_.IntentBuilder_(context);
    }

    public static PCServiceBackDetailsActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new PCServiceBackDetailsActivity_.IntentBuilder_(fragment);
    }

    public static PCServiceBackDetailsActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new PCServiceBackDetailsActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On API levels below 5, a first, non-repeated back key press is routed to onBackPressed;
        // the event is passed to super in every case.
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout has no view with that id, and the field is then
        // left null for setupViews.
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loadingView));
        serviceImage = ((SimpleDraweeView) hasViews.findViewById(R.id.serviceImage));
        serviceName = ((TextView) hasViews.findViewById(R.id.serviceName));
        orderPointText = ((TextView) hasViews.findViewById(R.id.orderPointText));
        itemList = ((RecyclerView) hasViews.findViewById(R.id.itemList));
        brandNameText = ((TextView) hasViews.findViewById(R.id.brandNameText));
        totalPointsText = ((TextView) hasViews.findViewById(R.id.totalPointsText));
        totalPointsValue = ((TextView) hasViews.findViewById(R.id.totalPointsValue));
        statusText = ((TextView) hasViews.findViewById(R.id.statusText));
        amountText = ((TextView) hasViews.findViewById(R.id.amountText));
        refundAmountText = ((TextView) hasViews.findViewById(R.id.refundAmountText));
        orderCodeText = ((TextView) hasViews.findViewById(R.id.orderCodeText));
        refundLayout = ((LinearLayout) hasViews.findViewById(R.id.refundLayout));
        cashText = ((TextView) hasViews.findViewById(R.id.cashText));
        pointLabel = ((TextView) hasViews.findViewById(R.id.pointLabel));
        {
            // The store row is optional: without it no listener is set, and with it every tap goes
            // to the inherited onClick.
            View view = hasViews.findViewById(R.id.ll_store);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PCServiceBackDetailsActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        // Runs last, so every field above is assigned before the superclass setup uses them.
        setupViews();
    }

    private void injectExtras_() {
        // If there is no bundle, or a key is absent, the matching field keeps its current value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(ORDER_ID_EXTRA)) {
                this.orderId = extras_.getString(ORDER_ID_EXTRA);
            }
            if (extras_.containsKey(ORDER_STATUS_EXTRA)) {
                this.orderStatus = extras_.getInt(ORDER_STATUS_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras from a replacing intent so the fields follow it; views are not
        // rebound and setupViews does not run again here.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PCServiceBackDetailsActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PCServiceBackDetailsActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment constructors take their context from fragment.getActivity(), so the
            // fragment has to be attached when the builder is made.
            super(fragment.getActivity(), PCServiceBackDetailsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PCServiceBackDetailsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Starts from the support fragment if one was given, else the platform fragment, else
            // the context, so the result returns to whichever started it.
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

        public PCServiceBackDetailsActivity_.IntentBuilder_ orderId(String orderId) {
            return super.extra(ORDER_ID_EXTRA, orderId);
        }

        public PCServiceBackDetailsActivity_.IntentBuilder_ orderStatus(int orderStatus) {
            return super.extra(ORDER_STATUS_EXTRA, orderStatus);
        }

        /**
         * Writes the same ORDER_ID_EXTRA key as orderId, so whichever of orderId and orderCode is
         * called last decides the value.
         */
        public PCServiceBackDetailsActivity_.IntentBuilder_ orderCode(String orderId) {
            return super.extra(ORDER_ID_EXTRA, orderId);
        }

        /**
         * Uses the same ORDER_STATUS_EXTRA key as orderStatus; the later of the two calls wins.
         */
        public PCServiceBackDetailsActivity_.IntentBuilder_ backType(int orderStatus) {
            return super.extra(ORDER_STATUS_EXTRA, orderStatus);
        }
    }

}

/*
 * Supplies PCServiceBuyActivity with its three Serializable extras, its view fields and the tv_buy
 * click, and gives callers an IntentBuilder_ for setting those extras. onCreate injects the extras
 * before super.onCreate and then inflates the layout. Every setContentView overload notifies
 * onViewChanged, which binds the views, hooks tv_buy to onBuyClick and finally calls initViews.
 * This builder starts only from a Context.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import cc.android.supu.R;
import cc.android.supu.bean.PCServiceBean;
import cc.android.supu.bean.PCServiceDetailBean;
import cc.android.supu.bean.PCStoreDetailBean;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PCServiceBuyActivity_
    extends PCServiceBuyActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Keys shared by the builder setters and injectExtras_.
     */
    public final static String SERVICE_BUY_EXTRA = "serviceBuy";
    public final static String SERVICE_DETAIL_EXTRA = "serviceDetail";
    public final static String STORE_EXTRA = "store";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While init_ and super.onCreate run, this activity's notifier is the current one, so the
        // listener registered in init_ is recorded on it; the previous notifier is put back right
        // after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflation goes through the override below, which runs onViewChanged and so initViews
        // after the superclass onCreate.
        setContentView(R.layout.activity_pc_service_buy);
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

    public static PCServiceBuyActivity_.IntentBuilder_ intent(Context context) {
        return new PCServiceBuyActivity_.IntentBuilder_(context);
    }

    /**
     * On API levels below 5, a first back key press is also routed to onBackPressed before the
     * event goes to super.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Field names match the view ids except payTypeText, which binds tv_type; an id absent
        // from the layout leaves its field null.
        titleText = ((TextView) hasViews.findViewById(R.id.titleText));
        brandText = ((TextView) hasViews.findViewById(R.id.brandText));
        storeNameText = ((TextView) hasViews.findViewById(R.id.storeNameText));
        pointsText = ((TextView) hasViews.findViewById(R.id.pointsText));
        cashText = ((TextView) hasViews.findViewById(R.id.cashText));
        payTypeText = ((TextView) hasViews.findViewById(R.id.tv_type));
        {
            // Only a tv_buy that exists gets the listener; without one, onBuyClick is never
            // reached.
            View view = hasViews.findViewById(R.id.tv_buy);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PCServiceBuyActivity_.this.onBuyClick(view);
                    }

                }
                );
            }
        }
        // Called after binding and wiring, so initViews runs with every view field already
        // assigned.
        initViews();
    }

    private void injectExtras_() {
        // If there is no bundle, or a key is absent, the field keeps its current value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SERVICE_BUY_EXTRA)) {
                // Each cast expects the type the builder wrote; a value of another type under the
                // same key throws ClassCastException here.
                serviceBuy = ((PCServiceBean) extras_.getSerializable(SERVICE_BUY_EXTRA));
            }
            if (extras_.containsKey(SERVICE_DETAIL_EXTRA)) {
                serviceDetail = ((PCServiceDetailBean) extras_.getSerializable(SERVICE_DETAIL_EXTRA));
            }
            if (extras_.containsKey(STORE_EXTRA)) {
                store = ((PCStoreDetailBean) extras_.getSerializable(STORE_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Takes the extras from a replacing intent; keys it lacks keep their old values, and the
        // views are not refreshed.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PCServiceBuyActivity_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, PCServiceBuyActivity_.class);
        }

        /**
         * Set serviceBuy and serviceDetail on every start, since initViews dereferences both;
         * store may be left out.
         */
        public PCServiceBuyActivity_.IntentBuilder_ serviceBuy(PCServiceBean serviceBuy) {
            return super.extra(SERVICE_BUY_EXTRA, serviceBuy);
        }

        public PCServiceBuyActivity_.IntentBuilder_ serviceDetail(PCServiceDetailBean serviceDetail) {
            return super.extra(SERVICE_DETAIL_EXTRA, serviceDetail);
        }

        public PCServiceBuyActivity_.IntentBuilder_ store(PCStoreDetailBean store) {
            return super.extra(STORE_EXTRA, store);
        }

    }

}

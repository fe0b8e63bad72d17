/*
 * Binds the order-detail screen's view fields and click handlers to its layout, and fills
 * orderCode from the launching intent before the base class's onCreate runs. onCreate swaps in
 * this instance's view notifier while extras are injected and the base onCreate runs, then
 * restores the previous notifier and only then sets the layout. Each setContentView overload fires
 * the notifier, which calls onViewChanged to look up the views, attach the two click handlers and
 * finally call setupViews. Callers pass the order code through IntentBuilder_, and a result for
 * request code 100 is handed to onCancelResult.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.view.LoadingView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PCServiceOrderDetailActivity_
    extends PCServiceOrderDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key shared by injectExtras_ and IntentBuilder_.orderCode; an Intent built by hand must use
     * the same key, or orderCode stays unset.
     */
    public final static String ORDER_CODE_EXTRA = "orderCode";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back the notifier that was current, so the listener registered in
        // init_ lands in this instance's notifier and the old one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the base onCreate has returned, so view fields are still
        // null while the base onCreate runs; this call is what triggers onViewChanged.
        setContentView(R.layout.activity_pc_service_order_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate, so orderCode already holds its value when
        // base-class code first runs.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView means the views exist when onViewChanged looks them
        // up.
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

    public static PCServiceOrderDetailActivity_.IntentBuilder_ intent(Context context) {
        return new PCServiceOrderDetailActivity_.IntentBuilder_(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 the back key is not turned into onBackPressed by the platform, so the first,
        // non-repeated press calls it here; the event still goes on to super.
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById gives null for an id missing from the layout, which would leave the
        // matching field null.
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loadingView));
        serviceImage = ((SimpleDraweeView) hasViews.findViewById(R.id.serviceImage));
        serviceName = ((TextView) hasViews.findViewById(R.id.serviceName));
        brandNameText = ((TextView) hasViews.findViewById(R.id.brandNameText));
        orderPointText = ((TextView) hasViews.findViewById(R.id.orderPointText));
        pointLabel = ((TextView) hasViews.findViewById(R.id.pointLabel));
        cashText = ((TextView) hasViews.findViewById(R.id.cashText));
        orderCodeText = ((TextView) hasViews.findViewById(R.id.orderCodeText));
        cancelText = ((TextView) hasViews.findViewById(R.id.tv_cancel));
        itemList = ((RecyclerView) hasViews.findViewById(R.id.itemList));
        {
            // Both ll_store and tv_cancel call the same onClick, so that method has to tell them
            // apart by the view's id.
            View view = hasViews.findViewById(R.id.ll_store);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PCServiceOrderDetailActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_cancel);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PCServiceOrderDetailActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        // setupViews runs last, so every field above has been assigned before it reads them.
        setupViews();
    }

    private void injectExtras_() {
        // With no extras, or no orderCode key, the field keeps its earlier value, which is null on
        // first launch.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(ORDER_CODE_EXTRA)) {
                orderCode = extras_.getString(ORDER_CODE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading extras makes orderCode follow the newest intent, but only when that intent
        // carries the key.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is acted on; any other result only reaches super.
        switch (requestCode) {
            case 100:
                PCServiceOrderDetailActivity_.this.onCancelResult(resultCode);
                break;
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PCServiceOrderDetailActivity_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, PCServiceOrderDetailActivity_.class);
        }

        public PCServiceOrderDetailActivity_.IntentBuilder_ orderCode(String orderCode) {
            // extra returns this builder, so calls chain, as in
            // intent(context).orderCode(code).start().
            return super.extra(ORDER_CODE_EXTRA, orderCode);
        }

    }

}

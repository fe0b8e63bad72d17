/*
 * Subclass of LogisticsActivity that supplies view binding, extra injection and launch builders.
 * onCreate reads the orderSN and courier_method extras into the superclass fields. The
 * setContentView call that follows fires the notifier, which binds six views, attaches the
 * empty-layout listener and calls init(). As a result, the logistics request is sent as soon as
 * the views exist. LogisticsActivityBuilder_ builds the launching intent and, for results, starts
 * it from whichever fragment or context it was created with.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LogisticsActivity_ extends LogisticsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * These keys differ from the field names: orderSn is read from "orderSN" and courierMethod
     * from "courier_method".
     */
    public final static String EXTRA_ORDER_SN = "orderSN";
    public final static String EXTRA_COURIER_METHOD = "courier_method";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static LogisticsActivityBuilder_ intent(Context context) {
        return new LogisticsActivityBuilder_(context);
    }

    public static LogisticsActivityBuilder_ intent(Fragment fragment) {
        return new LogisticsActivityBuilder_(fragment);
    }

    public static LogisticsActivityBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new LogisticsActivityBuilder_(supportFragment);
    }

    /**
     * Because this runs before super.onCreate, orderSn and courierMethod already hold their extras
     * before any view exists.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    // Lets the background task reach the superclass implementation
    static void callSuperRunInBackground(LogisticsActivity_ activity) {
        activity.superRunInBackground();
    }

    private void injectExtras_() {
        // A missing bundle or key leaves the field as it was, which is null on first creation.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_ORDER_SN)) {
                orderSn = extras_.getString(EXTRA_ORDER_SN);
            }
            if (extras_.containsKey(EXTRA_COURIER_METHOD)) {
                courierMethod = extras_.getString(EXTRA_COURIER_METHOD);
            }
        }
    }

    @Override
    public void loadInBackground() {
        // The inherited loadInBackground body is replaced by a task queued on BackgroundExecutor.
        // superRunInBackground is how that inherited body is reached.
        LogisticsBackgroundTask_ task_ = new LogisticsBackgroundTask_(this, "", 400, "");
        BackgroundExecutor.execute(task_);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to this activity's own notifier, and the earlier notifier is
        // put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Firing the notifier here runs onViewChanged and, through it, init() and the first
        // request.
        setContentView(2130903086);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 the back key is forwarded to onBackPressed once per press.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.logistics_recycler));
        emptyLayout = ((RelativeLayout) hasViews.findViewById(R.id.layout_empty));
        orderSnText = ((TextView) hasViews.findViewById(R.id.logistics_order_sn));
        refreshLayout = ((SwipeRefreshLayout) hasViews.findViewById(R.id.swipe_refresh_layout));
        emptyText = ((TextView) hasViews.findViewById(R.id.text_empty_info));
        courierText = ((TextView) hasViews.findViewById(R.id.logistics_courier));
        // The empty layout is the only view given a listener here. The listener is attached only
        // when the layout contains it.
        if (emptyLayout != null) {
            emptyLayout.setOnClickListener(new LogisticsClickListener(this));
        }
        // init() runs after all six fields are assigned, because initViews dereferences them
        // without null checks.
        init();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A replacement intent updates the order number and courier fields, but the views and the
        // pending request are not refreshed here.
        super.setIntent(newIntent);
        injectExtras_();
    }

    private void superRunInBackground() {
        super.loadInBackground();
    }

    /**
     * This builder targets LogisticsActivity_. It keeps at most one originating fragment so that
     * startForResult can start from it.
     */
    public static class LogisticsActivityBuilder_
        extends ActivityIntentBuilder<LogisticsActivity_.LogisticsActivityBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public LogisticsActivityBuilder_(android.content.Context context) {
            super(context, LogisticsActivity_.class);
        }

        public LogisticsActivityBuilder_(android.app.Fragment fragment) {
            // The fragment's activity serves as the context for the intent, and the fragment
            // itself is kept for startForResult.
            super(fragment.getActivity(), LogisticsActivity_.class);
            fragment_ = fragment;
        }

        public LogisticsActivityBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), LogisticsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment is checked first, then a platform fragment. Only when neither is
            // set does the base builder start from its context. Starting from a fragment makes the
            // result arrive in that fragment's onActivityResult.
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

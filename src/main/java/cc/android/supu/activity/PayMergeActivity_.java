/*
 * Binds the merged-payment screen's list, loading view and pay button to its layout, and fills
 * orderIds from the launching intent before the base onCreate runs. onCreate injects the extra
 * inside this instance's notifier scope, restores the previous notifier, then sets the layout; the
 * notifier calls onViewChanged, which binds the views, attaches the click and item-click handlers
 * and then calls init. finishWithResult is overridden so the base method runs on
 * BackgroundExecutor after a 1000 ms delay. IntentBuilder_ can start the screen from a context or
 * a fragment, and the result goes back to whatever started it.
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

import cc.android.supu.R;
import cc.android.supu.view.LoadingView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PayMergeActivity_
    extends PayMergeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key used both by injectExtras_ and by IntentBuilder_.orderIds; an intent without it leaves
     * orderIds null, and the requests are then sent with that null value.
     */
    public final static String ORDER_IDS_EXTRA = "orderIds";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the base onCreate triggers onViewChanged, so init and its first
        // request run only after orderIds is injected.
        setContentView(R.layout.activity_pay_merge);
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

    public static PayMergeActivity_.IntentBuilder_ intent(Context context) {
        return new PayMergeActivity_.IntentBuilder_(context);
    }

    public static PayMergeActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new PayMergeActivity_.IntentBuilder_(fragment);
    }

    public static PayMergeActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new PayMergeActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        payStyleList = ((ListView) hasViews.findViewById(R.id.lv_pay));
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loading));
        {
            View view = hasViews.findViewById(R.id.btn_pay);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PayMergeActivity_.this.onPayClick(view);
                    }

                }
                );
            }
        }
        {
            // The same lv_pay view is looked up a second time as an AdapterView so a row tap can
            // reach onPayStyleSelected with the tapped position.
            AdapterView<?> view = ((AdapterView<?> ) hasViews.findViewById(R.id.lv_pay));
            if (view!= null) {
                view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        PayMergeActivity_.this.onPayStyleSelected(position);
                    }

                }
                );
            }
        }
        // init runs last, so loadingView is already bound when it adds the retry listener and sets
        // the loading state.
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(ORDER_IDS_EXTRA)) {
                orderIds = extras_.getString(ORDER_IDS_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void finishWithResult() {
        // The task has an empty id and serial and a 1000 ms delay, so each call is scheduled on
        // its own; two calls would finish the screen twice.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 1000, "") {


            @Override
            public void execute() {
                try {
                    // Calling the base method through super avoids re-entering this override,
                    // which would only schedule itself again.
                    PayMergeActivity_.super.finishWithResult();
                } catch (Throwable e) {
                    // A failure inside the delayed task is handed to the default
                    // uncaught-exception handler rather than dropped.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PayMergeActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PayMergeActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), PayMergeActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PayMergeActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment takes priority, then the platform fragment, so the RESULT_OK
            // from finishWithResult reaches the fragment the builder was made from.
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

        public PayMergeActivity_.IntentBuilder_ orderIds(String orderIds) {
            // Takes the order ids already joined with "," and returns this builder, e.g.
            // intent(fragment).orderIds(ids).startForResult(code).
            return super.extra(ORDER_IDS_EXTRA, orderIds);
        }

    }

}

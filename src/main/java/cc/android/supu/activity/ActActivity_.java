/*
 * Final subclass of ActActivity that applies its annotations at runtime. It reads the activity id
 * extra, binds the view fields once a content view is set, attaches click listeners to the empty
 * and error panels, then calls init. onCreate makes this instance's OnViewChangedNotifier current
 * while the base onCreate runs, restores the previous notifier, and then sets the layout. Every
 * setContentView overload notifies the listener, so views become usable in onViewChanged. The
 * nested ActivityIntentBuilder builds an intent aimed at this class from a Context or from either
 * kind of Fragment, and starts it from whichever it was given.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActActivity_
    extends ActActivity
    implements HasViews, OnViewChangedListener
{


    /**
     * setLinkData writes under this key and injectExtras reads it, so the two always agree.
     */
    public static final String EXTRA_ACTIVITY_ID = "ActivityId";

    /**
     * Runs the base closeDelayed as a BackgroundExecutor task delayed by 400 ms, so this call
     * returns at once.
     */
    @Override
    public void closeDelayed() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 400, "") {
            @Override
            public void execute() {
                ActActivity_.super.closeDelayed();
            }
        });
    }

    /**
     * One notifier per instance. It collects the listeners registered while this activity's
     * onCreate is running.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public static ActivityIntentBuilder intent(Fragment fragment) {
        return new ActivityIntentBuilder(fragment);
    }

    public static ActivityIntentBuilder intent(Context context) {
        return new ActivityIntentBuilder(context);
    }

    public static ActivityIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new ActivityIntentBuilder(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener in init_ attaches to whichever notifier is current. That
        // is why init_ must run after this swap, and why the previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, which calls init. init therefore runs only after
        // the view tree exists.
        setContentView(cc.android.supu.R.layout.activity_act);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, the first back key press (repeat count 0) is sent to onBackPressed.
        // The key is still passed on to super in every case.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when the layout has no view with that id.
        refreshLayout = ((SwipeRefreshLayout) hasViews.findViewById(cc.android.supu.R.id.refreshlayout));
        emptyLayout = ((LinearLayout) hasViews.findViewById(cc.android.supu.R.id.empty_layout));
        errorLayout = ((LinearLayout) hasViews.findViewById(cc.android.supu.R.id.error_layout));
        listContainer = ((RelativeLayout) hasViews.findViewById(cc.android.supu.R.id.content_layout));
        loadingLayout = ((LinearLayout) hasViews.findViewById(cc.android.supu.R.id.loading_layout));
        recyclerView = ((RecyclerView) hasViews.findViewById(cc.android.supu.R.id.recyclerView));
        // The null checks let a layout without these panels skip the listener instead of failing.
        if (emptyLayout!= null) {
            emptyLayout.setOnClickListener(new EmptyClickListener(this));
        }
        if (errorLayout!= null) {
            errorLayout.setOnClickListener(new ErrorClickListener(this));
        }
        // Called last so that every field is bound before initViews and the first request use
        // them.
        init();
    }

    private void injectExtras() {
        // If there are no extras or the key is missing, activityId keeps its current value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null && extras_.containsKey(EXTRA_ACTIVITY_ID)) {
            activityId = extras_.getString(EXTRA_ACTIVITY_ID);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after super so that the new views can already be found.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so that activityId follows the new intent. It does not send a new
        // request.
        injectExtras();
    }

    public static class ActivityIntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<ActActivity_.ActivityIntentBuilder>
    {

        /**
         * At most one of these is set, chosen by the constructor; the Context constructor leaves
         * both null.
         */
        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public ActivityIntentBuilder(android.content.Context context) {
            super(context, ActActivity_.class);
        }

        public ActivityIntentBuilder(android.app.Fragment fragment) {
            // The fragment's activity serves as the context, so the fragment must be attached when
            // the builder is created.
            super(fragment.getActivity(), ActActivity_.class);
            fragment_ = fragment;
        }

        public ActivityIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ActActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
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
         * Stores the id under EXTRA_ACTIVITY_ID and returns the builder, so calls can be chained.
         */
        public ActActivity_.ActivityIntentBuilder setLinkData(String activityId) {
            return super.extra(EXTRA_ACTIVITY_ID, activityId);
        }

    }
}

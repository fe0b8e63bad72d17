/*
 * Adds view lookup and intent-extra reading to MCDetailsActivity, arranged around the parent's own
 * creation. onCreate makes onViewChangedNotifier_ the current notifier so that init_ can register
 * this activity on it and read activityId. It then runs the parent's onCreate, puts the old
 * notifier back and sets the layout. Each setContentView overload fires the notifier, whose
 * onViewChanged fills the view fields, hooks up the register button and runs initViews.
 * IntentBuilder_ writes the extra that injectExtras_ reads back.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.view.LoadingView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the views, the register click and the activityId extra for MCDetailsActivity. Callers
 * start it through intent, createBuilder or createIntentBuilder; data and withData set the same
 * activityId extra as activityId.
 */
public final class MCDetailsActivity_ extends MCDetailsActivity implements HasViews, OnViewChangedListener {

    /**
     * IntentBuilder_.activityId writes under this key and injectExtras_ reads under it, so both
     * sides must use the same string.
     */
    public static final String ACTIVITY_ID_EXTRA = "activityId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaces, so the registration inside init_ goes
        // to this activity's own notifier and the old one can be restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so activityId is already filled when the parent's onCreate
        // runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Safe to restore before setContentView, because the notify call goes straight to the
        // onViewChangedNotifier_ field.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_mc_details);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifying only after the parent has set the layout lets onViewChanged find the new
        // views; the other two overloads keep the same order.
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

    public static MCDetailsActivity_.IntentBuilder_ intent(Context context) {
        return new MCDetailsActivity_.IntentBuilder_(context);
    }

    /**
     * Keeps the fragment so that startForResult delivers the result to it and not to its activity.
     */
    public static MCDetailsActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new MCDetailsActivity_.IntentBuilder_(supportFragment);
    }

    public static MCDetailsActivity_.IntentBuilder_ createBuilder(Context context) {
        return intent(context);
    }

    public static MCDetailsActivity_.IntentBuilder_ createIntentBuilder(Context context) {
        return intent(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id that is missing from the layout, so any of these
        // fields can end up null.
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loading));
        activityImage = ((SimpleDraweeView) hasViews.findViewById(R.id.sv_image));
        titleText = ((TextView) hasViews.findViewById(R.id.tv_title));
        timeText = ((TextView) hasViews.findViewById(R.id.tv_time));
        addressText = ((TextView) hasViews.findViewById(R.id.tv_address));
        webView = ((WebView) hasViews.findViewById(R.id.webView));
        contentLayout = ((RelativeLayout) hasViews.findViewById(R.id.contentLayout));
        overlayLayout = ((RelativeLayout) hasViews.findViewById(R.id.item_overlay));
        registerButton = ((Button) hasViews.findViewById(R.id.btn_submit));
        // Skipped when the layout has no btn_submit, so a null field is never dereferenced here.
        if (registerButton != null) {
            registerButton.setOnClickListener(new MCDetailsRegisterClickListener(this));
        }
        // Called last so that initViews sees every field already assigned.
        initViews();
    }

    private void injectExtras_() {
        // If there are no extras, or no activityId key, activityId keeps its previous value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(ACTIVITY_ID_EXTRA)) {
                activityId = extras_.getString(ACTIVITY_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Reads activityId again from the new intent; the views are not bound again.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<MCDetailsActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MCDetailsActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MCDetailsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A builder made from a support fragment starts through that fragment, so it receives
            // onActivityResult; otherwise the base builder starts from its context.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }

        /**
         * A null id is stored as well, and injectExtras_ then sets activityId to null because the
         * key is present.
         */
        public MCDetailsActivity_.IntentBuilder_ activityId(String activityId) {
            return super.extra(ACTIVITY_ID_EXTRA, activityId);
        }

        public MCDetailsActivity_.IntentBuilder_ data(String activityId) {
            return activityId(activityId);
        }

        public MCDetailsActivity_.IntentBuilder_ withData(String activityId) {
            return activityId(activityId);
        }
    }
}

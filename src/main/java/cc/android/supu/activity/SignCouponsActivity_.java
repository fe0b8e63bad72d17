/*
 * Runs SignCouponsActivity. onCreate sets the sign layout, and each content change looks up the
 * loading view and grid by id and then calls initViews, which either loads the sign info or sends
 * the user to login. A notifier owned by this instance is swapped in around super.onCreate, so the
 * listener registered there belongs to it. The nested builder makes intents for this class from a
 * context or from either fragment type, and starts it for a result through whichever one it was
 * given.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.R;
import cc.android.supu.view.LoadingView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SignCouponsActivity_ extends SignCouponsActivity implements HasViews, OnViewChangedListener {

    /**
     * Holds the listener that registerListener adds while it is the current notifier.
     */
    private final OnViewChangedNotifier notifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier first makes the registration land on it. The prior
        // notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(notifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Setting the layout fires notifier_ through the override below, so view binding and
        // initViews happen only at this point.
        setContentView(R.layout.activity_sign_coupons);
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change repeats the lookup and initViews, so a second layout would send
        // another sign-info request or login redirect.
        notifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier_.notifyViewChanged(this);
    }

    public static SignCouponsActivityBuilder builder(Context context) {
        return new SignCouponsActivityBuilder(context);
    }

    public static SignCouponsActivityBuilder builder(android.app.Fragment fragment) {
        return new SignCouponsActivityBuilder(fragment);
    }

    public static SignCouponsActivityBuilder builder(android.support.v4.app.Fragment fragment) {
        return new SignCouponsActivityBuilder(fragment);
    }

    /**
     * Same as builder(Context). Other screens start this activity through it.
     */
    public static SignCouponsActivityBuilder intent(Context context) {
        return builder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5, the first back key press calls onBackPressed, and super.onKeyDown
        // still runs afterwards.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both views come from the layout just set. An id it lacks leaves its field null, and
        // initViews would fail on that field.
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loading));
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.sign_coupons_recy));
        initViews();
    }

    public static class SignCouponsActivityBuilder
        extends ActivityIntentBuilder<SignCouponsActivityBuilder>
    {

        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public SignCouponsActivityBuilder(Context context) {
            super(context, SignCouponsActivity_.class);
        }

        public SignCouponsActivityBuilder(android.app.Fragment fragment) {
            // Uses the fragment's activity as the context, so the fragment must already be
            // attached.
            super(fragment.getActivity(), SignCouponsActivity_.class);
            this.fragment = fragment;
        }

        public SignCouponsActivityBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SignCouponsActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment is used first, then a platform fragment, so the result reaches
            // that fragment. With neither, the base builder starts the activity from its context.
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

    }

}

/*
 * Subclass that holds the wiring for HomeActivity. It reads the isFromCart extra, binds the view
 * fields and tab click listeners once a layout is set, calls initAfterViews, routes request code
 * 100 to onLoginResult and offers an intent builder for launching the screen. Order in onCreate
 * matters: the listener is registered and extras injected before super.onCreate. setContentView
 * then triggers onViewChanged, so every view field is set before initAfterViews uses it.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeActivity_ extends HomeActivity implements HasViews, OnViewChangedListener {

    public static final String EXTRA_FROM_CART = "isFromCart";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerViewListener runs while this activity's notifier is current, so this activity is
        // registered with it; the previous notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires notifyViewChanged, which reaches onViewChanged and from
        // there initAfterViews.
        setContentView(R.layout.activity_home);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
    }

    /**
     * Each setContentView variant notifies the listener, so the views are rebound whichever form
     * sets the layout.
     */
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

    /**
     * Builder entry points for a context, a platform fragment or a support fragment; the fragment
     * forms let a result return to that fragment.
     */
    public static HomeActivity_.IntentBuilder createIntentBuilder(Context context) {
        return new HomeActivity_.IntentBuilder(context);
    }

    public static HomeActivity_.IntentBuilder createIntentBuilder(android.app.Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static HomeActivity_.IntentBuilder createIntentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 the back key is sent to onBackPressed by hand. Only the first
        // event counts, not the repeats.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Looks up every bound view by id; a missing id leaves its field null, and the null checks
     * keep a listener from being set on an absent tab. initAfterViews runs last, after all fields
     * are set.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        textMc = (TextView) hasViews.findViewById(R.id.tv_tab_mc);
        textHome = (TextView) hasViews.findViewById(R.id.tv_tab_home);
        imgMc = (ImageView) hasViews.findViewById(R.id.img_tab_mc);
        textUser = (TextView) hasViews.findViewById(R.id.tv_tab_user);
        tabUser = (RelativeLayout) hasViews.findViewById(R.id.rr_tab_user);
        tabCart = (RelativeLayout) hasViews.findViewById(R.id.rr_tab_cart);
        textCart = (TextView) hasViews.findViewById(R.id.tv_tab_cart);
        imgHome = (ImageView) hasViews.findViewById(R.id.img_tab_home);
        imgCart = (ImageView) hasViews.findViewById(R.id.img_tab_cart);
        tabMc = (RelativeLayout) hasViews.findViewById(R.id.rr_tab_mc);
        imgUser = (ImageView) hasViews.findViewById(R.id.img_tab_user);
        textSearch = (TextView) hasViews.findViewById(R.id.tv_tab_search);
        line = (LinearLayout) hasViews.findViewById(R.id.line);
        imgSearch = (ImageView) hasViews.findViewById(R.id.img_tab_search);
        tabSearch = (RelativeLayout) hasViews.findViewById(R.id.rr_tab_search);
        bottomBar = (LinearLayout) hasViews.findViewById(R.id.view_bottom);
        tabHome = (RelativeLayout) hasViews.findViewById(R.id.rr_tab_home);
        if (tabHome != null) {
            tabHome.setOnClickListener(new HomeClickListener(this));
        }
        if (tabSearch != null) {
            tabSearch.setOnClickListener(new HomeSearchTabClickListener(this));
        }
        if (tabMc != null) {
            tabMc.setOnClickListener(new HomeMcTabClickListener(this));
        }
        if (tabCart != null) {
            tabCart.setOnClickListener(new HomeCartTabClickListener(this));
        }
        if (tabUser != null) {
            tabUser.setOnClickListener(new HomeUserTabClickListener(this));
        }
        initAfterViews();
    }

    /**
     * Copies isFromCart only when the key is present; without it, the field keeps its current
     * value.
     */
    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(EXTRA_FROM_CART)) {
                isFromCart = extras_.getBoolean(EXTRA_FROM_CART);
            }
        }
    }

    /**
     * Re-reads the extras whenever the intent is replaced.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras();
    }

    /**
     * Request code 100 is the login started from the cart tab; other codes only reach super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                onLoginResult();
                break;
            default:
                break;
        }
    }

    public static class IntentBuilder extends ActivityIntentBuilder<HomeActivity_ .IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, HomeActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), HomeActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), HomeActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Starts from the support fragment if one was given, else from the platform fragment, else
         * from the context, so the result goes back to whichever one launched it.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment != null) {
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
         * Sets the isFromCart extra that injectExtras reads.
         */
        public IntentBuilder withFromCart(boolean fromCart) {
            return super.extra(EXTRA_FROM_CART, fromCart);
        }

    }

}

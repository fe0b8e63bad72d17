/*
 * Binds PayWebGDActivity to activity_pay_web and to its launch extras. While onCreate runs, the
 * extras are copied into url and sourceType. The layout change then notifies this activity, which
 * finds webView and loadingView and calls initViews, where the page at url is loaded.
 * IntentBuilder_ builds the matching Intent with the url and sourceType keys and starts it from a
 * Context, a platform fragment or a support fragment.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cc.android.supu.R;
import cc.android.supu.view.LoadingView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PayWebGDActivity_
    extends PayWebGDActivity
    implements HasViews, OnViewChangedListener
{

    public final static String URL_EXTRA = "url";
    public final static String SOURCE_TYPE_EXTRA = "sourceType";
    /**
     * The per-activity notifier through which setContentView reaches onViewChanged. The only
     * listener registered on it here is this activity, added in init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is replaced only around init_ and super.onCreate, so that
        // registerOnViewChangedListener attaches to this instance's notifier rather than another
        // one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // url has to be filled before the layout is set, because initViews passes it straight to
        // webView.loadUrl.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call fires the notification that binds the views and starts the page load.
        setContentView(R.layout.activity_pay_web);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The views have to exist before the notification, because onViewChanged resolves them by
        // id.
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

    public static PayWebGDActivity_.IntentBuilder_ intent(Context context) {
        return new PayWebGDActivity_.IntentBuilder_(context);
    }

    public static PayWebGDActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new PayWebGDActivity_.IntentBuilder_(fragment);
    }

    public static PayWebGDActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new PayWebGDActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is forwarded by hand only on API levels below 5 and only for its first,
        // non-repeated press. super.onKeyDown is still called afterwards.
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        webView = ((WebView) hasViews.findViewById(R.id.webView));
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loadingView));
        // initViews uses both views and loads url, so the layout must contain both ids and url
        // should already be set.
        initViews();
    }

    private void injectExtras_() {
        // With no extras at all, getExtras returns null and url and sourceType are left untouched.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(URL_EXTRA)) {
                url = extras_.getString(URL_EXTRA);
            }
            if (extras_.containsKey(SOURCE_TYPE_EXTRA)) {
                // When the key is missing, sourceType keeps its default of 0.
                sourceType = extras_.getInt(SOURCE_TYPE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only the fields are refreshed. The WebView keeps the page loaded from the earlier url
        // until something loads again.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PayWebGDActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PayWebGDActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // getActivity supplies the context, so the fragment must be attached at this point.
            super(fragment.getActivity(), PayWebGDActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PayWebGDActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // startForResult goes through the support fragment first, then the platform fragment,
            // then the context, so the fragment that asked receives the result.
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
         * Both setters put their value into the builder's intent and return the builder, so calls
         * chain. Setting url twice keeps the last value.
         */
        public PayWebGDActivity_.IntentBuilder_ url(String url) {
            return super.extra(URL_EXTRA, url);
        }

        public PayWebGDActivity_.IntentBuilder_ sourceType(int sourceType) {
            return super.extra(SOURCE_TYPE_EXTRA, sourceType);
        }

    }

}

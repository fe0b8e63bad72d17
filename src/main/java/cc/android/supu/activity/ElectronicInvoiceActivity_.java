/*
 * Opens a screen that shows a web address passed in its launch intent, using AndroidAnnotations'
 * view-binding listener pattern. onCreate registers this activity as a view listener and copies
 * the "webUrl" extra into url before the parent's onCreate runs, then inflates the layout. Every
 * setContentView call notifies the listener, which binds the container, loading view, progress bar
 * and WebView and then calls initViews. IntentBuilder is the launch side: it stores the address
 * under the same key and starts the screen from a context or a fragment.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cc.android.supu.R;
import cc.android.supu.view.LoadingView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ElectronicInvoiceActivity_ extends ElectronicInvoiceActivity
    implements HasViews, OnViewChangedListener
{

    public final static String WEB_URL_KEY = "webUrl";
    /**
     * Per-instance notifier that setContentView fires; onCreate installs it as the current static
     * notifier only while registration runs.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registerOnViewChangedListener in init_ attach to this instance's
        // notifier, and the previous one is put back once the parent's onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so url is already set when the parent's setup and the later
        // initViews read it.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here triggers onViewChanged, so view fields are null until this line has run.
        setContentView(R.layout.activity_electronic_invoice);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        configureWebView();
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

    public static IntentBuilder intentFor(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intentFor(android.app.Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder intentFor(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Platforms below API 5 do not route the back key to onBackPressed, so the first press
        // (repeat count 0) calls it here; the event still goes on to super afterwards.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == android.view.KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        container = ((RelativeLayout) hasViews.findViewById(R.id.rl_zz));
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loading));
        progressBar = ((ProgressBar) hasViews.findViewById(R.id.progressBar));
        webView = ((WebView) hasViews.findViewById(R.id.webView));
        // Called only after all four fields are assigned, so initViews can use them.
        initViews();
    }

    private void configureWebView() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras, or with no "webUrl" key, url keeps whatever value it already had.
        if (extras_!= null) {
            if (extras_.containsKey(WEB_URL_KEY)) {
                this.url = extras_.getString(WEB_URL_KEY);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extra so url follows an intent handed in later, not just the launching one.
        configureWebView();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder(Context context) {
            super(context, ElectronicInvoiceActivity_.class);
        }

        public IntentBuilder(android.app.Fragment fragment) {
            // Uses the fragment's host activity as the context, so the fragment must be attached
            // when the builder is made.
            super(fragment.getActivity(), ElectronicInvoiceActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ElectronicInvoiceActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment is preferred, then a platform fragment, so the result comes back
            // to whichever fragment started the screen; otherwise the base builder starts it from
            // the context.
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

        public ElectronicInvoiceActivity_.IntentBuilder setWebUrl(String webUrl) {
            return super.extra(WEB_URL_KEY, webUrl);
        }

        public ElectronicInvoiceActivity_.IntentBuilder viewUrl(String webUrl) {
            // Same as setWebUrl; both write the one "webUrl" extra, so the last call made wins.
            return setWebUrl(webUrl);
        }

    }

}

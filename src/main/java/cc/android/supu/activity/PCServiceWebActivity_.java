/*
 * Binds the web-page screen's WebView to its layout and fills content from the launching intent
 * before the base onCreate runs. onCreate injects the extra inside this instance's notifier scope,
 * restores the previous notifier, then sets the layout, and that setContentView call leads through
 * the notifier to onViewChanged and then to initViews. IntentBuilder_ can be created from a
 * context, a platform fragment or a support fragment; when started for a result, it is launched
 * from the fragment it was built with, so the result reaches that fragment.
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
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PCServiceWebActivity_
    extends PCServiceWebActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key used both to read the extra and in IntentBuilder_.content; both sides must agree for the
     * page to get its HTML.
     */
    public final static String CONTENT_EXTRA = "content";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is current, init_ registers the activity on it; the previous
        // notifier is restored right after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here, after the base onCreate, triggers onViewChanged, which binds
        // webView and loads the page.
        setContentView(R.layout.activity_pc_service_web);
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

    public static PCServiceWebActivity_.IntentBuilder_ intent(Context context) {
        return new PCServiceWebActivity_.IntentBuilder_(context);
    }

    /**
     * Use this form from a platform fragment so that startForResult sends the result back to that
     * fragment.
     */
    public static PCServiceWebActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new PCServiceWebActivity_.IntentBuilder_(fragment);
    }

    /**
     * Support-library counterpart of the fragment form above.
     */
    public static PCServiceWebActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new PCServiceWebActivity_.IntentBuilder_(supportFragment);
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
        // webView must be assigned before initViews, because initViews calls loadDataWithBaseURL
        // on it straight away.
        webView = ((WebView) hasViews.findViewById(R.id.web));
        initViews();
    }

    private void injectExtras_() {
        // Missing extras or a missing key leave content unchanged, null on first launch.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(CONTENT_EXTRA)) {
                content = extras_.getString(CONTENT_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent replaces content only when it has the key; the page already shown is not
        // reloaded here.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PCServiceWebActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PCServiceWebActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's activity is the context the intent is built with, so the fragment has
            // to be attached when this runs.
            super(fragment.getActivity(), PCServiceWebActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PCServiceWebActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment is checked first, then the platform fragment, and only then the
            // context; a builder made from a context starts the activity for a result from that
            // context.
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

        public PCServiceWebActivity_.IntentBuilder_ content(String content) {
            // Returns this builder, e.g. intent(context).content(html).start().
            return super.extra(CONTENT_EXTRA, content);
        }

    }

}

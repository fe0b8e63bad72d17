/*
 * Prepares AgreementActivity: it reads the type extra into pageType, binds the parent's view
 * fields once the layout is set, and then calls loadPage. onCreate installs this instance's
 * OnViewChangedNotifier, registers the activity with it and reads the extras before the parent's
 * onCreate. It then restores the old notifier and sets the layout, which triggers onViewChanged.
 * AgreementIntentBuilder lets callers set the extra and start the screen from a context or a
 * fragment.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import cc.android.supu.view.LoadingView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AgreementActivity_ extends AgreementActivity implements HasViews, OnViewChangedListener {

    /**
     * Written by the builder's type setters and read by readExtras. Its int value picks the page
     * in loadPage.
     */
    public static final String EXTRA_TYPE = "type";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so pageType is set before loadPage can be reached.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call fires onViewChanged, which binds the views and then loads the page.
        setContentView(cc.android.supu.R.layout.activity_agreement);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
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

    public static AgreementIntentBuilder intentFor(Context context) {
        return new AgreementIntentBuilder(context);
    }

    public static AgreementIntentBuilder intentFor(Fragment supportFragment) {
        return new AgreementIntentBuilder(supportFragment);
    }

    public static AgreementIntentBuilder intentFor(android.support.v4.app.Fragment fragment) {
        return new AgreementIntentBuilder(fragment);
    }

    /**
     * Same as intentFor(Context).
     */
    public static AgreementIntentBuilder intent(Context context) {
        return intentFor(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only before API level 5 does this send the first Back press to onBackPressed;
                // later releases do that in the framework. The key is passed to super either way.
                if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    onBackPressed();
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // loadPage and setupViews use these fields without null checks, so each id must exist in
        // the layout.
        agreeCheckBox = (CheckBox) hasViews.findViewById(cc.android.supu.R.id.cb_show);
        loadingView = (LoadingView) hasViews.findViewById(cc.android.supu.R.id.loading);
        webView = (WebView) hasViews.findViewById(cc.android.supu.R.id.wv_agreement);
        checkLayout = (RelativeLayout) hasViews.findViewById(cc.android.supu.R.id.cb_rl);
        coverLayout = (RelativeLayout) hasViews.findViewById(cc.android.supu.R.id.rl_cover);
        loadPage();
    }

    private void readExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        // Without extras, pageType keeps its default 0, and loadPage loads no page for it.
        if (extras_ == null) {
            return;
        }
        if (extras_.containsKey(EXTRA_TYPE)) {
            pageType = extras_.getInt(EXTRA_TYPE);
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the type so that pageType follows the newest intent.
        readExtras();
    }

    public static class AgreementIntentBuilder extends ActivityIntentBuilder<AgreementIntentBuilder> {

        private android.support.v4.app.Fragment supportFragment_;
        private Fragment fragment_;

        public AgreementIntentBuilder(Context context) {
            super(context, AgreementActivity_.class);
        }

        public AgreementIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), AgreementActivity_.class);
            fragment_ = fragment;
        }

        public AgreementIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AgreementActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A fragment that was given starts the activity itself, so the result reaches that
            // fragment's onActivityResult. Otherwise the builder's context starts it.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

        public AgreementIntentBuilder type(int type) {
            return super.extra(EXTRA_TYPE, type);
        }

        /**
         * agreementType and extra(int) write the same type key as type(int). extra(int) sits
         * beside the inherited keyed extra methods as an overload.
         */
        public AgreementIntentBuilder agreementType(int type) {
            return type(type);
        }

        public AgreementIntentBuilder extra(int type) {
            return type(type);
        }

    }

}

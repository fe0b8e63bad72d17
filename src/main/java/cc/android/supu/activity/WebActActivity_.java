/*
 * Concrete activity for WebActActivity that binds its views and extras and provides intent
 * builders to start it. During onCreate it copies the isNeedLogin and webUrl extras into needLogin
 * and url. Setting the layout then triggers onViewChanged, which looks up the four views and runs
 * loadWebPage. setIntent reads the extras again. The nested builder writes those extras and starts
 * the activity from a context, a platform fragment or a support fragment.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cc.android.supu.R;
import cc.android.supu.view.LoadingView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WebActActivity_
    extends WebActActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by injectExtras and the builder's with methods, so both sides read and
     * write the same names.
     */
    public final static String EXTRA_IS_NEED_LOGIN = "isNeedLogin";
    public final static String EXTRA_WEB_URL = "webUrl";
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Extras are injected inside registerViewListener, before super.onCreate and the layout,
        // so url and needLogin are set by the time loadWebPage runs.
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_webact);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static WebActActivity_.WebActIntentBuilder intent(Context context) {
        return new WebActActivity_.WebActIntentBuilder(context);
    }

    public static WebActActivity_.WebActIntentBuilder intent(android.app.Fragment supportFragment) {
        return new WebActActivity_.WebActIntentBuilder(supportFragment);
    }

    public static WebActActivity_.WebActIntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new WebActActivity_.WebActIntentBuilder(fragment);
    }

    /**
     * Same as intent(context).
     */
    public static WebActActivity_.WebActIntentBuilder intentFor(Context context) {
        return intent(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, a back key press that is not a repeat is sent to onBackPressed before
        // the parent handles the key.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loading));
        progressBar = ((ProgressBar) hasViews.findViewById(R.id.progressBar));
        webView = ((WebView) hasViews.findViewById(R.id.webView));
        // The container field is bound to the rl_zz id.
        container = ((RelativeLayout) hasViews.findViewById(R.id.rl_zz));
        // loadWebPage runs only after all four fields are assigned, because it uses each of them.
        loadWebPage();
    }

    private void injectExtras() {
        Bundle extras;
        extras = getIntent().getExtras();
        // With no extras or a missing key, a field keeps its current value. On first creation that
        // is false for needLogin and null for url.
        if (extras!= null) {
            if (extras.containsKey(EXTRA_IS_NEED_LOGIN)) {
                needLogin = extras.getBoolean(EXTRA_IS_NEED_LOGIN);
            }
            if (extras.containsKey(EXTRA_WEB_URL)) {
                url = extras.getString(EXTRA_WEB_URL);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only the fields follow the new intent. The page already loaded is not reloaded here.
        injectExtras();
    }

    public static class WebActIntentBuilder
        extends ActivityIntentBuilder<WebActActivity_.WebActIntentBuilder>
    {

        /**
         * The constructor that was used sets at most one of these. If both are null, the builder
         * was made from a Context.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public WebActIntentBuilder(Context context) {
            super(context, WebActActivity_.class);
        }

        public WebActIntentBuilder(Fragment fragment) {
            // The fragment's activity becomes the context, so the fragment must be attached when
            // the builder is created.
            super(fragment.getActivity(), WebActActivity_.class);
            fragment_ = fragment;
        }

        public WebActIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), WebActActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment is checked first and then the platform fragment, so the result
            // goes back to that fragment. Otherwise the base builder starts the activity itself.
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

        public WebActActivity_.WebActIntentBuilder withNeedLogin(boolean needLogin) {
            // Stores the flag under isNeedLogin, which injectExtras reads back into needLogin.
            return super.extra(EXTRA_IS_NEED_LOGIN, needLogin);
        }

        public WebActActivity_.WebActIntentBuilder withWebUrl(String webUrl) {
            return super.extra(EXTRA_WEB_URL, webUrl);
        }

        /**
         * url, data and linkData are aliases of withWebUrl and all write the webUrl extra, so when
         * several are called the last value is kept.
         */
        public WebActActivity_.WebActIntentBuilder url(String url) {
            return withWebUrl(url);
        }

        public WebActActivity_.WebActIntentBuilder data(String url) {
            return withWebUrl(url);
        }

        public WebActActivity_.WebActIntentBuilder linkData(String url) {
            return withWebUrl(url);
        }

    }

}

/*
 * Final subclass of ActWebActivity that applies its annotations at runtime. It reads the webUrl
 * and title extras, binds the view fields once the layout is set, attaches the error panel click,
 * then calls init. onCreate makes this instance's OnViewChangedNotifier current around the base
 * onCreate, so the listener registered in init_ belongs to it. It then sets the web page layout,
 * which fires onViewChanged. closeDelayed and showLoadError are overridden to delay the base
 * methods: the first on a background task, the second on the main thread. WebActivityIntentBuilder
 * creates intents for this class from a Context or from a fragment.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActWebActivity_
    extends ActWebActivity
    implements HasViews, OnViewChangedListener
{


    /**
     * These keys must match the ones injectExtras reads and the builder writes.
     */
    public static final String EXTRA_WEB_URL = "webUrl";
    public static final String EXTRA_TITLE = "title";

    @Override
    public void closeDelayed() {
        // The base closeDelayed runs on a background task after 400 ms; the caller returns at
        // once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 400, "") {
            @Override
            public void execute() {
                ActWebActivity_.super.closeDelayed();
            }
        });
    }

    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread calls
     * showLoadError.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void showLoadError() {
        // Runs the base showLoadError after a 400 ms delay on the UI thread, matching
        // @UiThread(delay=400).
        handler_.postDelayed(new Runnable() {
            @Override
            public void run() {
                ActWebActivity_.super.showLoadError();
            }
        }, 400L);
    }

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public static WebActivityIntentBuilder intent(Fragment fragment) {
        return new WebActivityIntentBuilder(fragment);
    }

    public static WebActivityIntentBuilder intent(Context context) {
        return new WebActivityIntentBuilder(context);
    }

    public static WebActivityIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new WebActivityIntentBuilder(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ must run while this notifier is current so that its listener registration lands
        // here. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, which runs init once the WebView exists.
        setContentView(cc.android.supu.R.layout.activity_webpage);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, the first back press is sent to onBackPressed, and the key still
        // reaches super.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup gives null when the id is absent from the layout.
        loadingLayout = ((LinearLayout) hasViews.findViewById(cc.android.supu.R.id.loading_layout));
        errorLayout = ((LinearLayout) hasViews.findViewById(cc.android.supu.R.id.error_layout));
        webView = ((WebView) hasViews.findViewById(cc.android.supu.R.id.webpage_view));
        contentLayout = ((RelativeLayout) hasViews.findViewById(cc.android.supu.R.id.content_layout));
        emptyLayout = ((LinearLayout) hasViews.findViewById(cc.android.supu.R.id.empty_layout));
        // Only the error panel gets a listener; the empty panel is left without one.
        if (errorLayout!= null) {
            errorLayout.setOnClickListener(new ReloadClickListener(this));
        }
        // Called last because init configures and loads webView, which must already be bound.
        init();
    }

    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Each key is read on its own. A missing key leaves its field unchanged: null on first
        // creation, which makes init use the default title.
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_TITLE)) {
                title = extras_.getString(EXTRA_TITLE);
            }
            if (extras_.containsKey(EXTRA_WEB_URL)) {
                webUrl = extras_.getString(EXTRA_WEB_URL);
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
        // Re-reads the extras for the new intent but does not reload the page.
        injectExtras();
    }

    public static class WebActivityIntentBuilder
        extends ActivityIntentBuilder<ActWebActivity_.WebActivityIntentBuilder>
    {

        /**
         * At most one is set, depending on which constructor ran.
         */
        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public WebActivityIntentBuilder(android.content.Context context) {
            super(context, ActWebActivity_.class);
        }

        public WebActivityIntentBuilder(android.app.Fragment fragment) {
            // Uses the fragment's activity as the context, so the fragment must be attached.
            super(fragment.getActivity(), ActWebActivity_.class);
            fragment_ = fragment;
        }

        public WebActivityIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ActWebActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * This builder has a setter only for the URL, so screens started through it get the
         * default title.
         */
        public ActWebActivity_.WebActivityIntentBuilder webUrl(String webUrl) {
            return super.extra(EXTRA_WEB_URL, webUrl);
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

    }
}

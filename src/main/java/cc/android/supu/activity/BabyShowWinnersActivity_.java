/*
 * Extends BabyShowWinnersActivity by filling actId from the launching intent and binding its views
 * before the parent's setup uses them. onCreate reads the extras before the parent's onCreate,
 * then installs and restores the view notifier around that call and sets the layout. Each
 * setContentView overload notifies, and onViewChanged binds the progress bar, WebView and
 * LoadingView and then calls initViews, which sends the request that uses actId. The builder adds
 * an actId setter that writes the same "actId" key that injectExtras reads.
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

import cc.android.supu.R;
import cc.android.supu.view.LoadingView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BabyShowWinnersActivity_ extends BabyShowWinnersActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This key must match the one used by the builder's actId setter, or the id would never reach
     * the parent's field.
     */
    public final static String EXTRA_ACT_ID = "actId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before the parent's onCreate and before the layout is set, so actId is
        // already filled when initViews sends the request.
        injectExtras();
        super.onCreate(savedInstanceState);
        // The notifier that was active before this onCreate is put back once the parent's onCreate
        // has finished.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here runs onViewChanged, and through it initViews, after the parent's
        // onCreate has returned.
        setContentView(R.layout.activity_baby_show_winners);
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

    public static BabyShowWinnersActivity_.WinnersIntentBuilder intent(Context context) {
        return new BabyShowWinnersActivity_.WinnersIntentBuilder(context);
    }

    public static BabyShowWinnersActivity_.WinnersIntentBuilder intent(android.app.Fragment fragment) {
        return new BabyShowWinnersActivity_.WinnersIntentBuilder(fragment);
    }

    public static BabyShowWinnersActivity_.WinnersIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new BabyShowWinnersActivity_.WinnersIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK versions below 5, and only for the first back press, is onBackPressed called
        // by hand; super still gets the event.
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All three views are bound before initViews, because the WebView setup uses the WebView
        // and LoadingView and the progress callback uses the progress bar.
        progressBar = ((ProgressBar) hasViews.findViewById(R.id.progressBar));
        webView = ((WebView) hasViews.findViewById(R.id.webView));
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loading));
        initViews();
    }

    private void injectExtras() {
        // With no extras, or no "actId" key, actId keeps its current value, which is null on a new
        // instance.
        Bundle args_ = getIntent().getExtras();
        if (args_!= null) {
            if (args_.containsKey(EXTRA_ACT_ID)) {
                actId = (args_.getString(EXTRA_ACT_ID));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A later setIntent only replaces actId; nothing here sends the request again.
        super.setIntent(newIntent);
        injectExtras();
    }

    public static class WinnersIntentBuilder
        extends ActivityIntentBuilder<BabyShowWinnersActivity_.WinnersIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public WinnersIntentBuilder(Context context) {
            super(context, BabyShowWinnersActivity_.class);
        }

        public WinnersIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), BabyShowWinnersActivity_.class);
            this.fragment = fragment;
        }

        public WinnersIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BabyShowWinnersActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The request goes to the support fragment first, then the framework fragment, and
            // otherwise to the builder's context.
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

        public BabyShowWinnersActivity_.WinnersIntentBuilder actId(String actId) {
            // Stores the id under "actId", the EXTRA_ACT_ID key, and returns the builder so calls
            // can be chained.
            return super.extra("actId", actId);
        }

    }

}

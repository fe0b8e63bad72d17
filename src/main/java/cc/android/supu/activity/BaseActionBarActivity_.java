/*
 * Adds the background and lifecycle plumbing to the base action-bar activity. It wraps
 * loadInBackground, adds the pre-Eclair back-key shim and overrides setContentView to notify, and
 * it offers an intent builder. Unlike the screen subclasses, onCreate here inflates no layout and
 * init_ registers nothing. As a result, the notifier swap around super.onCreate and the
 * notifications from setContentView reach no listener registered by this class.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 *  基础页面
 */
public final class BaseActionBarActivity_
    extends BaseActionBarActivity
    implements HasViews
{

    /**
     * Current only for the span of init_ and super.onCreate.
     */
    private final OnViewChangedNotifier notifier_ = new OnViewChangedNotifier();

    public static BaseActionBarIntentBuilder_ intent(Fragment fragment) {
        return new BaseActionBarIntentBuilder_(fragment);
    }

    public static BaseActionBarIntentBuilder_ intent(Context context) {
        return new BaseActionBarIntentBuilder_(context);
    }

    public static BaseActionBarIntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new BaseActionBarIntentBuilder_(supportFragment);
    }

    private void init_(Bundle savedInstanceState) {
    }

    @Override
    public void loadInBackground() {
        // The parent's loadInBackground runs on BackgroundExecutor; any Throwable from it goes to
        // the thread's default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 400, "") {


            public void execute() {
                try {
                    BaseActionBarActivity_.super.loadInBackground();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored right after super.onCreate, so the swap is confined to
        // this call.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(notifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before Eclair, the first back press (repeat count 0) is routed to onBackPressed by hand;
        // later platforms do this themselves.
        if ((SdkVersionHelper.getSdkInt() < VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each variant notifies notifier_ only after the content has been set.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier_.notifyViewChanged(this);
    }

    /**
     * Builds an Intent for BaseActionBarActivity_ from a context, a framework fragment or a
     * support fragment.
     */
    public static class BaseActionBarIntentBuilder_
        extends ActivityIntentBuilder<BaseActionBarActivity_.BaseActionBarIntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public BaseActionBarIntentBuilder_(android.content.Context context) {
            super(context, BaseActionBarActivity_.class);
        }

        public BaseActionBarIntentBuilder_(android.app.Fragment fragment) {
            // The fragment's host activity serves as the Intent's context.
            super(fragment.getActivity(), BaseActionBarActivity_.class);
            fragment_ = fragment;
        }

        public BaseActionBarIntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BaseActionBarActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment takes precedence over the framework fragment, and the context
            // is used only when neither was given, so the result returns to the fragment that
            // asked.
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

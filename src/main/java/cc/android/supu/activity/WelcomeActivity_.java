/*
 * Concrete activity for WelcomeActivity that makes the window fullscreen, runs initApp once the
 * layout is set, and turns two annotated methods into delayed background tasks. onCreate swaps in
 * its own view-change notifier, sets the fullscreen flag, registers itself, runs the parent's
 * onCreate, restores the old notifier and then sets the layout, whose notification calls
 * onViewChanged. launchAfterDelay and finishWithTransition submit the parent's body to
 * BackgroundExecutor with a 2000 ms delay. Intent builders start the screen from a context or from
 * either fragment type.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cc.android.supu.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WelcomeActivity_
    extends WelcomeActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_welcome);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        // The window is made fullscreen before the parent's onCreate and before any content view
        // is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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

    public static WelcomeActivity_.WelcomeIntentBuilder intent(Context context) {
        return new WelcomeActivity_.WelcomeIntentBuilder(context);
    }

    public static WelcomeActivity_.WelcomeIntentBuilder intent(android.app.Fragment supportFragment) {
        return new WelcomeActivity_.WelcomeIntentBuilder(supportFragment);
    }

    public static WelcomeActivity_.WelcomeIntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new WelcomeActivity_.WelcomeIntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, a back key press that is not a repeat goes to onBackPressed, which
        // this screen leaves empty.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // No views are looked up. initApp runs on each content change, so every setContentView
        // call repeats the push setup and restarts the 2 s timer.
        initApp();
    }

    @Override
    public void finishWithTransition() {
        // The task's delay is 2000 ms. The call returns at once, and the parent's body runs later
        // on an executor thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 2000, "") {

            @Override
            public void execute() {
                // WelcomeActivity_.super reaches the parent's body, not this override, which would
                // only schedule itself again.
                WelcomeActivity_.super.finishWithTransition();
            }

        });
    }

    @Override
    public void launchAfterDelay() {
        // Example: scheduled at t=0, the parent body runs at about t=2000 ms. If it calls
        // navigateNext, finishWithTransition is then queued for about t=4000 ms.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 2000, "") {

            @Override
            public void execute() {
                // Calls the parent's body, which checks isFinishing before navigating.
                WelcomeActivity_.super.launchAfterDelay();
            }

        });
    }

    public static class WelcomeIntentBuilder
        extends ActivityIntentBuilder<WelcomeActivity_.WelcomeIntentBuilder>
    {

        /**
         * The constructor that was used sets at most one of these. If both are null, the builder
         * was made from a Context.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public WelcomeIntentBuilder(Context context) {
            super(context, WelcomeActivity_.class);
        }

        public WelcomeIntentBuilder(Fragment fragment) {
            // The fragment's activity becomes the context, so the fragment must be attached when
            // the builder is created.
            super(fragment.getActivity(), WelcomeActivity_.class);
            fragment_ = fragment;
        }

        public WelcomeIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), WelcomeActivity_.class);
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

    }

}

/*
 * Subclass of CaptureActivity that inflates activity_capture, calls initFlingView once the layout
 * is set, offers an intent builder, and moves scheduleTask onto BackgroundExecutor. It reads no
 * extras and binds no views itself; onViewChanged only calls initFlingView. The notifier swap in
 * onCreate registers this instance for the callback that setContentView triggers.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CaptureActivity_ extends CaptureActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ runs while viewNotifier is installed, so the listener registration lands on this
        // activity's own notifier. The previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_capture);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    public static CaptureActivity_.CaptureIntentBuilder intent(Context context) {
        return new CaptureActivity_.CaptureIntentBuilder(context);
    }

    public static CaptureActivity_.CaptureIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new CaptureActivity_.CaptureIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initFlingView();
    }

    // Runs the parent's task in the background after a 1000 ms delay
    @Override
    public void scheduleTask() {
        // Every call queues a separate task, and the parent method then runs on a
        // BackgroundExecutor thread instead of the calling thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 1000, "") {

            @Override
            public void execute() {
                // CaptureActivity_.super selects the parent's scheduleTask. A plain call would
                // land back in this override and keep rescheduling.
                CaptureActivity_.super.scheduleTask();
            }

        });
    }

    public static class CaptureIntentBuilder
        extends ActivityIntentBuilder<CaptureActivity_.CaptureIntentBuilder>
    {

        private android.support.v4.app.Fragment fragment;

        public CaptureIntentBuilder(Context context) {
            super(context, CaptureActivity_.class);
        }

        /**
         * The fragment's activity is used as the Context, so the fragment must be attached first.
         */
        public CaptureIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CaptureActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Starting through the fragment returns the result to the fragment instead of the
            // hosting activity.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }

    }

}

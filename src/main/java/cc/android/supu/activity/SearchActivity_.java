/*
 * Supplies the concrete search screen: it binds the parent's tab strip and pager fields when the
 * layout is set, then runs initViews, and offers builders for the launching intent. onCreate swaps
 * in this instance's notifier so that the registration in initialize reaches it, restores the
 * previous notifier after super.onCreate, and then sets the layout. Setting the layout fires
 * onViewChanged, which binds the views and runs initViews. There are no extras to read. A nested
 * task defers the parent's loadInBackground through BackgroundExecutor.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.R;

import com.android.viewpager.PagerSlidingTab;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchActivity_
    extends SearchActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public static SearchActivityIntentBuilder intentBuilder(Fragment fragment) {
        return new SearchActivityIntentBuilder(fragment);
    }

    public static SearchActivityIntentBuilder intentBuilder(Context context) {
        return new SearchActivityIntentBuilder(context);
    }

    public static SearchActivityIntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new SearchActivityIntentBuilder(supportFragment);
    }

    /**
     * Shorthand for intentBuilder with a support fragment.
     */
    public static SearchActivityIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return intentBuilder(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration in initialize go to this instance's notifier; the
        // original notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // This override fires the notifier, so onViewChanged runs, and with it initViews, before
        // onCreate returns.
        setContentView(R.layout.activity_search);
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields are set before initViews, which uses them right away.
        viewPager = ((ViewPager) hasViews.findViewById(R.id.pager));
        tabs = ((PagerSlidingTab) hasViews.findViewById(R.id.tabs));
        initViews();
    }

    @Override
    public void loadInBackground() {
        // Defers the parent's loadInBackground by 400 ms, with an empty id and serial.
        BackgroundExecutor.execute(new SearchActivity_.SearchActivityTask("", 400, ""));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so the views are rebound whichever form is used.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 the first back-key press is routed to onBackPressed by hand; the key event
        // still reaches super.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void invokeSuperDelayedBackgroundTask() {
        // Calls the parent's version directly, so the task does not reschedule itself.
        super.loadInBackground();
    }

    private class SearchActivityTask
        extends BackgroundExecutor.Task
    {

        SearchActivityTask(String id, int delay, String serial) {
            super(id, delay, serial);
        }

        @Override
        public void execute() {
            invokeSuperDelayedBackgroundTask();
        }

    }

    public static class SearchActivityIntentBuilder
        extends ActivityIntentBuilder<SearchActivity_.SearchActivityIntentBuilder>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public SearchActivityIntentBuilder(Context context) {
            super(context, SearchActivity_.class);
        }

        public SearchActivityIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), SearchActivity_.class);
            fragment_ = fragment;
        }

        public SearchActivityIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SearchActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment is tried first, then a platform fragment, then the context, so
            // onActivityResult reaches whichever object built the intent.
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

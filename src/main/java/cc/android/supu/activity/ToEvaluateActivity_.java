/*
 * Concrete activity that binds ToEvaluateActivity's annotated views and provides intent builders
 * to start it. In onCreate it installs its own view-change notifier, registers itself, runs the
 * parent's onCreate, restores the previous notifier and then sets the layout. Each setContentView
 * variant fires the notifier, which calls onViewChanged to look up the tab strip and pager by id
 * and then run initViews. The nested builder starts the activity from a context, a platform
 * fragment or a support fragment.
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

import com.smarttablayout.SmartTabLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ToEvaluateActivity_ extends cc.android.supu.activity.ToEvaluateActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerViewListener registers with whichever notifier is current, so this instance's
        // notifier is installed first and the earlier one is restored after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the old notifier is restored, yet onViewChanged still runs,
        // because the overridden setContentView calls this instance's notifier directly.
        setContentView(R.layout.activity_toevaluate);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change repeats the view lookup and initViews, so a second setContentView
        // call builds a new pager adapter.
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

    public static ToEvaluateActivity_.ToEvaluateIntentBuilder intent(Context context) {
        return new ToEvaluateActivity_.ToEvaluateIntentBuilder(context);
    }

    public static ToEvaluateActivity_.ToEvaluateIntentBuilder intent(android.app.Fragment supportFragment) {
        return new ToEvaluateActivity_.ToEvaluateIntentBuilder(supportFragment);
    }

    public static ToEvaluateActivity_.ToEvaluateIntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new ToEvaluateActivity_.ToEvaluateIntentBuilder(fragment);
    }

    /**
     * Same as intent(context).
     */
    public static ToEvaluateActivity_.ToEvaluateIntentBuilder intentBuilder(Context context) {
        return intent(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, a back key press that is not a repeat is sent to onBackPressed. The
        // event still goes on to the parent's onKeyDown afterwards.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both ids must exist in the layout set in onCreate, since initViews uses both fields
        // straight away.
        tabLayout = ((SmartTabLayout) hasViews.findViewById(R.id.tabs));
        viewPager = ((ViewPager) hasViews.findViewById(R.id.pager));
        initViews();
    }

    public static class ToEvaluateIntentBuilder
        extends ActivityIntentBuilder<ToEvaluateActivity_.ToEvaluateIntentBuilder>
    {

        /**
         * The constructor that was used sets at most one of these. If both are null, the builder
         * was made from a Context.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public ToEvaluateIntentBuilder(Context context) {
            super(context, ToEvaluateActivity_.class);
        }

        public ToEvaluateIntentBuilder(Fragment fragment) {
            // The fragment's activity becomes the context, so the fragment must be attached when
            // the builder is created.
            super(fragment.getActivity(), ToEvaluateActivity_.class);
            fragment_ = fragment;
        }

        public ToEvaluateIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ToEvaluateActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment is checked first and then the platform fragment, so the result
            // goes back to that fragment's onActivityResult. Otherwise the base builder's own
            // startForResult is used.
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

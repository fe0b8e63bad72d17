/*
 * Subclass that binds GuidanceActivity's ViewPager and CycleIndicator and then calls
 * setupViewPager. onCreate installs its own notifier and registers this activity as the listener.
 * After super.onCreate it restores the previous notifier, and setContentView then fires
 * onViewChanged. There are no extras to read, so the builder only chooses where startForResult is
 * called from.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.view.CycleIndicator;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GuidanceActivity_
    extends GuidanceActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration happens while this activity's notifier is installed, so the listener is
        // attached to it and not to the one that was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Loading the layout triggers onViewChanged, so setupViewPager runs only after this call.
        setContentView(cc.android.supu.R.layout.activity_guidance);
    }

    /**
     * Only the listener is registered here; this screen takes no extras.
     */
    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each overload notifies after the content is set, and that notification binds the two views
     * again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    public static GuidanceIntentBuilder intent(Context context) {
        return new GuidanceIntentBuilder(context);
    }

    public static GuidanceIntentBuilder intent(Fragment fragment) {
        return new GuidanceIntentBuilder(fragment);
    }

    public static GuidanceIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new GuidanceIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below platform level 5 an unrepeated back press calls onBackPressed, which here also
        // exits the process; the key event then still goes to the parent.
        if ((SdkVersionHelper.getSdkInt() <5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Either field is null if its id is missing, and setupViewPager would then fail on its
        // first use of that field.
        viewPager = ((ViewPager) hasViews.findViewById(cc.android.supu.R.id.guidance_viewpager));
        indicator = ((CycleIndicator) hasViews.findViewById(cc.android.supu.R.id.guidance_indicator));
        setupViewPager();
    }

    public static class GuidanceIntentBuilder
        extends ActivityIntentBuilder<GuidanceIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public GuidanceIntentBuilder(Context context) {
            super(context, GuidanceActivity_.class);
        }

        public GuidanceIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), GuidanceActivity_.class);
            this.fragment = fragment;
        }

        public GuidanceIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), GuidanceActivity_.class);
            supportFragment = fragment;
        }

        /**
         * The support fragment, platform fragment or context starts the activity, in that order of
         * preference, and receives the result.
         */
        @Override
        public void startForResult(int requestCode) {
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

    }

}

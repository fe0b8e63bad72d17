/*
 * Wires ForgetPWDActivity into AndroidAnnotations: it registers itself as a view listener during
 * onCreate, then inflates the recovery layout. Each setContentView notifies that listener, which
 * binds the pager and tab layout and then runs init to build the tabs. IntentBuilder starts the
 * screen from a context, a platform fragment or a support fragment, and for results it sends the
 * call through the fragment when there is one.
 */
package cc.android.supu.activity;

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

public final class ForgetPWDActivity_
    extends ForgetPWDActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Fired by every setContentView overload below; it only reaches this activity because init_
     * registered it while this notifier was current.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped so registration lands on this instance, then
        // restored after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflation here leads to onViewChanged, so pager and tabLayout are set before init runs.
        setContentView(R.layout.activity_forgetpwd);
    }

    private void init_(Bundle savedInstanceState) {
        // No extras are read; registration is the only setup step.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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

    public static IntentBuilder intentFor(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intentFor(android.app.Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder intentFor(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API 5 the platform does not call onBackPressed for the back key, so the first
        // press calls it here before the normal key handling.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == android.view.KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pager = ((ViewPager) hasViews.findViewById(R.id.pager));
        tabLayout = ((SmartTabLayout) hasViews.findViewById(R.id.vp_tab));
        // init is called only after both views are assigned, since setupPager uses them right
        // away.
        init();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder(Context context) {
            super(context, ForgetPWDActivity_.class);
        }

        public IntentBuilder(android.app.Fragment fragment) {
            // The fragment's host activity becomes the context, so the fragment has to be
            // attached.
            super(fragment.getActivity(), ForgetPWDActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ForgetPWDActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment is tried first, then the platform fragment, so onActivityResult
            // reaches the fragment that asked; with neither, the base builder starts from its
            // context.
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

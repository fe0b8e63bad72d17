/*
 * Subclass that wires SystemMaintainActivity at runtime and offers an intent builder to start it.
 * onCreate makes its own notifier current and registers itself, runs the parent onCreate, restores
 * the earlier notifier, and then sets the layout. Each setContentView overload fires the notifier
 * and so reaches onViewChanged. That method binds imgBottom, attaches a
 * SystemMaintainClickListener to the img_button view if the layout has one, and then calls
 * setupViews. No extras are read. The builder can start the screen from a context or from either
 * kind of fragment, and startForResult reports to the fragment when one was given.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cc.android.supu.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SystemMaintainActivity_
    extends SystemMaintainActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * One notifier per instance, called after every content change so the views are bound again.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to this instance's notifier because it is current at that
        // moment. Restoring the earlier notifier afterwards keeps other instances unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged, so setupViews runs after the parent onCreate.
        setContentView(R.layout.activity_system_maintain);
    }

    /**
     * Only registers the listener; unlike screens that take extras, there is nothing to inject
     * here.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each overload installs the content first and then notifies, so the lookups in onViewChanged
     * find the new views.
     */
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

    /**
     * The fragment overloads let startForResult send the result back to that fragment.
     */
    public static SystemMaintainActivityIntentBuilder builder(Context context) {
        return new SystemMaintainActivityIntentBuilder(context);
    }

    public static SystemMaintainActivityIntentBuilder builder(android.app.Fragment fragment) {
        return new SystemMaintainActivityIntentBuilder(fragment);
    }

    public static SystemMaintainActivityIntentBuilder builder(android.support.v4.app.Fragment fragment) {
        return new SystemMaintainActivityIntentBuilder(fragment);
    }

    /**
     * Below SDK 5 onBackPressed is not called by the platform, so the first, non-repeated back
     * press calls it here before the event goes to the parent.
     */
    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == android.view.KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The views are bound and the click is wired before setupViews, so setupViews can use
     * imgBottom.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        imgBottom = ((ImageView) hasViews.findViewById(R.id.img_bottom));
        View view_img_button = hasViews.findViewById(R.id.img_button);
        // The click listener is attached only if the layout has img_button, so a layout without it
        // does not throw.
        if (view_img_button!= null) {
            view_img_button.setOnClickListener(new SystemMaintainClickListener(this));
        }
        setupViews();
    }

    public static class SystemMaintainActivityIntentBuilder
        extends ActivityIntentBuilder<SystemMaintainActivityIntentBuilder>
    {

        /**
         * At most one of these is set, by the matching constructor.
         */
        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public SystemMaintainActivityIntentBuilder(Context context) {
            super(context, SystemMaintainActivity_.class);
        }

        public SystemMaintainActivityIntentBuilder(android.app.Fragment fragment) {
            // The fragment must be attached, because its activity is used as the context.
            super(fragment.getActivity(), SystemMaintainActivity_.class);
            fragment_ = fragment;
        }

        public SystemMaintainActivityIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SystemMaintainActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Checks the support fragment first, then the platform fragment, then falls back to the
         * context.
         */
        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

    }

}

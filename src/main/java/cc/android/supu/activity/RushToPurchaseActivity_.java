/*
 * Extends RushToPurchaseActivity with its AndroidAnnotations wiring and launch builder. onCreate
 * installs this activity's notifier, registers itself, runs the base onCreate, restores the
 * previous notifier and inflates the layout. Each setContentView overload then fires the notifier,
 * so onViewChanged binds the loading view, the red background label and the tab strip, then calls
 * setupViews. The nested builder starts the screen from a context, a platform fragment or a
 * support fragment.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.view.CustomTabView;
import cc.android.supu.view.LoadingView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RushToPurchaseActivity_
    extends RushToPurchaseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Fired after each setContentView so view binding follows inflation directly.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers with whichever notifier is current, hence the swap before it and the
        // restore afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflation here leads through the overrides below to onViewChanged, so setupViews and the
        // first goods request start inside onCreate.
        setContentView(R.layout.activity_rush_to_purchase);
    }

    private void init_(Bundle savedInstanceState) {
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

    public static RushToPurchaseActivity_.RushToPurchaseIntentBuilder intentBuilder(Context context) {
        return new RushToPurchaseActivity_.RushToPurchaseIntentBuilder(context);
    }

    public static RushToPurchaseActivity_.RushToPurchaseIntentBuilder intentBuilder(Fragment fragment) {
        return new RushToPurchaseActivity_.RushToPurchaseIntentBuilder(fragment);
    }

    public static RushToPurchaseActivity_.RushToPurchaseIntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new RushToPurchaseActivity_.RushToPurchaseIntentBuilder(supportFragment);
    }

    /**
     * Shorthand for intentBuilder(context).
     */
    public static RushToPurchaseActivity_.RushToPurchaseIntentBuilder intent(Context context) {
        return intentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, a first back key press goes to onBackPressed; the event still reaches
        // the base class.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All three fields must be bound before setupViews, since initViews uses bgRedView and
        // tabView and setupViews then calls loadingView.
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loading));
        bgRedView = ((TextView) hasViews.findViewById(R.id.bg_red));
        tabView = ((CustomTabView) hasViews.findViewById(R.id.tab_view));
        setupViews();
    }

    public static class RushToPurchaseIntentBuilder
        extends ActivityIntentBuilder<RushToPurchaseActivity_.RushToPurchaseIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public RushToPurchaseIntentBuilder(Context context) {
            super(context, RushToPurchaseActivity_.class);
        }

        public RushToPurchaseIntentBuilder(Fragment fragment) {
            // Uses the fragment's host activity as the context for the intent.
            super(fragment.getActivity(), RushToPurchaseActivity_.class);
            this.fragment = fragment;
        }

        public RushToPurchaseIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), RushToPurchaseActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment takes precedence, then a platform fragment, so the result returns
            // to the starter's onActivityResult. Otherwise the base builder starts the activity
            // from the context.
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

/*
 * Extends MyCollectionActivity to carry out its annotation wiring. onCreate makes its own notifier
 * current, injects the title and tab strings, runs the parent onCreate, restores the previous
 * notifier and then sets the layout. Each setContentView override fires the notifier, whose
 * onViewChanged binds the pager and indicator and only then calls initFlingView. A nested builder
 * starts this activity from either a Context or a support Fragment.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.R;

import com.viewpagerindicator.TabPageIndicator;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyCollectionActivity_
    extends MyCollectionActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap surrounds injectResources and super.onCreate, so
        // registerOnViewChangedListener attaches this activity to its own notifier; the previous
        // notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Strings are injected before super.onCreate, so titleText and tabTitles are already set
        // by the time initFlingView reads them.
        injectResources(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers notifyViewChanged, which runs onViewChanged and therefore
        // initFlingView once the views exist.
        setContentView(R.layout.my_collection);
    }

    private void injectResources(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getResources();
	    titleText = resources_.getString(R.string.title_my_collcetion);
        tabTitles = resources_.getStringArray(R.array.mycollection_tab);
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

    public static MyCollectionActivityBuilder intentBuilder(Context context) {
        return new MyCollectionActivityBuilder(context);
    }

    public static MyCollectionActivityBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new MyCollectionActivityBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Below SDK 5, the first non-repeated Back press calls onBackPressed here;
                // super.onKeyDown still runs in every case.
                if (SdkVersionHelper.getSdkInt() <5) {
                    if (event.getRepeatCount() == 0) {
                        ((MyCollectionActivity_) this).onBackPressed();
                    }
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pager = ((ViewPager) hasViews.findViewById(R.id.mycollection_pager));
        tabIndicator = ((TabPageIndicator) hasViews.findViewById(R.id.mycollection_indicator));
        // Runs only after both views are bound, because initFlingView dereferences pager and
        // tabIndicator.
        initFlingView();
    }

    public static class MyCollectionActivityBuilder
        extends ActivityIntentBuilder<MyCollectionActivityBuilder>
    {

        private android.support.v4.app.Fragment fragmentSupport_;

        public MyCollectionActivityBuilder(Context context) {
            super(context, MyCollectionActivity_.class);
        }

        public MyCollectionActivityBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MyCollectionActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // When the builder was made from a fragment, the result is delivered to that fragment
            // rather than to its activity.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }

    }

}

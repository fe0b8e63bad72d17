/*
 * Runs ShareActivity. It sets the layout in onCreate, looks up the tab strip, main layout and
 * pager by id each time content is set, and then calls initViews. A notifier owned by this
 * instance is installed around super.onCreate, so the listener registered there belongs to this
 * instance, and every setContentView overload fires it. The nested builder makes intents for this
 * class from a context or from either fragment type, and starts it for a result through whichever
 * one it was given.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cc.android.supu.R;

import com.smarttablayout.SmartTabLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShareActivity_ extends ShareActivity implements HasViews, OnViewChangedListener {

    /**
     * Holds this instance's view-changed listener, registered during onCreate.
     */
    private final OnViewChangedNotifier notifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier before registering makes the registration land on
        // it. The previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(notifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // The layout is set after the swap is undone. The setContentView override then notifies,
        // which binds the views and calls initViews.
        setContentView(R.layout.activity_share);
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change repeats the view lookup and initViews, so setting a layout twice
        // builds a new adapter and dialog.
        notifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier_.notifyViewChanged(this);
    }

    public static ShareActivityBuilder builder(Context context) {
        return new ShareActivityBuilder(context);
    }

    public static ShareActivityBuilder builder(android.app.Fragment fragment) {
        return new ShareActivityBuilder(fragment);
    }

    public static ShareActivityBuilder builder(android.support.v4.app.Fragment fragment) {
        return new ShareActivityBuilder(fragment);
    }

    public static ShareActivityBuilder intent(Context context) {
        return builder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5, the first back key press calls onBackPressed here, and
        // super.onKeyDown still runs afterwards.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups are by id in the layout just set. An id absent from it leaves the field null,
        // and initViews would then fail on that field.
        tabLayout = ((SmartTabLayout) hasViews.findViewById(R.id.vp_tab));
        mainLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_main));
        viewPager = ((ViewPager) hasViews.findViewById(R.id.pager));
        initViews();
    }

    public static class ShareActivityBuilder
        extends ActivityIntentBuilder<ShareActivityBuilder>
    {

        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public ShareActivityBuilder(Context context) {
            super(context, ShareActivity_.class);
        }

        public ShareActivityBuilder(android.app.Fragment fragment) {
            // The fragment's activity is used as the context, so the fragment must be attached
            // when the builder is created.
            super(fragment.getActivity(), ShareActivity_.class);
            this.fragment = fragment;
        }

        public ShareActivityBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ShareActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment takes priority, then a platform fragment, so the result returns
            // to that fragment's onActivityResult. With neither, the base builder starts the
            // activity from its context.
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

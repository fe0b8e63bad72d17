/*
 * Subclass of MyTicketActivity that reads the page index from the launch intent, binds the tab
 * layout and pager, wires the title-bar clicks, and offers a builder for launching it. onCreate
 * reads the extras before the parent onCreate, then sets activity_my_ticket. The onViewChanged
 * that follows binds the views and calls init(), so setupPager sees pageIndex already set.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.smarttablayout.SmartTabLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyTicketActivity_
    extends MyTicketActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Intent key for pageIndex; the builder's index and status methods both write it.
     */
    public final static String INDEX = "index";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration in init_ binds to this notifier while it is current; the earlier
        // notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(cc.android.supu.R.layout.activity_my_ticket);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Every overload notifies, so a new content view rebinds the views, re-adds the listeners and
     * calls init() again.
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

    public static MyTicketActivityIntentBuilder intent(Context context) {
        return new MyTicketActivityIntentBuilder(context);
    }

    public static MyTicketActivityIntentBuilder intent(android.app.Fragment fragment) {
        return new MyTicketActivityIntentBuilder(fragment);
    }

    public static MyTicketActivityIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new MyTicketActivityIntentBuilder(supportFragment);
    }

    /**
     * Alias of intent(Context).
     */
    public static MyTicketActivityIntentBuilder intentBuilder(Context context) {
        return intent(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5, a first back press goes to onBackPressed by hand; the key is still passed
        // on to the superclass.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0)
            {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These fields take their views from the tabs and pager ids, not from their own names; a
        // missing id leaves the field null.
        tabLayout = ((SmartTabLayout) hasViews.findViewById(cc.android.supu.R.id.tabs));
        viewPager = ((ViewPager) hasViews.findViewById(cc.android.supu.R.id.pager));
        View view_back = ((View) hasViews.findViewById(cc.android.supu.R.id.rl_back));
        // Listeners are attached only when the view exists in the layout. Both route to
        // onTitleBarClick, which branches on the view id.
        if (view_back!= null) {
            view_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyTicketActivity_.this.onTitleBarClick(view);
                }

            }
            );
        }
        View view_right = ((View) hasViews.findViewById(cc.android.supu.R.id.rl_right));
        if (view_right!= null) {
            view_right.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyTicketActivity_.this.onTitleBarClick(view);
                }

            }
            );
        }
        // Views and listeners are ready before init() builds the pager.
        init();
    }

    /**
     * getInt is called only when the key is present, so an absent extra leaves pageIndex at its
     * current value.
     */
    private void injectExtras_() {
        Intent intent = getIntent();
        Bundle extras_ = intent.getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(INDEX)) {
                pageIndex = extras_.getInt(INDEX);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent updates pageIndex but does not move the pager.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class MyTicketActivityIntentBuilder
        extends ActivityIntentBuilder<MyTicketActivityIntentBuilder>
    {

        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public MyTicketActivityIntentBuilder(Context context) {
            super(context, MyTicketActivity_.class);
        }

        public MyTicketActivityIntentBuilder(android.app.Fragment fragment) {
            super(fragment.getActivity(), MyTicketActivity_.class);
            this.fragment = fragment;
        }

        public MyTicketActivityIntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), MyTicketActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Tries the support fragment first, then the platform fragment, then the library's default
         * start, so the result reaches whichever one launched the activity.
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

        public MyTicketActivityIntentBuilder index(int index) {
            return super.extra(INDEX, index);
        }

        /**
         * Same as index(); both write INDEX.
         */
        public MyTicketActivityIntentBuilder status(int index) {
            return index(index);
        }

    }

}

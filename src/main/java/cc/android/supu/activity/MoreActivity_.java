/*
 * Subclass of MoreActivity that binds its views and click listeners once a content view is set,
 * then calls initViews. onCreate installs this instance's OnViewChangedNotifier while init_
 * registers the activity as a listener, restores the previous notifier after super.onCreate, then
 * sets the layout. Each setContentView overload notifies after the superclass call, which leads to
 * onViewChanged. The static intent methods return an IntentBuilder_ that starts the screen from a
 * context, a platform fragment or a support fragment.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MoreActivity_
    extends MoreActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping notifiers makes the registration in init_ land in this instance's notifier; the
        // previous one is put back right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout goes through the override below, which triggers onViewChanged and so
        // initViews. Until this line the view fields are null.
        setContentView(R.layout.activity_more);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after the superclass call so that findViewById can already see
        // the new views.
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

    public static MoreActivity_.IntentBuilder_ intent(Context context) {
        return new MoreActivity_.IntentBuilder_(context);
    }

    public static MoreActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MoreActivity_.IntentBuilder_(fragment);
    }

    public static MoreActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new MoreActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Same as intent(Context).
     */
    public static MoreActivity_.IntentBuilder_ createIntentBuilder(Context context) {
        return intent(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5, a first press of back calls onBackPressed directly. The key event
        // is still passed on to super.onKeyDown either way.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup may return null when the layout lacks the id; listeners are attached only to
        // views that were found.
        responseLayout = ((RelativeLayout) hasViews.findViewById(R.id.more_response));
        aboutLayout = ((RelativeLayout) hasViews.findViewById(R.id.more_about_supuy));
        checkUpdateLayout = ((RelativeLayout) hasViews.findViewById(R.id.more_check_update));
        versionInfo = ((TextView) hasViews.findViewById(R.id.more_version_info));
        if (checkUpdateLayout!= null) {
            // Each row gets its own listener object built with this activity.
            checkUpdateLayout.setOnClickListener(new MoreCheckUpdateClickListener(this));
        }
        if (responseLayout!= null) {
            responseLayout.setOnClickListener(new MoreResponseClickListener(this));
        }
        if (aboutLayout!= null) {
            aboutLayout.setOnClickListener(new MoreAboutClickListener(this));
        }
        // The two purchase-info rows have no fields; they are looked up locally only to attach
        // listeners.
        View view_purchaseInfo_bao = hasViews.findViewById(R.id.more_purchaseInfo_bao);
        if (view_purchaseInfo_bao!= null) {
            view_purchaseInfo_bao.setOnClickListener(new MorePurchaseInfoBaoClickListener(this));
        }
        View view_purchaseInfo_sea = hasViews.findViewById(R.id.more_purchaseInfo_sea);
        if (view_purchaseInfo_sea!= null) {
            view_purchaseInfo_sea.setOnClickListener(new MorePurchaseInfoSeaClickListener(this));
        }
        // Called last because initViews reads versionInfo, which must already be assigned.
        initViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MoreActivity_.IntentBuilder_>
    {

        /**
         * At most one of these is set, depending on the constructor used; both stay null for the
         * Context constructor.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MoreActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context, so the fragment must be attached when
            // the builder is made.
            super(fragment.getActivity(), MoreActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MoreActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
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

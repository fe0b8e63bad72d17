/*
 * Binds BoutiqueSaleActivity to its layout. onCreate makes this instance's notifier current,
 * registers this activity on it, runs the parent's onCreate, restores the previous notifier and
 * sets the layout, which triggers onViewChanged. onViewChanged binds the refresh layout, the list
 * and the loading view and calls initViews, which only configures them. The first page request is
 * left to the parent's first-focus hook. The nested builder starts the activity with no extras and
 * starts it from a fragment when one built it.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.view.LoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BoutiqueSaleActivity_ extends BoutiqueSaleActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Private notifier fired by every setContentView overload after the content is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public BoutiqueSaleActivity_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current first means the registration in init_ lands on it; the
        // previous one is restored after the parent's onCreate.
        OnViewChangedNotifier onViewChangedNotifier_previous = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_previous);
        // Setting the layout after the parent's onCreate triggers the view binding; no data is
        // requested at this point.
        setContentView(cc.android.supu.R.layout.activity_boutiquesale);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // A later setContentView binds the three views again and runs initViews again, which adds
        // another header and scroll listener to the views it finds.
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

    public static BoutiqueSaleActivity_.BoutiqueSaleIntentBuilder builder(Context context) {
        return new BoutiqueSaleActivity_.BoutiqueSaleIntentBuilder(context);
    }

    public static BoutiqueSaleActivity_.BoutiqueSaleIntentBuilder builder(Fragment fragment) {
        return new BoutiqueSaleActivity_.BoutiqueSaleIntentBuilder(fragment);
    }

    public static BoutiqueSaleActivity_.BoutiqueSaleIntentBuilder builder(android.support.v4.app.Fragment supportFragment) {
        return new BoutiqueSaleActivity_.BoutiqueSaleIntentBuilder(supportFragment);
    }

    public static BoutiqueSaleActivity_.BoutiqueSaleIntentBuilder intent(Context context) {
        return builder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5, the first back key-down calls onBackPressed, and the parent still
        // receives the event.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves its field null, and setupViews uses all three of these fields.
        ptrLayout = ((PtrFrameLayout) hasViews.findViewById(cc.android.supu.R.id.ptr_refresh));
        productList = ((RecyclerView) hasViews.findViewById(cc.android.supu.R.id.rv_boutique_sale));
        loadingView = ((LoadingView) hasViews.findViewById(cc.android.supu.R.id.loading));
        // Runs after the lookups, since setupViews configures ptrLayout, productList and
        // loadingView.
        initViews();
    }

    public static class BoutiqueSaleIntentBuilder
        extends ActivityIntentBuilder<BoutiqueSaleActivity_.BoutiqueSaleIntentBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public BoutiqueSaleIntentBuilder(Context context) {
            super(context, BoutiqueSaleActivity_.class);
        }

        public BoutiqueSaleIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BoutiqueSaleActivity_.class);
            supportFragment = fragment;
        }

        public BoutiqueSaleIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), BoutiqueSaleActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Starts from the support fragment, then the platform fragment, then the context, so
            // the result returns to whichever fragment built the intent.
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

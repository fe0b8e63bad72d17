/*
 * Binds the store list's RecyclerView to its layout and fills storeList from the launching intent
 * before the base onCreate runs. onCreate injects the extra inside this instance's notifier scope,
 * restores the previous notifier, then sets the layout; the notifier calls onViewChanged, which
 * binds recyclerView and then runs initViews to parse the stores and fill the list. IntentBuilder_
 * is how callers pass the store JSON.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PCStoreActivity_
    extends PCStoreActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key for the store JSON string; IntentBuilder_.storeList writes it and injectExtras_ reads
     * it.
     */
    public final static String STORE_LIST_EXTRA = "storeList";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the base onCreate leads to onViewChanged and so to initViews;
        // at that point storeList has already been injected.
        setContentView(R.layout.activity_pc_store);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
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

    public static PCStoreActivity_.IntentBuilder_ intent(Context context) {
        return new PCStoreActivity_.IntentBuilder_(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // recyclerView must be set before initViews, which gives it a layout manager and an
        // adapter at once.
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.recyclerView));
        initViews();
    }

    private void injectExtras_() {
        // With no extras or no key, storeList stays as it was, null on first launch.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(STORE_LIST_EXTRA)) {
                storeList = extras_.getString(STORE_LIST_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent with the key replaces storeList, but the list already shown is not rebuilt
        // here.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PCStoreActivity_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, PCStoreActivity_.class);
        }

        public PCStoreActivity_.IntentBuilder_ storeList(String storeList) {
            // The value is passed on as given, without the list brackets that initViews adds
            // around it; returns this builder for chaining.
            return super.extra(STORE_LIST_EXTRA, storeList);
        }

    }

}

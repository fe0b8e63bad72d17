/*
 * Adds to the address-management screen the view binding, extra reading, background dispatch and
 * launch helpers that its base class relies on. onCreate makes this activity's own notifier
 * current, registers the activity with it and reads the "type" extra. It then lets the parent
 * create and inflates activity_addressmanage. The notification that inflation sends runs
 * onViewChanged, which looks up the views, attaches click listeners to the error and empty views
 * and ends in initViews. The nested builder writes the same extra key into an Intent and starts
 * the screen from a context, a framework fragment or a support fragment.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 地址管理
 */
public final class AddressManageActivity_
    extends AddressManageActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key shared by readExtras and the builder's mode method, so a value set through mode lands in
     * the type field.
     */
    public final static String EXTRA_TYPE = "type";
    /**
     * Made current only around init_ and super.onCreate, so the registration in init_ attaches
     * this activity to this notifier and not to another one.
     */
    private final OnViewChangedNotifier notifier_ = new OnViewChangedNotifier();

    public static AddressManageIntentBuilder_ intent(Fragment fragment) {
        return new AddressManageIntentBuilder_(fragment);
    }

    public static AddressManageIntentBuilder_ intent(Context context) {
        return new AddressManageIntentBuilder_(context);
    }

    public static AddressManageIntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new AddressManageIntentBuilder_(supportFragment);
    }

    /**
     * Alias of intent(Context).
     */
    public static AddressManageIntentBuilder_ intentBuilder(Context context) {
        return intent(context);
    }

    /**
     * Must run while notifier_ is current; otherwise registerOnViewChangedListener would attach to
     * whatever notifier was current before.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    /**
     * Assigns type only when the key is present, so a missing key or an Intent with no extras
     * leaves the field as the parent set it.
     */
    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_TYPE)) {
                type = extras_.getInt(EXTRA_TYPE);
            }
        }
    }

    @Override
    public void loadInBackground() {
        // Runs the parent's loadInBackground on BackgroundExecutor instead of the calling thread;
        // any Throwable is handed to the default uncaught-exception handler, the same place an
        // uncaught crash goes.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 400, "") {


            public void execute() {
                try {
                    AddressManageActivity_.super.loadInBackground();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 goes to onAddAddressResult and 101 to onEditAddressResult; any other
        // code gets only the parent's handling.
        switch (requestCode) {
            case  100:
                onAddAddressResult(resultCode, data);
                break;
            case  101:
                onEditAddressResult(resultCode, data);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, and it is put back after
        // super.onCreate, so the swap covers only init_ and the parent's onCreate.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(notifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Inflating here makes notifier_ call onViewChanged, so the view fields stay null until
        // this line.
        setContentView(R.layout.activity_addressmanage);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only pre-Eclair platforms take this path: there the first back press (repeat count 0) is
        // turned into onBackPressed by hand, while newer platforms call onBackPressed themselves.
        if ((SdkVersionHelper.getSdkInt() < VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        errorView = ((LinearLayout) hasViews.findViewById(R.id.error_view));
        retryText = ((TextView) hasViews.findViewById(R.id.error_retry));
        refreshLayout = ((SwipeRefreshLayout) hasViews.findViewById(R.id.address_list_item_layer));
        loadingView = ((LinearLayout) hasViews.findViewById(R.id.loading_view));
        contentContainer = ((RelativeLayout) hasViews.findViewById(R.id.content_container));
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.address_manage_recycle));
        emptyView = ((LinearLayout) hasViews.findViewById(R.id.empty_view));
        // The null checks let a layout without an error or empty view pass without a crash.
        if (errorView!= null) {
            errorView.setOnClickListener(new AddressBackClickListener(this));
        }
        if (emptyView!= null) {
            emptyView.setOnClickListener(new AddressAddClickListener(this));
        }
        // Runs last, after every view field above has been assigned.
        initViews();
    }

    /**
     * Each setContentView variant notifies after the content is set, so onViewChanged rebinds the
     * fields for whichever layout was installed.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading the extras here means a new Intent also updates type.
        super.setIntent(newIntent);
        readExtras();
    }

    /**
     * Collects extras for AddressManageActivity_ and launches it. When the builder was created
     * from a fragment, that fragment receives the result.
     */
    public static class AddressManageIntentBuilder_
        extends ActivityIntentBuilder<AddressManageActivity_.AddressManageIntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public AddressManageIntentBuilder_(Context context) {
            super(context, AddressManageActivity_.class);
        }

        public AddressManageIntentBuilder_(android.app.Fragment fragment) {
            // The fragment's host activity serves as the Intent's context.
            super(fragment.getActivity(), AddressManageActivity_.class);
            fragment_ = fragment;
        }

        public AddressManageIntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AddressManageActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment is tried first, then the framework fragment, and the plain
            // context only when neither was given.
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

        /**
         * Stores the argument under "type", which readExtras copies into the type field.
         */
        public AddressManageActivity_.AddressManageIntentBuilder_ mode(int type) {
            return super.extra(EXTRA_TYPE, type);
        }

    }

}

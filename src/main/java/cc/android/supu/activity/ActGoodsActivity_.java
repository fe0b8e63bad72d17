/*
 * Runs ActGoodsActivity's annotations at runtime. During onCreate it registers with its own
 * notifier and copies the intent extras into the five string fields. Setting the layout then calls
 * onViewChanged, which binds the three views and runs initViews. Each setContentView overload
 * notifies the same notifier, and setIntent copies the extras again. The nested builder stores
 * each field under its key and starts this class from a context or a fragment, returning results
 * to the fragment it was built from.
 */
package cc.android.supu.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.R;
import cc.android.supu.view.LoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActGoodsActivity_ extends ActGoodsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Shared by the builder setters and injectExtras_, so both sides use the same key for each
     * field.
     */
    public final static String EXTRA_ACT_ID = "actID";
    public final static String EXTRA_ACT_TOPIC = "actTopic";
    public final static String EXTRA_ACT_ICON = "actIcon";
    public final static String EXTRA_TITLE = "title";
    public final static String EXTRA_ACT_SLOGON = "actSlogon";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap brackets super.onCreate so that init_ registers on this activity's
        // notifier, and the extras are copied before any view binding.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Still reaches onViewChanged after the restore, because setContentView notifies the field
        // notifier directly.
        setContentView(R.layout.activity_act_goods);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before setContentView, so actID and the texts are in place when initViews builds
        // the header bean and sends the first request.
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

    public static ActGoodsActivity_.ActGoodsIntentBuilder intent(Context context) {
        return new ActGoodsActivity_.ActGoodsIntentBuilder(context);
    }

    public static ActGoodsActivity_.ActGoodsIntentBuilder intent(Fragment fragment) {
        return new ActGoodsActivity_.ActGoodsIntentBuilder(fragment);
    }

    public static ActGoodsActivity_.ActGoodsIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new ActGoodsActivity_.ActGoodsIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All three views must be bound before initViews, which uses each of them and sends the
        // first request.
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.rv_goods));
        ptrFrame = ((PtrFrameLayout) hasViews.findViewById(R.id.ptr_refresh));
        loadingView = ((LoadingView) hasViews.findViewById(R.id.loading));
        initViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras every field stays null, so initViews sees null for each of them.
        if (extras_ != null) {
            // An absent key leaves its field unchanged, so a later setIntent without that key
            // keeps the earlier value.
            if (extras_.containsKey(EXTRA_ACT_ID)) {
                actID = extras_.getString(EXTRA_ACT_ID);
            }
            if (extras_.containsKey(EXTRA_ACT_TOPIC)) {
                actTopic = extras_.getString(EXTRA_ACT_TOPIC);
            }
            if (extras_.containsKey(EXTRA_ACT_ICON)) {
                actIcon = extras_.getString(EXTRA_ACT_ICON);
            }
            if (extras_.containsKey(EXTRA_TITLE)) {
                title = extras_.getString(EXTRA_TITLE);
            }
            if (extras_.containsKey(EXTRA_ACT_SLOGON)) {
                actSlogon = extras_.getString(EXTRA_ACT_SLOGON);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Copies the new extras but does not rerun initViews, so goods and a title already shown
        // are not reloaded.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class ActGoodsIntentBuilder
        extends ActivityIntentBuilder<ActGoodsActivity_.ActGoodsIntentBuilder>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public ActGoodsIntentBuilder(Context context) {
            super(context, ActGoodsActivity_.class);
        }

        public ActGoodsIntentBuilder(Fragment fragment) {
            // The fragment must be attached, since its activity is used as the context.
            super(fragment.getActivity(), ActGoodsActivity_.class);
            fragment_ = fragment;
        }

        public ActGoodsIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ActGoodsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Tries the support fragment first, then the platform fragment, so the result arrives
            // in that fragment's onActivityResult; otherwise the context-based start is used.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }

        /**
         * Each setter stores its value under the matching key and returns the builder for
         * chaining.
         */
        public ActGoodsActivity_.ActGoodsIntentBuilder actID(String actID) {
            return super.extra(EXTRA_ACT_ID, actID);
        }

        public ActGoodsActivity_.ActGoodsIntentBuilder actTopic(String actTopic) {
            return super.extra(EXTRA_ACT_TOPIC, actTopic);
        }

        public ActGoodsActivity_.ActGoodsIntentBuilder actIcon(String actIcon) {
            return super.extra(EXTRA_ACT_ICON, actIcon);
        }

        public ActGoodsActivity_.ActGoodsIntentBuilder title(String title) {
            return super.extra(EXTRA_TITLE, title);
        }

        public ActGoodsActivity_.ActGoodsIntentBuilder actSlogon(String actSlogon) {
            return super.extra(EXTRA_ACT_SLOGON, actSlogon);
        }

        /**
         * actId, data and withData all set the same actID extra, and withTitle sets title, so a
         * later call to any of them overwrites an earlier one.
         */
        public ActGoodsActivity_.ActGoodsIntentBuilder actId(String actID) {
            return actID(actID);
        }

        public ActGoodsActivity_.ActGoodsIntentBuilder data(String actID) {
            return actID(actID);
        }

        public ActGoodsActivity_.ActGoodsIntentBuilder withData(String actID) {
            return actID(actID);
        }

        public ActGoodsActivity_.ActGoodsIntentBuilder withTitle(String title) {
            return title(title);
        }

    }

}
